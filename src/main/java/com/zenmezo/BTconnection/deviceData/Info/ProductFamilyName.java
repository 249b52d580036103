/*
 * Maps numeric family codes to enum constants through a map filled once from every constant, and
 * turns a constant into a display string.
 */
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
        for (ProductFamilyName family : EnumSet.allOf(ProductFamilyName.class)) {
            codeMap.put(family.getCode(), family);
        }
    }
    
    /**
     * A code with no constant returns UNKNOWN after writing that code into it; because UNKNOWN is
     * one shared instance, its code is the last unmatched code looked up. For example,
     * fromCode(42) gives UNKNOWN whose display name is ERROR[42], while code 0 finds UNKNOWN in
     * the map and leaves its code unchanged.
     */
    public static ProductFamilyName fromCode(int code) {
    	ProductFamilyName family = codeMap.get(code);
        if (null == family) {
        	family = UNKNOWN;
        	family.setCode(code);
        }
        return family;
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
		String name;
	    switch (this) {
	    case G4:
	        name = "G4";
	    	break;
	    case Dx2:
	        name = "DX2";
	    	break;
		default:
			name = "ERROR["+code+"]";
	    }
	    return name;
	}
}
