/*
 * Produces bootloader commands. Each call returns a new command with header 190, command id 191,
 * the given sub-command and the CRC algorithm held by the superclass.
 */
package com.zenmezo.module.BootLoader;

import com.zenmezo.BTconnection.protocole.CRCAlghoritm;
import com.zenmezo.BTconnection.protocole.RWProtocoleCommand;
import com.zenmezo.module.AbstractCommandProducer;

public class BootLoaderCommandProducer extends AbstractCommandProducer {
    public BootLoaderCommandProducer(CRCAlghoritm alghoritm) {
        super(alghoritm);
    }

    @Override
    public RWProtocoleCommand createCommand(int subCommand) {
        RWProtocoleCommand command = new RWProtocoleCommand();
        command.setHeader(190);
        command.setCommandId(191);
        command.setSubCommand(subCommand);
        command.setCrcAlgorithm(crcAlgorithm);

        return command;
    }
}
