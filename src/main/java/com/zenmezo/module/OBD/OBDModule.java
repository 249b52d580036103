/*
 * Drives the OBD module over the shared command protocol. initialize reads readings, then
 * configuration, then the extra version-D data. Only when all three succeed does it enable
 * readings and register the module with StateManager; isValid then refreshes readings on each
 * call, and handleCommand sends action requests. Each reply becomes a model, built by a factory or
 * by the stored model, which is saved in StateManager and posted on the event bus. handleReadings
 * links the steps: it can switch off the extra request, and it fetches error tables once the
 * device reports that reading errors has finished.
 */
package com.zenmezo.module.OBD;

import android.os.Bundle;

import com.zenmezo.BTconnection.DataUtils;
import com.zenmezo.BTconnection.deviceData.ConfigurationObd.ConfigurationObd;
import com.zenmezo.BTconnection.deviceData.ConfigurationObd.ConfigurationObdFactory;
import com.zenmezo.BTconnection.deviceData.ErrorsTablesObd.ErrorsTablesObd;
import com.zenmezo.BTconnection.deviceData.ErrorsTablesObd.ErrorsTablesObdFactory;
import com.zenmezo.BTconnection.deviceData.Info.Info;
import com.zenmezo.BTconnection.deviceData.ReadingsObd.ReadingsObd;
import com.zenmezo.BTconnection.deviceData.ReadingsObd.ReadingsObdFactory;
import com.zenmezo.BTconnection.deviceData.ReadingsObd.ReadingsObdVerD;
import com.zenmezo.BTconnection.protocole.RWProtocoleCommand;
import com.zenmezo.StateManager;
import com.zenmezo.UIOttoEvents.ObdFlagsChanged;
import com.zenmezo.UniqueIDHolder;
import com.zenmezo.archUtils.BusProvider;
import com.zenmezo.module.AbstractModule;
import com.zenmezo.module.G4.InitResult;

import java.io.IOException;
import java.util.Calendar;
import java.util.List;

import org.apache.http.util.ByteArrayBuffer;

public class OBDModule extends AbstractModule {

	/**
	 * When true, each isValid call re-requests readings; only a successful initialize or
	 * setReadingsEnabled sets it.
	 */
	private boolean readingsEnabled;
	/**
	 * Gates the extra request in isValid.
	 */
	private boolean verDEnabled;
	private boolean active = false;

	private void handleReadings(ReadingsObd readingsObd) {
		ConfigurationObd configurationObd = StateManager.getInstance().getConfigurationObd();
		if (configurationObd != null) {
			List<Boolean> enableFlags = readingsObd.getFlagBitsCopy();
			List<Boolean> configFlags = configurationObd.remapBits();
			// the extra readings stay enabled only while bit 36 or bit 40 is set in both lists
			boolean MIL_Flag = enableFlags.get(36)
					&& configFlags.get(36);
			boolean SCLR_Flag = enableFlags.get(40)
					&& configFlags.get(40);
			// The AND with the current value means handleReadings can only clear this flag; once
			// cleared it stays off until setVerDEnabled(true).
			verDEnabled = verDEnabled && (MIL_Flag || SCLR_Flag);
		}
		// Flag bits are looked up by enum ordinal, so reordering OBD_Flags_Bits.OBDFlag changes
		// which bit is read.
		if ((Boolean) readingsObd.getBitFlags().get(OBD_Flags_Bits.OBDFlag.obdflg_isReadErrorsFinished.ordinal())) {
			// A finished error read both notifies listeners and fetches the error tables within
			// this call, so one readings poll may send a second command.
			BusProvider.getBus().post(new ObdFlagsChanged());
			requestErrorTables();
		}
		if ((Boolean) readingsObd.getBitFlags().get(OBD_Flags_Bits.OBDFlag.obdflg_isClearErrorsFinished.ordinal())) {
			BusProvider.getBus().post(new ObdFlagsChanged());
		}
	}

	/**
	 * Returns false only for codes 2 to 9 whose reply byte 1 is not -91. For example, code 5 with
	 * byte 1 of -91 gives true, and code 12 gives true for any reply.
	 */
	private boolean isValidResponse(RWProtocoleCommand response, int code) {
		boolean result = true;
		switch (code) {
		// OBD_ACTION codes 2 to 9 (doACT_OBD_CANCEL_DETECT_PROTOCOL .. doACT_OBD_READ_ALL_ERRORS)
		case 2:
		case 3:
		case 4:
		case 5:
		case 6:
		case 7:
		case 8:
		case 9:
			if (response.getResponse()[1] != -91) {
				result = false;
			}
			break;
		default:
			break;
		}
		return result;
	}

