/*
 * Holds the panel RGB LED settings that are read from and written to the device's J section, and
 * derives the colors the app shows for each LED. The constructor registers each stored variable
 * through addVariable, tags it with the type from fromCode('J'), and attaches one shared change
 * listener to the stored colors, schemes and switch color. When any of these changes, the listener
 * picks colors from the malfunction scheme or the normal scheme. It writes them to the local
 * border variables, then fills the local fill variables through pickBorderValue, which reads those
 * borders back, so the borders must be set first. readSectionJ and writeSectionJ walk the same
 * fifteen fields in the same order.
 */
package com.zenmezo.module.G4.Data;

import android.graphics.Color;

import com.zenmezo.DataBinding.ByteArrayIterator;
import com.zenmezo.DataBinding.Variables.BaseVariable;
import com.zenmezo.DataBinding.Variables.ByteVariable;
import com.zenmezo.DataBinding.Variables.Calculators;
import com.zenmezo.DataBinding.Variables.DoubleVariable;
import com.zenmezo.DataBinding.Variables.Interfaces.OnVariableChangeListener;
import com.zenmezo.DataBinding.Variables.Interfaces.ValueCalculator;
import com.zenmezo.DataBinding.Variables.MaskedVariable;
import com.zenmezo.DataBinding.Variables.SpecialVariables.RgbVariable;
import com.zenmezo.UiState;
import com.zenmezo.basic.R;
import com.zenmezo.module.BaseDeviceState;
import com.zenmezo.module.G4.VersionManager;

import java.io.IOException;

import org.apache.commons.io.output.ByteArrayOutputStream;

public class PanelRGBConfig extends BaseDeviceState {
	
	//Colors
	public final static int colorRed 		= Color.rgb(255,0,0);
	/**
	 * Fixed palette used by the built-in schemes below. Orange and yellow-green mix 80 of one
	 * channel with 255 of another; for example, orange is red 255, green 80, blue 0.
	 */
	public final static int colorOrange		= Color.rgb(255,80,0);
	public final static int colorYellow		= Color.rgb(255,255,0);
	public final static int colorGreen 		= Color.rgb(0,255,0);
	public final static int colorBlue		= Color.rgb(0,0,255);
	public final static int colorWhite		= Color.rgb(255,255,255);
	public final static int colorYellowGreen= Color.rgb(80,255,0);
	        
