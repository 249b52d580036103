/*
 * Maps a numeric emulator code to a named constant and a short display label, through a table
 * built from every constant's code at class initialisation.
 */
package com.zenmezo.BTconnection.deviceData.Info;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

public enum EmulatorType {
	UNKNOWN (-1) ,

    EMU_G4_PRODUCTION(0),
    EMU_G4_100R(1),
    EMU_G4_94R(2),
	EMU_G4_RL(3);

	private int code;
	private static final Map codeMap = new HashMap();
	static {
		for (EmulatorType t : EnumSet.allOf(EmulatorType.class)) {
			codeMap.put(t.getCode(), t);
		}
	}

	private EmulatorType(int code) {
		this.code = code;
	}
	
	/**
	 * An unmatched code is written into the single UNKNOWN constant, so getDisplayName then shows
	 * e.g. "ERROR[9]", and the next unmatched code replaces it for all users.
	 */
	public static EmulatorType fromCode(int code) {
		EmulatorType res = (EmulatorType)codeMap.get(code);
		if (res==null) {
			res = UNKNOWN;
			res.setCode(code);
		}
		return res;
	}
	
	public int getCode() {
		return code;
	}
			
	public void setCode(int code) {
		this.code = code;
	}
	
	public String getDisplayName() {
        String name = "";
		switch(this) {
		case EMU_G4_PRODUCTION:
			name = "PRODUCTION";
			break;
		case EMU_G4_100R:
            name = "100R";
			break;
        case EMU_G4_94R:
            name = "94R";
            break;
        case EMU_G4_RL:
            name = "RL";
            break;
		default:
            name = "ERROR["+code+"]";
			break;
		}

		return name;
	}
}