	/**
	 * Every action goes as sub-command 176 with the action code as the first payload byte, and
	 * connect adds the stored configuration's protocol as a second byte. The code must map to an
	 * OBD_ACTION: fromCode returns null otherwise, and switching on null throws
	 * NullPointerException.
	 */
	private RWProtocoleCommand buildCommand(int code) {
		RWProtocoleCommand command = commandProducer.createCommand(176);
		ByteArrayBuffer commandBuffer;
		switch (OBD_ACTION.fromCode(code)) {
		case doACT_OBD_CONNECT:
			commandBuffer = new ByteArrayBuffer(1 + 1);
			commandBuffer.append(code);
			commandBuffer.append(StateManager.getInstance().getConfigurationObd().getProtocol());
			break;
		default:
			commandBuffer = new ByteArrayBuffer(1);
			commandBuffer.append(code);
			break;
		}
		command.setPayload(commandBuffer.toByteArray());
		return command;
	}

	/**
	 * Packs local time as minute in bits 0-5, hour in bits 6-10, day in 11-15, month 1-12 in 16-19
	 * (Calendar months start at 0) and year from bit 20. For example, hour 13 and minute 5 give
	 * low bits 13<<6 + 5 = 837; each field fits its width, so the sums never overlap.
	 */
	private int packDateTime() {
		Calendar calendar = Calendar.getInstance();
		return (calendar.get(Calendar.YEAR) << 20) + ((calendar.get(Calendar.MONTH) + 1) << 16)
				+ (calendar.get(Calendar.DAY_OF_MONTH) << 11) + (calendar.get(Calendar.HOUR_OF_DAY) << 6)
				+ calendar.get(Calendar.MINUTE);
	}

	/**
	 * Returns false, leaving stored readings untouched, when no reply arrives or no Info is
	 * stored. The first reply is built by the factory, and later ones are parsed by the stored
	 * model. handleReadings runs after the post, so listeners see new readings before any
	 * error-table fetch.
	 */
	private boolean requestReadings() {
		boolean result = false;
		RWProtocoleCommand command = buildReadingsRequest();
		if("nevo".equals("dx2")){
			command.setTimeout(80);
		}else{
			command.setTimeout(200);
		}
		RWProtocoleCommand response = sendCommand(command);
		if (response != null && StateManager.getInstance().getInfo() != null) {
			ReadingsObd readingsObd;
			if (StateManager.getInstance().getReadingsObd() == null) {
				readingsObd = (ReadingsObd) ReadingsObdFactory.getInstance().createModel(response.getResponse());
			} else {
				readingsObd = StateManager.getInstance().getReadingsObd().parse(response.getResponse());
			}
			readingsObd.fillValues();
			StateManager.getInstance().setReadingsObd(readingsObd);
			BusProvider.getBus().post(readingsObd.createEvent());
			handleReadings(readingsObd);
			result = true;
		}
		return result;
	}

	/**
	 * The 8-byte payload is the first 4 bytes of the unique id followed by the packed time as 4
	 * bytes.
	 */
	private RWProtocoleCommand buildReadingsRequest() {
		RWProtocoleCommand command = commandProducer.createCommand(177);
		ByteArrayBuffer commandBuffer = new ByteArrayBuffer(8);
		commandBuffer.append(UniqueIDHolder.getInstance().getUniqueIdBytes(), 0,
				4);
		commandBuffer.append(DataUtils.intToBytes(packDateTime(), 4), 0, 4);
		command.setPayload(commandBuffer.toByteArray());
		return command;
	}

	/**
	 * Succeeds whenever a reply and Info exist, even below version 'D', where the reply is not
	 * parsed. From 'D' on, the stored readings must be a ReadingsObdVerD, because the extra bytes
	 * are merged into it.
	 */
	private boolean requestVerDData() {
		boolean result = false;
		RWProtocoleCommand command = commandProducer.createCommand(182);
		command = sendCommand(command);
		if (command != null) {
			Info info = StateManager.getInstance().getInfo();
			if (info != null) {
				try {
					if (info.getVersion() >= 'D') {
						ReadingsObdVerD readingsObdVerD = (ReadingsObdVerD) StateManager.getInstance().getReadingsObd();
						readingsObdVerD.parseExtra(command.getResponse());
					}
				} catch (NullPointerException ex) {
					ex.printStackTrace(System.err);
				}
				result = true;
			}
		}
		return result;
	}

