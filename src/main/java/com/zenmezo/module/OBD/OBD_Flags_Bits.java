package com.zenmezo.module.OBD;

/**
 * Holds no members; the related enums live in separately named OBD_Flags_Bits$ types.
 */
public class OBD_Flags_Bits {
}
