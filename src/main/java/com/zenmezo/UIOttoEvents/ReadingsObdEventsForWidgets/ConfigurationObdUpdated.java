/*
 * Empty class with no fields or methods; an instance carries only its type.
 */
package com.zenmezo.UIOttoEvents.ReadingsObdEventsForWidgets;

public class ConfigurationObdUpdated {
}