	/**
	 * Unlike readConfigurationObd, this stores the parsed configuration, which handleReadings and
	 * buildCommand depend on.
	 */
	private boolean requestConfiguration() {
		boolean result = false;
		RWProtocoleCommand command = commandProducer.createCommand(179);
		command = sendCommand(command);
		if (command != null) {
			Info info = StateManager.getInstance().getInfo();
			if (info != null) {
				ConfigurationObd configurationObd = (ConfigurationObd) ConfigurationObdFactory.getInstance()
						.createModel(command.getResponse());
				StateManager.getInstance().setConfigurationObd(configurationObd);
				BusProvider.getBus().post(configurationObd.buildEvent());
				result = true;
			}
		}
		return result;
	}

	/**
	 * Returns null when no configuration is stored; otherwise the payload is the serialized stored
	 * configuration.
	 */
	private RWProtocoleCommand buildConfigurationRequest() throws IOException {
		RWProtocoleCommand command = commandProducer.createCommand(180);
		if (StateManager.getInstance().getConfigurationObd() == null) {
			command = null;
		} else {
			command.setPayload(StateManager.getInstance().getConfigurationObd().toStream().toByteArray());
		}
		return command;
	}

	@Override
	public InitResult initialize() {
		InitResult result = InitResult.FAILED;
		// запрос на чтение параметов
		try {
			if (false) {
				throw (IOException) null;
			}
			if (false) {
				throw (InterruptedException) null;
			}
			// Stops at the first failure, so configuration is read only after readings succeed,
			// and handleReadings may find no configuration on this first pass. The module is
			// registered and the session flag set only on full success.
			if (!requestReadings()) {
				result = InitResult.FAILED;
			} else if (!requestConfiguration()) {
				result = InitResult.FAILED;
			} else if (!requestVerDData()) {
				result = InitResult.FAILED;
			} else {
				readingsEnabled = true;
				StateManager.getInstance().setObdModule(this);
				StateManager.getInstance().setSessionFlag(true);
				result = InitResult.OK;
			}
		} catch (IOException | InterruptedException e) {
			e.printStackTrace();
		}
		return result;
	}

	@Override
	protected boolean handleCommand(int commandCode, Bundle extras) {
		boolean result = false;
		RWProtocoleCommand response;
		try {
			if (false) {
				throw (InterruptedException) null;
			}
			if (false) {
				throw (IOException) null;
			}
			response = sendCommand(buildCommand(commandCode));
			if (response != null) {
				result = isValidResponse(response, commandCode);
			}
		} catch (InterruptedException | IOException ex) {
			ex.printStackTrace();
		}
		return result;
	}

	public void setReadingsEnabled(boolean value) {
		readingsEnabled = value;
	}

	/**
	 * Returns true when both requests are disabled, and skips the extra request after a failed
	 * readings step.
	 */
	@Override
	public boolean isValid() {
		boolean result = true;
		try {
			if (false) {
				throw (IOException) null;
			}
			if (readingsEnabled) {
				result = requestReadings();
			}
			if (verDEnabled && result) {
				result = requestVerDData();
			}
			return result;
		} catch (IOException ex) {
			ex.printStackTrace();
			return false;
		}
	}

	public void setVerDEnabled(boolean value) {
		verDEnabled = value;
	}

	/**
	 * Sends the stored configuration and builds a model from the device's reply, posting its event
	 * without storing it; returns null when no reply arrives.
	 */
	public ConfigurationObd readConfigurationObd() {
		RWProtocoleCommand response = null;
		ConfigurationObd configurationObd = null;
		try {
			if (false) {
				throw (InterruptedException) null;
			}
			response = sendCommand(buildConfigurationRequest());
			if (response != null) {
				configurationObd = (ConfigurationObd) ConfigurationObdFactory.getInstance().createModel(
						response.getResponse());
				BusProvider.getBus().post(configurationObd.buildEvent());
			}
		} catch (IOException | InterruptedException ex) {
			ex.printStackTrace();
		}
		return configurationObd;
	}

	/**
	 * Replaces the stored error tables only when a reply arrives; otherwise it returns false and
	 * keeps the old tables.
	 */
	public boolean requestErrorTables() {
		RWProtocoleCommand command = commandProducer.createCommand(178);
		command = sendCommand(command);
		boolean result;
		if (command == null) {
			result = false;
		} else {
			ErrorsTablesObd errorsTables = (ErrorsTablesObd) ErrorsTablesObdFactory.getInstance().createModel(
					command.getResponse());
			StateManager.getInstance().setErrorsTables(errorsTables);
			BusProvider.getBus().post(errorsTables.buildEvent());
			result = true;
		}
		return result;
	}
}
