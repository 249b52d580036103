/*
 * Marker event with no fields, posted on the bus when the verification button closes the autosetup
 * dialog.
 */
package com.zenmezo.activity.autosetup.dialog;

public class DialogVerificationClickedEvent {

}
