/*
 * Reports a failed CRC sum comparison as an IOException, so I/O error handling catches it too.
 */
package com.zenmezo.BTconnection;

import java.io.IOException;

public class CRCException extends IOException {
    public CRCException() {
        super("CRC sum comparation failed");
    }
}
