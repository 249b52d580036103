package com.zenmezo.BTconnection.deviceData.Info;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

public enum ProductFamilyName {
	UNKNOWN	(0),
	G4		(99),
	Dx2		(95);
	
    private static final Map<Integer, ProductFamilyName> codeMap;
    static {
        codeMap = new HashMap<Integer, ProductFamilyName>();
        for (ProductFamilyName rate : EnumSet.allOf(ProductFamilyName.class)) {
            codeMap.put(rate.getCode(), rate);
        }
    }
    
    /**
     * Unmatched codes return the shared UNKNOWN constant with its code overwritten, so every
     * caller holding UNKNOWN sees the most recent unmatched code.
     */
    public static ProductFamilyName fromCode(int code) {
    	ProductFamilyName version = codeMap.get(code);
        if (null == version) {
        	version = UNKNOWN;
        	version.setCode(code);
        }
        return version;
    }
    
	private ProductFamilyName(int code) {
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
	    case G4:
	        rv = "G4";
	    	break;
	    case Dx2:
	        rv = "DX2";
	    	break;
		default:
			// UNKNOWN lands here, showing whatever code fromCode last stored in it.
			rv = "ERROR["+code+"]";
	    }
	    return rv;
	}
}
