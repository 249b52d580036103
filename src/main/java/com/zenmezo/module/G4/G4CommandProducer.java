/*
 * Builds G4 protocol commands. Each call returns a new command with the fixed header and command
 * id below, the caller's sub-command and the CRC algorithm given to the constructor.
 */
package com.zenmezo.module.G4;

import com.zenmezo.BTconnection.protocole.CRCAlghoritm;
import com.zenmezo.BTconnection.protocole.RWProtocoleCommand;
import com.zenmezo.module.AbstractCommandProducer;

public class G4CommandProducer extends AbstractCommandProducer {
    /**
     * These values are the same for every G4 command; only the sub-command changes from call to
     * call.
     */
    private static final int header = 192;
    private static final int commandId = 208;

    public G4CommandProducer(CRCAlghoritm alghoritm) {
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