    /**
     * Shared by every listener registration in this class. Each call recomputes all six state and
     * level colors from scratch, so the result depends only on the current readings and stored
     * settings, not on which variable fired.
     */
    private OnVariableChangeListener changeListener = new OnVariableChangeListener()
    {
        @Override
        public void onVariableChanged(BaseVariable variable) {
            int newState;
            int newLevelR, newLevelG1, newLevelG2, newLevelG3, newLevelG4;
            // A malfunction reading overrides the normal scheme. Only malfunctionColorSchema 1 has
            // its own case; any other value falls to the red and green default.
            if (UiState.getInstance().getReadings().getMalfunction().getBoolean()) {
                switch (malfunctionColorSchema.getInt()) {
                    case 1:
                    // The state LED follows the panel LED state reading: true gives orange, false
                    // gives white.
                    newState = UiState.getInstance().getReadings().getPanelLedStateColor().getBoolean() ? colorOrange : colorWhite;
                    newLevelR = colorOrange; 
                    newLevelG1 = colorWhite;  
                    newLevelG2 = colorWhite;  
                    newLevelG3 = colorWhite;  
                    newLevelG4 = colorWhite;  
                    break;
                default:
                    // In the default malfunction scheme the state LED switches between blue
                    // (reading true) and red (false), while the level LEDs use red and green.
                    newState = UiState.getInstance().getReadings().getPanelLedStateColor().getBoolean() ? colorBlue : colorRed;
                    newLevelR = colorRed; 
                    newLevelG1 = colorGreen;  
                    newLevelG2 = colorGreen;  
                    newLevelG3 = colorGreen;  
                    newLevelG4 = colorGreen;  
                    break;
                }
            } else {
                // Without a malfunction, colorSchema picks the palette: 1 uses the user colors
                // stored on the device, 2 to 5 are fixed sets, and 0 or any value above 5 falls to
                // a gradient of red, orange, yellow, yellow-green and green with a white state
                // LED.
                switch (colorSchema.getInt()) {
                case 1:
                    // Scheme 1 copies the integer colors held in the device variables instead of
                    // constants.
                    newState = ledState.getInt(); 
                    newLevelR = ledLevelR.getInt(); 
                    newLevelG1 = ledLevelG1.getInt();  
                    newLevelG2 = ledLevelG2.getInt();  
                    newLevelG3 = ledLevelG3.getInt();  
                    newLevelG4 = ledLevelG4.getInt();  
                    break;
                case 2:
                    newState = colorBlue;
                    newLevelR = colorRed; 
                    newLevelG1 = colorGreen;  
                    newLevelG2 = colorGreen;  
                    newLevelG3 = colorGreen;  
                    newLevelG4 = colorGreen;  
                    break;
                case 3:
                    newState = colorRed;
                    newLevelR = colorRed; 
                    newLevelG1 = colorGreen;  
                    newLevelG2 = colorGreen;  
                    newLevelG3 = colorGreen;  
                    newLevelG4 = colorGreen;  
                    break;
                case 4:
                    newState = colorOrange;
                    newLevelR = colorOrange; 
                    newLevelG1 = colorWhite;  
                    newLevelG2 = colorWhite;  
                    newLevelG3 = colorWhite;  
                    newLevelG4 = colorWhite;  
                    break;
                case 5:
                    newState = colorWhite;
                    newLevelR = colorOrange; 
                    newLevelG1 = colorWhite;  
                    newLevelG2 = colorWhite;  
                    newLevelG3 = colorWhite;  
                    newLevelG4 = colorWhite;  
                    break;
                default:
                    newState = colorWhite;
                    newLevelR = colorRed; 
                    newLevelG1 = colorOrange;  
                    newLevelG2 = colorYellow;  
                    newLevelG3 = colorYellowGreen;  
                    newLevelG4 = colorGreen;  
                    break;
                }
            }


            // Borders are written first because pickBorderValue reads them back. Swapping this
            // block with the next would make the fill colors use the borders from the previous
            // change.
            localLedStateBorder.setInt(newState);
            localLedLevelRBorder.setInt(newLevelR);
            localLedLevelG1Border.setInt(newLevelG1);
            localLedLevelG2Border.setInt(newLevelG2);
            localLedLevelG3Border.setInt(newLevelG3);
            localLedLevelG4Border.setInt(newLevelG4);
            
            // The state LED fill always equals its border; only the level LEDs go through
            // pickBorderValue.
            localLedState.setInt(newState);
            localLedLevelR.setInt(pickBorderValue(newLevelR));
            localLedLevelG1.setInt(pickBorderValue(newLevelG1));
            localLedLevelG2.setInt(pickBorderValue(newLevelG2));
            localLedLevelG3.setInt(pickBorderValue(newLevelG3));
            localLedLevelG4.setInt(pickBorderValue(newLevelG4));

            // When the R-uses-G1 reading is set, the R LED takes G1's scheme color for both border
            // and fill, replacing the values written just above.
            if (UiState.getInstance().getReadings().getPanelRgbLedRUseG1Color().getBoolean()) {
                localLedLevelRBorder.setInt(newLevelG1);
                localLedLevelR.setInt(pickBorderValue(newLevelG1));
            } else {
            	// Writes the same R values again, so the R LED keeps its own scheme color.
            	localLedLevelRBorder.setInt(newLevelR);
            	localLedLevelR.setInt(pickBorderValue(newLevelR));
            }

        }
    };
        
    /**
     * Initialized at its declaration, which runs before the constructor body, so it is already
     * registered when the constructor sets its type. It starts as blue.
     */
    final RgbVariable ledState = (RgbVariable) addVariable(new RgbVariable("panelRgbLedState", "snAppPanel", Color.rgb(0,0,255)));
    final RgbVariable ledLevelR; 
    final RgbVariable ledLevelG1; 
    final RgbVariable ledLevelG2; 
    final RgbVariable ledLevelG3; 
    final RgbVariable ledLevelG4; 
    /**
     * Selects the normal palette in the listener; its value is matched against 1 to 5, with every
     * other value taking the default gradient.
     */
    final ByteVariable colorSchema;
    private final ByteVariable darkScale; 
    private final ByteVariable buzzerPwm; 
    private final DoubleVariable buzzerFreq; 
    /**
     * Selects the malfunction palette; only value 1 differs from the default.
     */
    final ByteVariable malfunctionColorSchema;
    private final ByteVariable levelDisplaySchema; 
    private final RgbVariable ledSwitch; 
    private final ByteVariable bitOptions; 
    private final ByteVariable ledSwitchNotify; 
    private final MaskedVariable optionButtonScheme;
    private final MaskedVariable optionLedAlwaysOn;
    private final MaskedVariable optionReuseG1Color;
    private final MaskedVariable optionLedSwitchOnPetrol;
    private final MaskedVariable optionLedSwitchOnGas;
    	  
