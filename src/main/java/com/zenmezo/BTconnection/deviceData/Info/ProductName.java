package com.zenmezo.BTconnection.deviceData.Info;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

public enum ProductName {
	UNKNOWN			(-1),
	PN_G4_PRODUCTION(0),
	PN_G4_NEVO		(1),
	PN_G4_REG		(2),
	PN_G4_MAGIC_G4	(3),
	PN_G4_LS		(4),
	PN_G4_STAR		(5),
	PN_G4_EVOLUTION	(6);
	
    /**
     * Built from the constructor codes when the class loads; later setCode calls on UNKNOWN do not
     * change this map.
     */
    private static final Map<Integer, ProductName> codeMap;
    static {
        codeMap = new HashMap<Integer, ProductName>();
        for (ProductName rate : EnumSet.allOf(ProductName.class)) {
            codeMap.put(rate.getCode(), rate);
        }
    }
    
    /**
     * Unmatched codes return the shared UNKNOWN constant with its code overwritten, so every
     * caller holding UNKNOWN sees the most recent unmatched code.
     */
    public static ProductName fromCode(int code) {
    	ProductName version = codeMap.get(code);
        if (null == version) {
        	version = UNKNOWN;
        	version.setCode(code);
        }
        return version;
    }
    
	private ProductName(int code) {
		this.code	= code;
	}

	private int code;

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}
	
	public String getDisplayName() {
		String rv;
	    switch (this) {
	    case PN_G4_PRODUCTION:
	        rv = "PRODUCTION";
	    	break;
	    case PN_G4_NEVO:
	        rv = "NEVO";
	    	break;
	    case PN_G4_REG:
	        rv = "REG";
	    	break;
	    case PN_G4_MAGIC_G4:
	        rv = "MAGIC_G4";
	    	break;
	    case PN_G4_LS:
	        rv = "LS_NEXT";
	    	break;
	    case PN_G4_STAR:
	        rv = "NEVO_STAR";
	    	break;
	    case PN_G4_EVOLUTION:
	        rv = "EVOLUTION";
	    	break;
		default:
			// UNKNOWN lands here, showing whatever code fromCode last stored in it.
			rv = "ERROR["+code+"]";
	    }
	    return rv;
	}
	
}
