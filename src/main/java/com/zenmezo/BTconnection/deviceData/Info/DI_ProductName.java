/*
 * Maps a numeric product code to a named constant with a display label, using a table filled from
 * all constants when the enum initialises.
 */
package com.zenmezo.BTconnection.deviceData.Info;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

public enum DI_ProductName {
	UNKNOWN(-1),
	PN_PRODUCTION(0),
	PN_FOX(1);
	
	private int code;
	private static final Map codeMap = new HashMap();
	static {
		for (DI_ProductName pn : EnumSet.allOf(DI_ProductName.class)) {
			codeMap.put(pn.getCode(), pn);
		}
	}
	
	private DI_ProductName(int code) {
		this.code = code;
	}
	
	/**
	 * A code with no constant returns the shared UNKNOWN after setting its code on it, so its
	 * label becomes e.g. "ERROR[5]"; the table itself keeps UNKNOWN under -1.
	 */
	public static DI_ProductName fromCode(int code) {
		DI_ProductName res = (DI_ProductName)codeMap.get(code);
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
		case PN_PRODUCTION:
			name = "PRODUCTION";
			break;
			
		case PN_FOX:
			name = "FOX";
			break;
			
		default:
			name = "ERROR[" + code + "]";
			break;
		}
				
		return name;
	}
}