    //Faked variables 
    final RgbVariable localLedState;        
    /**
     * These local variables are not part of readSectionJ or writeSectionJ. The listener keeps them
     * updated: the Border set holds the scheme colors and the plain set holds the fill colors.
     */
    final RgbVariable localLedLevelR; 
    final RgbVariable localLedLevelG1; 
    final RgbVariable localLedLevelG2; 
    final RgbVariable localLedLevelG3; 
    final RgbVariable localLedLevelG4; 
    		
    final RgbVariable localLedStateBorder; 
    final RgbVariable localLedLevelRBorder; 
    final RgbVariable localLedLevelG1Border; 
    final RgbVariable localLedLevelG2Border; 
    final RgbVariable localLedLevelG3Border; 
    final RgbVariable localLedLevelG4Border; 

    public PanelRGBConfig(VersionManager version) {
        super(version);
        VersionManager sectionTypes = version;
        
        // ledState was already created and registered in its field initializer, so only its type
        // is set here.
        ledState.setType(sectionTypes.fromCode('J'));
        
        ledLevelR = (RgbVariable) addVariable(new RgbVariable("panelRgbLedLevelR", "snAppPanel", Color.rgb(255,0,0)));        
        ledLevelR.setType(sectionTypes.fromCode('J'));
        
        ledLevelG1 = (RgbVariable) addVariable(new RgbVariable("panelRgbLedLevelG1", "snAppPanel", Color.rgb(0,255,0)));        
        ledLevelG1.setType(sectionTypes.fromCode('J'));
        
        ledLevelG2 = (RgbVariable) addVariable(new RgbVariable("panelRgbLedLevelG2", "snAppPanel", Color.rgb(0,255,0)));        
        ledLevelG2.setType(sectionTypes.fromCode('J'));
        
        ledLevelG3 = (RgbVariable) addVariable(new RgbVariable("panelRgbLedLevelG3", "snAppPanel", Color.rgb(0,255,0)));        
        ledLevelG3.setType(sectionTypes.fromCode('J'));
        
        ledLevelG4 = (RgbVariable) addVariable(new RgbVariable("panelRgbLedLevelG4", "snAppPanel", Color.rgb(0,255,0)));        
        ledLevelG4.setType(sectionTypes.fromCode('J'));


        colorSchema = (ByteVariable) addVariable(new ByteVariable("panelRgbColorSchema", "snAppPanel", 1,
                R.string.var_unit_empty, 6));
        colorSchema.setType(sectionTypes.fromCode('J'));
        colorSchema.setExtraChangeListener(changeListener);

        darkScale = (ByteVariable) addVariable(new ByteVariable("panelRgbDarkScale", "snAppPanel", 1,
                R.string.var_unit_percent,  50));
        darkScale.setType(sectionTypes.fromCode('J'));

        buzzerPwm = (ByteVariable) addVariable(new ByteVariable("panelRgbBuzzerPwm", "snAppPanel", 1,
                R.string.var_unit_empty,  24));
        buzzerPwm.setType(sectionTypes.fromCode('J'));

        buzzerFreq = (DoubleVariable) addVariable(new DoubleVariable("panelRgbBuzzerFreq", "snAppPanel", 1,
                R.string.var_unit_hertz,  (double)2800));
        buzzerFreq.setType(sectionTypes.fromCode('J'));
        // Frequency is carried in one byte, in steps of 25 Hz. For example, byte 112 decodes to
        // 112 * 25 = 2800. Encoding divides by 25 with integer division, so 2810 is sent as 112
        // and reads back as 2800.
        buzzerFreq.setCalculator(new ValueCalculator() {
            @Override
            public void encode(Object obj, byte[] out) {
                encodeValue((Number) obj, out);
            }

            @Override
            public Object decode(byte[] in) {
                return decodeNumber(in);
            }

            public Number decodeNumber(byte[] in) {
                // The result is always a multiple of 25, because the byte is only ever multiplied.
                return (double)(Calculators.unsignedByte(in[0]) * 25);
            }

            public void encodeValue(Number number, byte[] out) {
                // intValue drops any fraction before the division, and the division then
                // truncates, so 2824.9 becomes 2824 and encodes as 112.
                out[0] = (byte)(number.intValue() / 25);
            }
        });

        // Built without the extra constructor arguments the other byte variables get.
        malfunctionColorSchema = (ByteVariable) addVariable(new ByteVariable("panelRgbMalfunctionColorSchema", "snAppPanel"));
        malfunctionColorSchema.setType(sectionTypes.fromCode('J'));
        malfunctionColorSchema.setExtraChangeListener(changeListener);

        levelDisplaySchema = (ByteVariable) addVariable(new ByteVariable("panelRgbLevelDisplaySchema", "snAppPanel", 1));
        levelDisplaySchema.setType(sectionTypes.fromCode('J'));

        ledSwitch = (RgbVariable) addVariable(new RgbVariable("panelRgbLedSwitch", "snAppPanel", Color.rgb(255,255,255)));
        ledSwitch.setType(sectionTypes.fromCode('J'));

        // Option byte whose parts are exposed below as masked variables. Only bitOptions itself is
        // read and written in section J.
        bitOptions = (ByteVariable) addVariable(new ByteVariable("panelRgbBitOptions", "snAppPanel", 1));
        bitOptions.setType(sectionTypes.fromCode('J'));

        ledSwitchNotify = (ByteVariable) addVariable(new ByteVariable("panelRgbLedSwitchNotify", "snAppPanel", 1));
        ledSwitchNotify.setType(sectionTypes.fromCode('J'));

        // Each masked wrapper gets bitOptions plus a distinct index from 0 to 4.
        optionButtonScheme = (MaskedVariable)addVariable(new MaskedVariable("optionPanelRgbButtonScheme", "snAppPanel", bitOptions, 0));
        optionButtonScheme.setType(sectionTypes.fromCode('J'));

        optionLedAlwaysOn = (MaskedVariable)addVariable(new MaskedVariable("optionPanelRgbLedRalwaysOn", "snAppPanel", bitOptions, 1));
        optionLedAlwaysOn.setType(sectionTypes.fromCode('J'));

        optionReuseG1Color = (MaskedVariable)addVariable(new MaskedVariable("optionPanelRgbReuseG1Color", "snAppPanel", bitOptions, 2));
        optionReuseG1Color.setType(sectionTypes.fromCode('J'));

        optionLedSwitchOnPetrol = (MaskedVariable)addVariable(new MaskedVariable("optionPanelRgbLedSwitchOnPetrol", "snAppPanel", bitOptions, 3));
        optionLedSwitchOnPetrol.setType(sectionTypes.fromCode('J'));

        optionLedSwitchOnGas = (MaskedVariable)addVariable(new MaskedVariable("optionPanelRgbLedSwitchOnGas", "snAppPanel", bitOptions, 4));
        optionLedSwitchOnGas.setType(sectionTypes.fromCode('J'));

        colorSchema.setExtraChangeListener(changeListener);
       
        // Every local color starts as blue until the listener first overwrites it.
        localLedState = (RgbVariable) addVariable(new RgbVariable("localPanelRgbLedState", "snAppPanel", Color.rgb(0,0,255)));

        localLedLevelR = (RgbVariable) addVariable(new RgbVariable("localPanelRgbLedLevelR", "snAppPanel", Color.rgb(0,0,255)));
        localLedLevelG1 = (RgbVariable) addVariable(new RgbVariable("localPanelRgbLedLevelG1", "snAppPanel", Color.rgb(0,0,255)));
        localLedLevelG2 = (RgbVariable) addVariable(new RgbVariable("localPanelRgbLedLevelG2", "snAppPanel", Color.rgb(0,0,255)));
        localLedLevelG3 = (RgbVariable) addVariable(new RgbVariable("localPanelRgbLedLevelG3", "snAppPanel", Color.rgb(0,0,255)));
        localLedLevelG4 = (RgbVariable) addVariable(new RgbVariable("localPanelRgbLedLevelG4", "snAppPanel", Color.rgb(0,0,255)));
        localLedStateBorder = (RgbVariable) addVariable(new RgbVariable("localPanelRgbLedStateBorder", "snAppPanel", Color.rgb(0,0,255)));
        localLedLevelRBorder = (RgbVariable) addVariable(new RgbVariable("localPanelRgbLedLevelRBorder", "snAppPanel", Color.rgb(0,0,255)));
        localLedLevelG1Border = (RgbVariable) addVariable(new RgbVariable("localPanelRgbLedLevelG1Border", "snAppPanel", Color.rgb(0,0,255)));
        localLedLevelG2Border = (RgbVariable) addVariable(new RgbVariable("localPanelRgbLedLevelG2Border", "snAppPanel", Color.rgb(0,0,255)));
        localLedLevelG3Border = (RgbVariable) addVariable(new RgbVariable("localPanelRgbLedLevelG3Border", "snAppPanel", Color.rgb(0,0,255)));
        localLedLevelG4Border = (RgbVariable) addVariable(new RgbVariable("localPanelRgbLedLevelG4Border", "snAppPanel", Color.rgb(0,0,255)));
        
        
        // Changes to any stored user color, the switch color or the level display scheme re-run
        // the color derivation.
        ledState.setExtraChangeListener(changeListener);
        ledLevelR.setExtraChangeListener(changeListener);
        ledLevelG1.setExtraChangeListener(changeListener);
        ledLevelG2.setExtraChangeListener(changeListener);
        ledLevelG3.setExtraChangeListener(changeListener);
        ledLevelG4.setExtraChangeListener(changeListener);
        ledSwitch.setExtraChangeListener(changeListener);
        levelDisplaySchema.setExtraChangeListener(changeListener);
    }

