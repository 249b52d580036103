/*
 * Device state held as a list of variables and converted to and from bytes in sections A through
 * J, always in that order. A section is read or written only when the version manager reports it
 * supported. Subclasses register variables with addVariable and override the per-section hooks,
 * which do nothing here. deserialize and serialize are final, so subclasses cannot change the
 * section order. Every section reads from one shared iterator, so each read hook must consume
 * exactly its own bytes for the next section to line up.
 */
package com.zenmezo.module;

import com.zenmezo.DataBinding.ByteArrayIterator;
import com.zenmezo.DataBinding.Variables.BaseVariable;
import com.zenmezo.DataBinding.Variables.Exceptions.NullArgumentException;
import com.zenmezo.module.G4.VersionManager;
import com.zenmezo.processing.loop.LoopManager;

import java.util.ArrayList;

import org.apache.commons.io.output.ByteArrayOutputStream;

public abstract class BaseDeviceState extends ArrayList<BaseVariable> {
    /**
     * Sentinel value meaning a reading has no value.
     */
    public static final Double NO_VALUE = -1.0;
    /**
     * Decides which sections are present; both directions consult it, so serialize produces the
     * layout that deserialize expects for the same version.
     */
    protected final VersionManager versionManager;

    public BaseDeviceState(final VersionManager versionManager) {
        this.versionManager = versionManager;
    }

    /**
     * Returns its argument, so a subclass can add a variable and keep a field reference in one
     * expression.
     */
    public final BaseVariable addVariable(final BaseVariable variable){
        add(variable);
        return variable;
    }

    /**
     * Does nothing here; subclasses override it to clear their own values.
     */
    public void reset() {
        // hook for subclasses
    }

    protected void readSectionA(final ByteArrayIterator input) {
    }

    protected void writeSectionA(final ByteArrayOutputStream out) {
    }

    public final void deserialize(byte[] data) {
        try {
            // The iterator's position after one section is where the next section starts reading.
            ByteArrayIterator input = new ByteArrayIterator(data);
            // A section the version does not support is skipped and consumes no bytes.
            if(versionManager.isSupported('A')) {
                readSectionA(input);
            }
            if(versionManager.isSupported('B')) {
                readSectionB(input);
            }
            if(versionManager.isSupported('C')) {
                readSectionC(input);
            }
            if(versionManager.isSupported('D')) {
                readSectionD(input);
            }
            if(versionManager.isSupported('E')) {
                readSectionE(input);
            }
            if(versionManager.isSupported('F')) {
                readSectionF(input);
            }
            if(versionManager.isSupported('G')) {
                readSectionG(input);
            }
            if(versionManager.isSupported('H')) {
                readSectionH(input);
            }
            if(versionManager.isSupported('I')) {
                readSectionI(input);
            }
            if(versionManager.isSupported('J')) {
                readSectionJ(input);
            }
        } catch (NullArgumentException e) {
            e.printStackTrace();
            LoopManager.getInstance().markCommError();
        } catch (Exception e) {
            e.printStackTrace();
            LoopManager.getInstance().markCommError();
        }
    }

    /**
     * Each read hook for B to J must leave the iterator exactly at the start of the following
     * section, the same as the hook for A.
     */
    protected void readSectionB(final ByteArrayIterator input) {
    }

    protected void writeSectionB(final ByteArrayOutputStream out) {
    }

    public final byte[] serialize() {
        // Sections are appended to one buffer in the same A to J order and under the same support
        // checks as deserialize.
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        if(versionManager.isSupported('A')) {
            writeSectionA(buffer);
        }
        if(versionManager.isSupported('B')) {
            writeSectionB(buffer);
        }
        if(versionManager.isSupported('C')) {
            writeSectionC(buffer);
        }
        if(versionManager.isSupported('D')) {
            writeSectionD(buffer);
        }
        if(versionManager.isSupported('E')) {
            writeSectionE(buffer);
        }
        if(versionManager.isSupported('F')) {
            writeSectionF(buffer);
        }
        if(versionManager.isSupported('G')) {
            writeSectionG(buffer);
        }
        if(versionManager.isSupported('H')) {
            writeSectionH(buffer);
        }
        if(versionManager.isSupported('I')) {
            writeSectionI(buffer);
        }
        if(versionManager.isSupported('J')) {
            writeSectionJ(buffer);
        }
        // When no section is supported, or no hook writes anything, the result is an empty array.
        return buffer.toByteArray();
    }

    protected void readSectionC(final ByteArrayIterator input) {
    }

    protected void writeSectionC(final ByteArrayOutputStream out) {
    }

    protected void readSectionD(final ByteArrayIterator input) {
    }

    protected void writeSectionD(final ByteArrayOutputStream out) {
    }

    protected void readSectionE(final ByteArrayIterator input) {
    }

    protected void writeSectionE(final ByteArrayOutputStream out) {
    }

    protected void readSectionF(final ByteArrayIterator input) {
    }

    protected void writeSectionF(final ByteArrayOutputStream out) {
    }

    protected void readSectionG(final ByteArrayIterator input) {
    }

    protected void writeSectionG(final ByteArrayOutputStream out) {
    }

    protected void readSectionH(final ByteArrayIterator input) {
    }

    protected void writeSectionH(final ByteArrayOutputStream out) {
    }

    protected void readSectionI(final ByteArrayIterator input) {
    }

    protected void writeSectionI(final ByteArrayOutputStream out) {
    }

    protected void readSectionJ(final ByteArrayIterator input) {
    }

    protected void writeSectionJ(final ByteArrayOutputStream out) {
    }
}
