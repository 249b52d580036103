/*
 * Empty marker class with no members; only its type carries meaning.
 */
package com.zenmezo.UIOttoEvents;

public class ConfigurationChanged {
}
