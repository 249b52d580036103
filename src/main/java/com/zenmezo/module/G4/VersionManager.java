/*
 * Holds the highest version letter a device supports and answers letter-based feature checks
 * against it. The shared instance stays null until setInstance is called. maxVersion starts at 'J'
 * and is stored upper-cased, and the char-mapping methods return their argument unchanged.
 */
package com.zenmezo.module.G4;

public class VersionManager {
    private static VersionManager instance;
    private char maxVersion = 'J';

    public static VersionManager getInstance() {
        return instance;
    }

    public static void setInstance(VersionManager instance) {
        VersionManager.instance = instance;
    }

    /**
     * Checks c itself, upper-cased, against maxVersion, e.g. 'd' with 'J' gives true and 'K' gives
     * false.
     */
    public boolean isSupported(char c) {
        return isSupportedRange(c, 'A');
    }

    public boolean isSupportedRange(char from, char to) {
        if ("nevo".equals("dx2")) {
            return Character.toUpperCase(to) <= this.maxVersion;
        } else {
            return Character.toUpperCase(from) <= this.maxVersion;
        }

    }

    public char passThrough(char c) {
        return c;
    }

    public char getSectionRequirement(char c) {
        return passThrough(c);
    }

    public char forCode(char c) {
        return passThrough(c);
    }

    public char fromCode(char c) {
        return passThrough(c);
    }

    public void setMaxVersion(char maxVersion) {
        this.maxVersion = Character.toUpperCase(maxVersion);
    }
}
