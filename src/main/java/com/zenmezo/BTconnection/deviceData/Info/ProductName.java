/*
 * Maps numeric product codes to enum constants through a map built from every constant, and gives
 * display strings that drop the PN_G4_ prefix.
 */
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
	
    private static final Map<Integer, ProductName> codeMap;
    static {
        codeMap = new HashMap<Integer, ProductName>();
        for (ProductName product : EnumSet.allOf(ProductName.class)) {
            codeMap.put(product.getCode(), product);
        }
    }
    
    /**
     * An unmatched code returns the shared UNKNOWN constant with its code overwritten, so
     * fromCode(9).getDisplayName() yields ERROR[9] and every holder of UNKNOWN now sees 9; -1
     * finds UNKNOWN through the map and leaves its current code alone.
     */
    public static ProductName fromCode(int code) {
    	ProductName product = codeMap.get(code);
        if (null == product) {
        	product = UNKNOWN;
        	product.setCode(code);
        }
        return product;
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
		String name;
	    switch (this) {
	    case PN_G4_PRODUCTION:
	        name = "PRODUCTION";
	    	break;
	    case PN_G4_NEVO:
	        name = "NEVO";
	    	break;
	    case PN_G4_REG:
	        name = "REG";
	    	break;
	    case PN_G4_MAGIC_G4:
	        name = "MAGIC_G4";
	    	break;
	    // Two display names differ from their constant names: LS shows as LS_NEXT and STAR shows
	    // as NEVO_STAR.
	    case PN_G4_LS:
	        name = "LS_NEXT";
	    	break;
	    case PN_G4_STAR:
	        name = "NEVO_STAR";
	    	break;
	    case PN_G4_EVOLUTION:
	        name = "EVOLUTION";
	    	break;
		default:
			name = "ERROR["+code+"]";
	    }
	    return name;
	}
	
}
