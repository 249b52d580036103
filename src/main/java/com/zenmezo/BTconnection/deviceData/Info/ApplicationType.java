/*
 * Maps a numeric application code to a named constant with a display label. codeMap is filled from
 * every constant's code when the enum class initialises.
 */
package com.zenmezo.BTconnection.deviceData.Info;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

public enum ApplicationType {
    APP_G4_PRODUCTION(0),
    APP_G4_STD(1),
    APP_G4_PLUS(2),
	APP_G4_PRO(3),
    APP_G4_PRO_PLUS(4),

    UNKNOWN(-1);

	private int code;
	private static final Map codeMap = new HashMap();
	static {
		for (ApplicationType t : EnumSet.allOf(ApplicationType.class)) {
			codeMap.put(t.getCode(), t);
		}
	}

	private ApplicationType(int code) {
		this.code = code;
	}
	
	/**
	 * A code with no constant returns the shared UNKNOWN after storing the code on it, so
	 * getDisplayName gives e.g. "ERROR[7]" for code 7. Each later unknown code overwrites that
	 * value for every holder of UNKNOWN, and codeMap still keys it under -1.
	 */
	public static ApplicationType fromCode(int code) {
		ApplicationType res = (ApplicationType)codeMap.get(code);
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
		case APP_G4_PRODUCTION:
			name = "PRODUCTION";
			break;
		case APP_G4_STD:
            // The empty label lets callers that trim, like Info.formatProduct, show nothing extra
            // for this type.
            name = "";
			break;
        case APP_G4_PLUS:
            name = "PLUS";
            break;
        case APP_G4_PRO:
            name = "PRO";
            break;
        case APP_G4_PRO_PLUS:
            name = "PRO+";
            break;
		default:
            name = "ERROR["+code+"]";
			break;
		}

		return name;
	}
}
