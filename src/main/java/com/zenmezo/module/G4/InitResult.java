/*
 * Outcome codes returned by the device initialization sequence in G4Module.
 */
package com.zenmezo.module.G4;

public enum  InitResult {
    OK,
    FAILED,
    NOT_SUPPORTED_VERSION,
    BOOTLOADER,
}
