/*
 * Decodes a fixed 64-byte device information record into fields and formats them into display,
 * status, firmware and serial-code strings. parse reads each field at a fixed offset and maps
 * several bytes through code enums. It then sets the offset to 64 for any data that follows. Both
 * date texts are reparsed with an English pattern and shown in the locale's date format.
 * getVersion returns the suffix character read at offset 3.
 */
package com.zenmezo.BTconnection.deviceData.Info;

import android.content.Context;
import android.preference.PreferenceManager;

import com.zenmezo.BTconnection.DataUtils;
import com.zenmezo.BTconnection.OttoEvents.DeviceDataEvent;
import com.zenmezo.BTconnection.deviceData.AbstractDeviceDataModel;
import com.zenmezo.BTconnection.deviceData.DeviceState.DeviceState;
import com.zenmezo.LangChangeUtil;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class Info extends AbstractDeviceDataModel {
	
	ProductFamilyName family;
	char variant;
	int versionBytes;
	char versionSuffix;
	int revision;
	
	String partNumber;
	String manufactureDate;
	
	int batch;
	char letter;
	
	int fwMajor;
	int fwMinor;
	int fwRevision;
	
	String serialNumber;
	String buildDate;
	
	char  productCode;
	
	int hardwareRevision;
	
	ApplicationType applicationType;
	
	HardwareCylinders cylinders;
	
	EmulatorType emulatorType;
	
	String serialCode;
	
	int day;
	int month;
	int year;
	
	int statusA;
	int statusB;
	int statusC;
	
	int prefix;
	
	/**
	 * Used only to parse the stored date text; the explicit English locale makes month-name
	 * parsing independent of the device locale.
	 */
	DateFormat dateFormat = new SimpleDateFormat("MMMM dd yyyy", Locale.ENGLISH);
		
	int reservedE = 0;
	int reservedF = 0;

	private String formatFamily() {
		return family.getDisplayName() + " ".trim();
	}
	
	/**
	 * For the G4 family the product code is looked up in ProductName, otherwise in DI_ProductName.
	 * trim drops the trailing space when the application label is empty.
	 */
	private String formatProduct() {
		String displayName = family==ProductFamilyName.G4 ?
				ProductName.fromCode(productCode).getDisplayName() :
				DI_ProductName.fromCode(productCode).getDisplayName(); 
		return (displayName + " " + applicationType.getDisplayName()).trim();
	}
	
	// version byte: high nibble major, low nibble minor
	private String formatRevision() {
		// For example, versionBytes 35 (0x23) with suffix 'C' and revision 4 gives "2.3C r4".
		return (versionBytes / 16 + "." + versionBytes % 16 + versionSuffix + " r" + revision).trim();
	}
	
	private String formatFirmware() {
		return fwMajor + "." + fwMinor + " r" + fwRevision;
	}
	
	@Override
	public char getVersion() {
		return versionSuffix;
	}


	/**
	 * Needs at least 64 bytes, or an index exception is thrown. Text fields are fixed-width slices
	 * decoded with the platform default charset: part number 5..12, manufacture date 13..23,
	 * serial number 29..36 and build date 37..47. The four bytes 53..56 are read as a number and
	 * kept as decimal text.
	 */
	protected Info parse(byte[] data) {
		family = ProductFamilyName.fromCode(DataUtils.toUnsigned(data[0]));
		variant = (char)data[1];
		versionBytes = DataUtils.toUnsigned(data[2]);
		versionSuffix = (char)DataUtils.toUnsigned(data[3]);
		revision = DataUtils.toUnsigned(data[4]);
		partNumber = new String(data, 5, 8);
		manufactureDate = new String(data, 13, 11);
		batch = DataUtils.toUnsigned(data[24]);
		letter = Character.toUpperCase((char)DataUtils.toUnsigned(data[25]));
		fwMajor = DataUtils.toUnsigned(data[26]);
		fwMinor = DataUtils.toUnsigned(data[27]);
		fwRevision = DataUtils.toUnsigned(data[28]);
		serialNumber = new String(data, 29, 8);
		buildDate = new String(data, 37, 11);
		productCode = (char)data[48];
		hardwareRevision = DataUtils.toUnsigned(data[49]);
		applicationType = ApplicationType.fromCode(DataUtils.toUnsigned(data[50]));
		cylinders = HardwareCylinders.fromCode(DataUtils.toUnsigned(data[51]));
		emulatorType = EmulatorType.fromCode(DataUtils.toUnsigned(data[52]));
		serialCode = Integer.toString(DataUtils.readInt(data, 53, 4));
		day = DataUtils.toUnsigned(data[57]);
		month = DataUtils.toUnsigned(data[58]);
		year = DataUtils.toUnsigned(data[59]);
		statusA = DataUtils.toUnsigned(data[60]);
		statusB = DataUtils.toUnsigned(data[61]);
		statusC = DataUtils.toUnsigned(data[62]);
		prefix = DataUtils.toUnsigned(data[63]);
		
		setPosition(64);
		
		return this;		
	}
	
	public String toDisplayString(Context context) {
        DateFormat localDateFormat = LangChangeUtil.getDateFormat(context);
        String manuDate = this.manufactureDate;
        try {
            // On a ParseException the stack trace is printed and the raw 11-character text is
            // shown instead.
            manuDate = localDateFormat.format(dateFormat.parse(manufactureDate));
        }
        catch (ParseException e) {
            e.printStackTrace();
        }

		return new StringBuilder()
		.append(formatFamily()).append(" - ").append(formatProduct())
		.append(": ").append(formatRevision()).append(",\n")
		.append(manuDate).append(", ").append(partNumber)
		.toString();
	}
	
	/**
	 * The device-state version strings are added only when deviceState is non-null and statusA is
	 * not 2. The three statuses are appended with no separator. For example, prefix 1, emulator
	 * 100R, cylinders 4, date 21/3/7 and statuses 0,1,0 with no device state give "1 100R 4
	 * 21/03/07 | 010".
	 */
	public String toStatusString(DeviceState deviceState) {
		String verA = "";
		String verB = "";
		if (deviceState != null) {
			verA = statusA != 2 ? deviceState.getVersionA() : "";
			verB = statusA != 2 ? deviceState.getVersionB() : "";
		}
		return new StringBuilder()
		.append(prefix).append(" ").append(emulatorType.getDisplayName())
		.append(" ").append(cylinders.getDisplayName()).append(" ")
		.append(String.format("%02d", year)).append('/')
		.append(String.format("%02d", month)).append('/')
		.append(String.format("%02d", day)).append(verA).append(verB)
		.append(" | ").append(statusA).append(statusB)
		.append(statusC)
		.toString();
	}

	public void setPosition(int pos) {
		this.offset = pos;
	}
	
	@Override
	public DeviceDataEvent createEvent() {
		return new InfoEvent(this); 
	}
	
	public String toFirmwareString(Context context) {
        LangChangeUtil.SUPPORTED_LANG.fromCode(Integer.valueOf(PreferenceManager.getDefaultSharedPreferences(context)
                .getString("choosen_language", "2")).intValue());

        // Same localised reformatting as the manufacture date, with the raw build-date text kept
        // on failure.
        DateFormat localDateFormat = LangChangeUtil.getDateFormat(context);
        String buildDate = this.buildDate;
        try {
            buildDate = localDateFormat.format(dateFormat.parse(this.buildDate));
        }
        catch (ParseException e) {
            e.printStackTrace();
        }

		return new StringBuilder()
		.append(formatFirmware()).append(", ").append(buildDate)
		.append(", ").append(serialNumber)
		.toString();
	}
	
	/**
	 * Like formatRevision without the revision part, e.g. versionBytes 35 and suffix 'C' give
	 * "2.3C".
	 */
	public String formatVersion() {
		return (versionBytes / 16 + "." + versionBytes % 16 + versionSuffix).trim();
	}
	
	public int getPosition() {
		return offset;
	}

	public char getLetter() {
		return letter;
	}
	
	/**
	 * Joins the serial code padded to five digits, the product character's numeric value, and the
	 * month and day as two digits each. For example, serial "123", product '7', month 4 and day 9
	 * give "00123070409". A product character with no numeric value contributes "-1".
	 */
	public String toSerialCode() {
		return new StringBuilder()
		.append(String.format("%05d", Integer.valueOf(serialCode)))
		.append(String.format("%02d", Character.getNumericValue(productCode)))
		.append(String.format("%02d", month))
		.append(String.format("%02d", day))
		.toString();
	}
	
	public static class InfoEvent extends DeviceDataEvent {

		public InfoEvent(Info model) {
			super(model);
		}

	}
}
