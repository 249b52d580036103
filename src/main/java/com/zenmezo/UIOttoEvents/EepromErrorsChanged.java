/*
 * Empty class without fields or methods; its type alone identifies it.
 */
package com.zenmezo.UIOttoEvents;

public class EepromErrorsChanged {
}
