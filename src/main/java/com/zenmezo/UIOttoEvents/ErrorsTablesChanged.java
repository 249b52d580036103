/*
 * Empty marker class with no members; an instance holds no data.
 */
package com.zenmezo.UIOttoEvents;

public class ErrorsTablesChanged {
}
