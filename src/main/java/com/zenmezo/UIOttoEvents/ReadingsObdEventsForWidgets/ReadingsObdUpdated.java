/*
 * Empty marker class without members; only its type carries meaning.
 */
package com.zenmezo.UIOttoEvents.ReadingsObdEventsForWidgets;

public class ReadingsObdUpdated {
}
