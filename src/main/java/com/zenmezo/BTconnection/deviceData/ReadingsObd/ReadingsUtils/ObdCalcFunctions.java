/*
 * Formats raw OBD reading values as display strings. Each public field is an ObdCalculator
 * instance that applies one fixed scale, offset or lookup. Most format with String.format in the
 * default locale, so decimal outputs such as "%.2f" may use a comma separator. pidCalculators
 * gathers these shared instances into one ordered table.
 */
package com.zenmezo.BTconnection.deviceData.ReadingsObd.ReadingsUtils;

import com.zenmezo.KmeApplication;
import com.zenmezo.basic.R;

public class ObdCalcFunctions {
	
	
	public static ObdCalculator plainDecimal = new ObdCalculator() {	
		@Override
		public String format(int data) {
			return String.format("%d", data);
		}
	};
	
	/**
	 * Only the single-bit codes 1, 2, 4, 8 and 16 are mapped, to entries 0 to 4 of the
	 * fuel_system_status string array. Zero, combined bits or any other value gives "---".
	 */
	public static ObdCalculator fuelSystemStatus = new ObdCalculator() {
		
		@Override
		public String format(int data) {
			// The string array is loaded from the application resources on every call and must
			// hold at least five entries.
			String[] statusDescList = KmeApplication.getAppContext().getResources().getStringArray(R.array.fuel_system_status);		
			String stateDesc = "";
			switch (data) {
			case 0x01:
				stateDesc = statusDescList[0];
				break;
			case 0x02:
				stateDesc = statusDescList[1];
				break;
			case 0x04:
				stateDesc = statusDescList[2];
				break;
			case 0x08:
				stateDesc = statusDescList[3];
				break;
			case 0x10:
				stateDesc = statusDescList[4];
				break;
			default:
				stateDesc = "---";
				break;
			}
			
			return stateDesc;
		}
	};
	
	
	public static ObdCalculator percentOfByte = new ObdCalculator() {
		
		@Override
		public String format(int data) {
			// The result uses integer arithmetic, so it is truncated: 128 gives 12800 / 255 = 50,
			// and 255 gives 100.
			return String.format("%d", 100 * data / 255);
		}
	};
	
	public static ObdCalculator dividedBy200 = new ObdCalculator() {
		
		@Override
		public String format(int data) {
			// A raw 300 gives "1.50".
			return String.format("%.2f", data / 200.0);
		}
	};
	
	public static ObdCalculator signedPercent = new ObdCalculator() {
		
		@Override
		public String format(int data) {
			// Maps 0..255 around a midpoint of 128: 64 gives -50.00, 128 gives 0.00 and 255 gives
			// 99.22.
			return String.format("%.2f", ((100.0 * (data - 128.0)) / 128));
		}
	};
	
	public static ObdCalculator temperatureOffset40 = new ObdCalculator() {		
		@Override
		public String format(int data) {
			// A raw 0 gives -40 and 255 gives 215.
			return String.format("%d", data - 40);
		}
	};
	  
	public static ObdCalculator offset128Scaled = new ObdCalculator() {		
		@Override
		public String format(int data) {
			// The factor 0.00390625 is 1/256, so 32768 gives 0.00 and 0 gives -128.00.
			return String.format("%.2f", 0.00390625d * data - 128.0);
		}
	};
	
	public static ObdCalculator scaledMicro = new ObdCalculator() {
		
		@Override
		public String format(int data) {
			// A raw 32768 gives 0.999424, which is shown as "1.00".
			return String.format("%.2f", data * 0.0000305d);
		}
	};
	
	public static ObdCalculator scaledMicroTimes4 = new ObdCalculator() {
		
		@Override
		public String format(int data) {
			return String.format("%.2f", 4 * (data * 0.0000305d));
		}
	};
	
	public static ObdCalculator tenthsMinus40 = new ObdCalculator() {
		
		@Override
		public String format(int data) {
			// The division by 10 is an integer division done before the offset, so 655 becomes 65
			// - 40 = 25.
			return String.format("%d", (data / 10) - 40);
		}
	};
	
	public static ObdCalculator dividedBy100 = new ObdCalculator() {
		
		@Override
		public String format(int data) {
			// Integer division truncates, so 1999 gives 19.
			return String.format("%d", data / 100);
		}
	};
	
	public static ObdCalculator dividedBy4 = new ObdCalculator() {
		
		@Override
		public String format(int data) {
			// Integer division truncates, so 1001 gives 250.
			return String.format("%d", data / 4);
		}
	};
	
	public static ObdCalculator halfOffset128 = new ObdCalculator() {
		
		@Override
		public String format(int data) {
			// A raw 0 gives -64.00 and 128 gives 0.00.
			return String.format("%.2f", (data - 128.0) / 2);
		}
	};
	
	public static ObdCalculator timesThree = new ObdCalculator() {
		
		@Override
		public String format(int data) {
			return Integer.toString(data * 3);
		}
	};
	
	public static ObdCalculator airFlowScaled = new ObdCalculator() {
		
		@Override
		public String format(int data) {
			// A raw 100 gives "7.90".
			return String.format("%.2f", data * 0.079);
		}
	};
	
	public static ObdCalculator timesTen = new ObdCalculator() {
		
		@Override
		public String format(int data) {
			return Integer.toString(data * 10);
		}
	};
	
	public static ObdCalculator zeroScaled = new ObdCalculator() {
		
		@Override
		public String format(int data) {
			return String.format("%.2f", 0 * (data - 128.0));
		}
	};
	
	public static ObdCalculator quarterScaled = new ObdCalculator() {
		
		@Override
		public String format(int data) {
			// Unlike dividedBy4, this keeps the fraction: 1001 gives 250.25.
			return String.format("%.2f", data / 4.0);
		}
	};
	
	
	/**
	 * The table is ordered, so an entry's position selects its formatter. Many positions share the
	 * same static instance, which holds no state.
	 */
	public static final ObdCalculator[] pidCalculators = {
		plainDecimal, fuelSystemStatus, fuelSystemStatus,
		percentOfByte, temperatureOffset40, signedPercent, 
		signedPercent, signedPercent, signedPercent, 
		timesThree, plainDecimal, dividedBy4, 
		plainDecimal, halfOffset128, temperatureOffset40,
		dividedBy100, percentOfByte, plainDecimal, plainDecimal, 
		dividedBy200, dividedBy200, plainDecimal, plainDecimal, 
		dividedBy200, dividedBy200, plainDecimal, plainDecimal, 
		plainDecimal, plainDecimal, plainDecimal, plainDecimal, 
		plainDecimal, plainDecimal, airFlowScaled, 
		timesTen, scaledMicro, scaledMicroTimes4, plainDecimal, 
		plainDecimal, scaledMicro, scaledMicroTimes4, plainDecimal, 
		plainDecimal, percentOfByte, zeroScaled, percentOfByte, 
		percentOfByte, plainDecimal, plainDecimal, dividedBy4, 
		plainDecimal, scaledMicro, offset128Scaled, plainDecimal,
		plainDecimal, scaledMicro, offset128Scaled, tenthsMinus40,
		tenthsMinus40, tenthsMinus40, tenthsMinus40, plainDecimal, 
		plainDecimal, quarterScaled, percentOfByte, scaledMicro,
		percentOfByte, percentOfByte, percentOfByte, percentOfByte,
		percentOfByte, percentOfByte, percentOfByte, plainDecimal,
		plainDecimal
	};
}
