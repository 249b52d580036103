/*
 * Builds command objects for the AIO module. Each call returns a new command with the same fixed
 * header and command id, the caller's sub-command and the CRC algorithm given at construction, so
 * only the sub-command differs between calls.
 */
package com.zenmezo.module.AIO;

import com.zenmezo.BTconnection.protocole.CRCAlghoritm;
import com.zenmezo.BTconnection.protocole.RWProtocoleCommand;
import com.zenmezo.module.AbstractCommandProducer;

public class AIOCommandProducer extends AbstractCommandProducer {
    /**
     * These values are fixed for this producer; the Adapter, BootLoader and G4 producers use
     * different ones.
     */
    private static final int header = 194;
    private static final int commandId = 210;

    public AIOCommandProducer(CRCAlghoritm alghoritm) {
        super(alghoritm);
    }

    @Override
    public RWProtocoleCommand createCommand(int subCommand) {
        RWProtocoleCommand command = new RWProtocoleCommand();
        command.setHeader(header);
        command.setCommandId(commandId);
        command.setSubCommand(subCommand);
        command.setCrcAlgorithm(crcAlgorithm);

        return command;
    }
}
