/*
 * Empty class with no fields or methods; its type is all it carries.
 */
package com.zenmezo.UIOttoEvents;

public class ObdConfigurationChanged {
}