    /**
     * Returns the border color of the level LED that the readings name, checking R, G1, G2, G3 and
     * G4 in that order; the first true flag wins. During a malfunction, or when no flag is set, it
     * returns its argument unchanged. For example, with no malfunction and only UseG2Color true,
     * every level fill becomes the current localLedLevelG2Border color. Because it reads the
     * Border variables, it must run after they are set.
     */
    private int pickBorderValue(int value) {
        Readings state = UiState.getInstance().getReadings();

        if (!state.getMalfunction().getBoolean()) {
            if (state.getPanelRgbLedRLevelUseRColor().getBoolean()) {
                value = localLedLevelRBorder.getInt();
            } else  if (state.getPanelRgbLedRLevelUseG1Color().getBoolean()) {
                value = localLedLevelG1Border.getInt();
            } else  if (state.getPanelRgbLedRLevelUseG2Color().getBoolean()) {
                value = localLedLevelG2Border.getInt();
            } else  if (state.getPanelRgbLedRLevelUseG3Color().getBoolean()) {
                value = localLedLevelG3Border.getInt();
            } else  if (state.getPanelRgbLedRLevelUseG4Color().getBoolean()) {
                value = localLedLevelG4Border.getInt();
            }
        }
        return value;
    }

    public DoubleVariable getBuzzerFrequency() {
        return buzzerFreq;
    }

