/*
 * Builds a module of the requested type, gives it a command producer with a new CRC algorithm
 * instance, and links it to the given parent. Every type uses CRC8 except an OBD module whose
 * parent is an adapter module, which gets CRC16. Each call creates a new module and producer;
 * nothing is cached.
 */
package com.zenmezo.module;

import com.zenmezo.BTconnection.protocole.CRC.CRC16;
import com.zenmezo.BTconnection.protocole.CRC.CRC8;
import com.zenmezo.BTconnection.protocole.CRCAlghoritm;
import com.zenmezo.module.AIO.AIOCommandProducer;
import com.zenmezo.module.AIO.AIOModule;
import com.zenmezo.module.Adapter.AdapterCommandProducer;
import com.zenmezo.module.Adapter.AdapterModule;
import com.zenmezo.module.BootLoader.BootLoaderCommandProducer;
import com.zenmezo.module.BootLoader.BootLoaderModule;
import com.zenmezo.module.G4.G4CommandProducer;
import com.zenmezo.module.G4.G4Module;
import com.zenmezo.module.OBD.OBDCommandProducer;
import com.zenmezo.module.OBD.OBDModule;

public class ModuleFactory {
    public static enum MODULE_TYPE {G4, OBD, AIO, ADAPTER, BOOTLOADER}

    public static AbstractModule create(MODULE_TYPE type, AbstractModule parent) {
        AbstractModule module = null;
        switch (type) {
            case G4:
                module = new G4Module();
                module.setCommandProducer(new G4CommandProducer(new CRC8()));
                break;
            case OBD:
                // The parent decides the CRC: an OBD module under an adapter module uses CRC16,
                // and one under any other parent, or a null parent, uses CRC8.
                CRCAlghoritm obdCRCAlgorithm = parent instanceof AdapterModule ? new CRC16() : new CRC8();
                module = new OBDModule();
                module.setCommandProducer(new OBDCommandProducer(obdCRCAlgorithm));
                break;
            case AIO:
                module = new AIOModule();
                module.setCommandProducer(new AIOCommandProducer(new CRC8()));
                break;
            case ADAPTER:
                module = new AdapterModule();
                module.setCommandProducer(new AdapterCommandProducer(new CRC8()));
                break;
            case BOOTLOADER:
                module = new BootLoaderModule();
                module.setCommandProducer(new BootLoaderCommandProducer(new CRC8()));
                break;
            default:
                break;
        }
        // The parent may be null, as for the top-level G4 and bootloader modules that
        // ModuleManager creates.
        module.setParentModule(parent);
        return module;
    }
}
