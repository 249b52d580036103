/*
 * Marker event with no fields, so its type alone is the signal.
 */
package com.zenmezo.BTconnection.OttoEvents;

public class ModelChanged {
}