    public MaskedVariable getShowOnPetrol() {
        return optionLedSwitchOnPetrol;
    }

    public MaskedVariable getShowOnGas() {
        return optionLedSwitchOnGas;
    }

    public MaskedVariable getOptionLedAlwaysOn() {
        return optionLedAlwaysOn;
    }

    public MaskedVariable getOptionReuseG1Color() {
        return optionReuseG1Color;
    }

    @Override
    public void reset()
    {
    	// Attaches the same listener to a helper reading, so changes there also re-run the color
    	// derivation. This runs on every reset call.
    	UiState.getInstance().getReadings().getPanelRgbHelper2().setExtraChangeListener(changeListener);
    }

	/**
	 * Returns the stored switch color, not a derived local one.
	 */
	public RgbVariable getBacklight() {
		return ledSwitch;
	}
	
	public RgbVariable getLocalLedState() {
		return localLedState;
	}
	/**
	 * These getters return the fill colors derived by the listener, not the user colors returned
	 * further down.
	 */
	public RgbVariable getLedRColor() {
		return localLedLevelR;
	}
	public RgbVariable getLed1Color() {
		return localLedLevelG1;
	}
	public RgbVariable getLed2Color() {
		return localLedLevelG2;
	}
	public RgbVariable getLed3Color() {
		return localLedLevelG3;
	}
	public RgbVariable getLed4Color() {
		return localLedLevelG4;
	}
	/**
	 * Border of the state LED. The listener always gives it the same value as the state fill.
	 */
	public RgbVariable getLocalLedStateBorder() {
		return localLedStateBorder;
	}

