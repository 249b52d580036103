/*
 * Checks whether the connected device answers a bootloader probe and reports the outcome through
 * initialize; this module always reports itself as not valid.
 */
package com.zenmezo.module.BootLoader;

import com.zenmezo.BTconnection.protocole.RWProtocoleCommand;
import com.zenmezo.module.AbstractModule;
import com.zenmezo.module.G4.InitResult;

import java.io.IOException;

public class BootLoaderModule extends AbstractModule {

    @Override
    public InitResult initialize() {
        // The result starts as FAILED, so it stays FAILED if there is no reply or if an I/O or
        // interrupt exception is thrown.
        InitResult result = InitResult.FAILED;
        try {
            if (isResponding()) {
                result = InitResult.BOOTLOADER;
            }
        } catch (IOException | InterruptedException e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public boolean isValid() {
        return false;
    }

    /**
     * Sends sub-command 1 as the probe; any non-null reply counts as a response.
     */
    private boolean isResponding() throws IOException, InterruptedException {
        RWProtocoleCommand command = commandProducer.createCommand(1);
        return sendCommand(command) != null;
    }
}
