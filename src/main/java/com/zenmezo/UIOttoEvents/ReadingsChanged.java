/*
 * Empty marker class with no members; its type alone identifies it.
 */
package com.zenmezo.UIOttoEvents;

public class ReadingsChanged {
}