	/**
	 * Reads the fields in section order. This order must match writeSectionJ and the section
	 * layout, or every later field shifts.
	 */
	@Override protected void readSectionJ(ByteArrayIterator iterator) {
		ledState.readRawData(iterator);
		ledLevelR.readRawData(iterator);
		ledLevelG1.readRawData(iterator);
		ledLevelG2.readRawData(iterator);
		ledLevelG3.readRawData(iterator);
		ledLevelG4.readRawData(iterator);
		colorSchema.readRawData(iterator);
		darkScale.readRawData(iterator);
		buzzerPwm.readRawData(iterator);
		buzzerFreq.readRawData(iterator);
		malfunctionColorSchema.readRawData(iterator);
		levelDisplaySchema.readRawData(iterator);
		ledSwitch.readRawData(iterator);
		bitOptions.readRawData(iterator);
		ledSwitchNotify.readRawData(iterator);
	}

	/**
	 * Writes the same fifteen fields in the same order as readSectionJ. If an IOException occurs,
	 * its stack trace is printed and the remaining fields are skipped, so the stream is left
	 * partly written.
	 */
	@Override protected void writeSectionJ(ByteArrayOutputStream out) {
        try {
            out.write(ledState.getRawData());
            out.write(ledLevelR.getRawData());
            out.write(ledLevelG1.getRawData());
            out.write(ledLevelG2.getRawData());
            out.write(ledLevelG3.getRawData());
            out.write(ledLevelG4.getRawData());
            out.write(colorSchema.getRawData());
            out.write(darkScale.getRawData());
            out.write(buzzerPwm.getRawData());
            out.write(buzzerFreq.getRawData());
            out.write(malfunctionColorSchema.getRawData());
            out.write(levelDisplaySchema.getRawData());
            out.write(ledSwitch.getRawData());
            out.write(bitOptions.getRawData());
            out.write(ledSwitchNotify.getRawData());
        } catch (IOException e) {
            e.printStackTrace();
        }
	}

	/**
	 * Border colors as set by the listener from the active scheme, before any copying from
	 * pickBorderValue.
	 */
	public RgbVariable getLedRBorderColor() {
		return localLedLevelRBorder;
	}
	public RgbVariable getLed1BorderColor() {
		return localLedLevelG1Border;
	}
	public RgbVariable getLed2BorderColor() {
		return localLedLevelG2Border;
	}
	public RgbVariable getLed3BorderColor() {
		return localLedLevelG3Border;
	}
	public RgbVariable getLed4BorderColor() {
		return localLedLevelG4Border;
	}
	public ByteVariable getLevelDisplaySchema() {
		return levelDisplaySchema;
	}

	public ByteVariable getMalfunctionColorSchema() {
		return malfunctionColorSchema;
	}

	public RgbVariable getLedState() {
		return ledState;
	}

	/**
	 * Raw user colors from the device. The listener uses them as they are only when colorSchema is
	 * 1.
	 */
	public RgbVariable getLedRUserColor() {
		return ledLevelR;
	}

	public RgbVariable getLed1UserColor() {
		return ledLevelG1;
	}

	public RgbVariable getLed2UserColor() {
		return ledLevelG2;
	}
	
	public RgbVariable getLed3UserColor() {
		return ledLevelG3;
	}

	public RgbVariable getLed4UserColor() {
		return ledLevelG4;
	}

	/**
	 * Returns colorSchema, the byte that chooses the listener's normal palette.
	 */
	public ByteVariable getCustomColorMode() {
		return colorSchema;
	}

	/**
	 * Returns darkScale, which is created with a percent unit.
	 */
	public ByteVariable getDimming() {
		return darkScale;
	}

	public ByteVariable getRgbPwm() {
		return buzzerPwm;
	}

	/*
		In this section we contain RGB values of RGB leds on panel/remote. These values depends on LED and module states.
	*/
}
