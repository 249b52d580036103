/*
 * Maps a numeric hardware code to a cylinder-count constant and label, using a table built from
 * every constant's code when the enum initialises.
 */
package com.zenmezo.BTconnection.deviceData.Info;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

public enum HardwareCylinders {
	HW_G4_CYLS_PRODUCTION(0),
	HW_G4_CYLS_4(1),
	HW_G4_CYLS_6(2),
	HW_G4_CYLS_8(3),
	UNKNOWN(-1);
	
	private int code;
	private static final Map codeMap = new HashMap();
	static {
		for (HardwareCylinders c : EnumSet.allOf(HardwareCylinders.class)) {
			codeMap.put(c.getCode(), c);
		}
	}
	
	private HardwareCylinders() {
		
	}
	
	private HardwareCylinders(int code) {
		this.code = code;
	}
	
	/**
	 * An unmatched code is stored on the shared UNKNOWN constant, so its label reads e.g.
	 * "ERROR[6]" until another unmatched code replaces it.
	 */
	public static HardwareCylinders fromCode(int code) {
		HardwareCylinders res = (HardwareCylinders)codeMap.get(code);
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
		// Codes 1, 2 and 3 give the labels "4", "6" and "8"; code 0 gives "PRODUCTION".
		switch(this) {
		case HW_G4_CYLS_PRODUCTION:
            name = "PRODUCTION";
            break;
		
		case HW_G4_CYLS_4:
            name = "4";
            break;
		
		case HW_G4_CYLS_6:
            name = "6";
            break;
		
		case HW_G4_CYLS_8:
            name = "8";
            break;
		
		default:
            name = "ERROR["+code+"]";
			break;
		}
				
		return name;
	}
}
