package com.zenmezo.module.OBD;

import com.zenmezo.BTconnection.protocole.CRCAlghoritm;
import com.zenmezo.BTconnection.protocole.RWProtocoleCommand;
import com.zenmezo.module.AbstractCommandProducer;

/**
 * Builds commands for the OBD module, stamping each with the shared header, command id and
 * CRC algorithm kept by the base producer.
 */
public class OBDCommandProducer extends AbstractCommandProducer {


    public OBDCommandProducer(CRCAlghoritm crcAlgorithm) {

        super(crcAlgorithm);
    }



    @Override
    public RWProtocoleCommand createCommand(int commandCode) {
        // The command code becomes the sub-command, so callers pass OBD codes such as 176 to 182
        // rather than action codes.
        RWProtocoleCommand command = new RWProtocoleCommand();
        command.setHeader(sharedHeader);
        command.setCommandId(sharedCommandId);
        command.setSubCommand(commandCode);
        command.setCrcAlgorithm(crcAlgorithm);
        return command;
    }
}
