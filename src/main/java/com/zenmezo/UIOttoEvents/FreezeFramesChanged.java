/*
 * Empty class with no fields or methods; only its type matters.
 */
package com.zenmezo.UIOttoEvents;

public class FreezeFramesChanged {
}
