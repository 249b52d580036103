/*
 * Empty class without fields or methods; an instance holds no data.
 */
package com.zenmezo.UIOttoEvents;

public class ObdReadingsChanged {
}
