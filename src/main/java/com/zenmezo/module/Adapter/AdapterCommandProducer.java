/*
 * Creates a new command on every call. Each command carries this producer's header and command id,
 * the requested sub-command and the CRC algorithm passed to the constructor.
 */
package com.zenmezo.module.Adapter;

import com.zenmezo.BTconnection.protocole.CRCAlghoritm;
import com.zenmezo.BTconnection.protocole.RWProtocoleCommand;
import com.zenmezo.module.AbstractCommandProducer;

public class AdapterCommandProducer extends AbstractCommandProducer {

    public AdapterCommandProducer(CRCAlghoritm alghoritm) {
        super(alghoritm);
    }

    @Override
    public RWProtocoleCommand createCommand(int subCommand) {
        RWProtocoleCommand command = new RWProtocoleCommand();
        // The command is built in the same order as the other producers, but the values 196 and
        // 212 are written inline rather than held in constants.
        command.setHeader(196);
        command.setCommandId(212);
        command.setSubCommand(subCommand);
        command.setCrcAlgorithm(crcAlgorithm);

        return command;
    }
}
