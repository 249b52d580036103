/*
 * Empty marker class without members; an instance carries only its type.
 */
package com.zenmezo.UIOttoEvents;

public class InfoChanged {
}
