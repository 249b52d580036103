/*
 * Base for classes that build a protocol command from an integer command type, each using the CRC
 * algorithm given at construction.
 */
package com.zenmezo.module;

import com.zenmezo.BTconnection.protocole.CRCAlghoritm;
import com.zenmezo.BTconnection.protocole.RWProtocoleCommand;

public abstract class AbstractCommandProducer {
    /**
     * Static, so one value is shared by every producer subclass.
     */
    public static int sharedHeader;
    public static int sharedCommandId;
    protected CRCAlghoritm crcAlgorithm;

    public AbstractCommandProducer(CRCAlghoritm crcAlgorithm) {
        this.crcAlgorithm = crcAlgorithm;
    }

    public abstract RWProtocoleCommand createCommand(int commandType);
}
