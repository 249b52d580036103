/*
 * Drives one connected device over a command protocol. Each operation builds an RWProtocoleCommand
 * with a numeric code and an optional payload, sends it through the inherited sendCommand, parses
 * the reply with a model factory, stores the result in StateManager or UiState, and posts an event
 * on the bus. initialize reads the device state and sets the highest supported version letter,
 * then runs a fixed chain of reads that stops at the first failure. isValid is the polling step:
 * it refreshes readings and uses their change flags to reload configuration, model and errors.
 * Autosetup is started, stopped and finished through separate calls, which share two flags with
 * the poll.
 */
package com.zenmezo.module.G4;

import android.content.Context;
import android.os.Bundle;

import com.zenmezo.AutosetupStateControler;
import com.zenmezo.BTconnection.DataUtils;
import com.zenmezo.BTconnection.deviceData.AbstractDeviceDataModel;
import com.zenmezo.BTconnection.deviceData.CalibrationParams.CalibrationParams;
import com.zenmezo.BTconnection.deviceData.CalibrationParams.CalibrationParamsFactory;
import com.zenmezo.BTconnection.deviceData.DeviceState.DeviceState;
import com.zenmezo.BTconnection.deviceData.DeviceState.DeviceStateVerB;
import com.zenmezo.BTconnection.deviceData.DeviceState.TestDeviceStateFactory;
import com.zenmezo.BTconnection.deviceData.EepromErrors.EepromError;
import com.zenmezo.BTconnection.deviceData.EepromErrors.EepromErrors;
import com.zenmezo.BTconnection.deviceData.EepromErrors.EepromErrorsFactory;
import com.zenmezo.BTconnection.deviceData.EepromErrors.extras.TEepromErrorAction;
import com.zenmezo.BTconnection.deviceData.FreezeFrames.FreezeFrames;
import com.zenmezo.BTconnection.deviceData.FreezeFrames.FreezeFramesFactory;
import com.zenmezo.BTconnection.deviceData.G4_ACTION;
import com.zenmezo.BTconnection.deviceData.Info.Info;
import com.zenmezo.BTconnection.deviceData.Info.InfoFactory;
import com.zenmezo.BTconnection.deviceData.Model.Model;
import com.zenmezo.BTconnection.deviceData.Model.ModelFactory;
import com.zenmezo.BTconnection.deviceData.Readings.Readings;
import com.zenmezo.BTconnection.deviceData.Readings.ReadingsFactory;
import com.zenmezo.BTconnection.deviceData.Readings.extras.TWorkType;
import com.zenmezo.BTconnection.protocole.RWProtocoleCommand;
import com.zenmezo.DataBinding.Binder.Binder;
import com.zenmezo.MathTrunc;
import com.zenmezo.StateManager;
import com.zenmezo.UiState;
import com.zenmezo.UiStateManager;
import com.zenmezo.UniqueIDHolder;
import com.zenmezo.archUtils.BusProvider;
import com.zenmezo.module.AbstractModule;

import java.io.IOException;
import java.util.Calendar;

import org.apache.http.util.ByteArrayBuffer;

public class G4Module extends AbstractModule {

    /**
     * Set once openSession succeeds in startAutoSetup, before the start command's result is known,
     * and cleared by finishAutoSetup or reset; while true, isValid stops after the configuration
     * check.
     */
    private boolean autoSetupActive = false;
    /**
     * Set by requestErrors; isValid then reloads errors and freeze frames whatever the device's
     * change flag says, and clears this flag only after both reads succeed, or when reset is
     * called.
     */
    private boolean refreshPending = false;

    /**
     * Selects the autosetup variant to run; astNull means neither step was requested, and
     * runAutoSetup then sends nothing.
     */
    public enum FAutoSetupType {
        astNull,
        astAutoSetup,
        astAutoCalibration,
        astAutoSetupWithAutoCalibration;

        /**
         * Maps the two request flags onto the four variants, e.g. doAutoSetup false with
         * doAutoCalibration true gives astAutoCalibration, and both true give
         * astAutoSetupWithAutoCalibration.
         */
        public static FAutoSetupType fromFlags(boolean doAutoSetup, boolean doAutoCalibration) {
            FAutoSetupType type;

            if (doAutoSetup) {
                type = doAutoCalibration ? astAutoSetupWithAutoCalibration : astAutoSetup;
            } else {
                type = doAutoCalibration ? astAutoCalibration : astNull;
            }

            return type;
        }
    }

    /**
     * Pairs ids and actions by index, so actions must be at least as long as eeErrorIds or the
     * loop throws; each converted action is written into the stored error objects in place, and
     * buildEepromErrorsCommand encodes them afterwards.
     */
    private void applyErrorActions(EepromErrors errors, int[] eeErrorIds, int[] actions) {
        for (int i = 0; i < eeErrorIds.length; i++) {
            ((EepromError) errors.getErrors().get(eeErrorIds[i])).setAction(TEepromErrorAction.fromCode(actions[i]));
        }
    }

    /**
     * The plain autosetup start goes through the one-argument handleCommand and carries no
     * parameters, while both calibration variants pass the bundle so that buildCommand can encode
     * speed and threshold; astNull matches no case and gives false.
     */
    private boolean runAutoSetup(AutosetupParams settings, FAutoSetupType type) {
        boolean answer = false;
        Bundle bundle = new Bundle();
        bundle.putParcelable("params", settings);

        switch (type) {
            case astAutoSetup:
                answer = handleCommand(G4_ACTION.doACT_APP_autoSetup_START.getCode());
                break;
            case astAutoCalibration:
                answer = handleCommand(G4_ACTION.doACT_APP_autoCalibration_START.getCode(), bundle);
                break;
            case astAutoSetupWithAutoCalibration:
                answer = handleCommand(G4_ACTION.doACT_APP_autoSetupWithAutoCalibration_START.getCode(), bundle);
                break;
        }

        return answer;
    }

    /**
     * Every command is created with code 4, and its payload always starts with the action code
     * byte; which bundle keys are read depends on the action, so callers must supply the matching
     * keys.
     */
    private RWProtocoleCommand buildCommand(int action, Bundle bundle) throws IOException, InterruptedException {
        ByteArrayBuffer buffer;

        RWProtocoleCommand command = commandProducer.createCommand(4);

        switch (G4_ACTION.fromCode(action)) {
            case doACT_APP_determineCamshaftRpmDivider:
                // The payload is the action byte followed by the rpm as two bytes, three bytes in
                // all.
                int rpmValue = bundle.getInt("rpmValue");
                buffer = new ByteArrayBuffer(3);
                buffer.append((byte) action);
                buffer.append(DataUtils.intToBytes(rpmValue, 2), 0, 2);
                break;
            case doACT_APP_setNextInspection:
                int inspectionTimeDistRatio = bundle.getInt("InspectionTimeDistRatio");
                int inspectionDistance = bundle.getInt("NextInspectionDistance");
                buffer = new ByteArrayBuffer(4);
                buffer.append((byte) action);
                // The ratio is narrowed to one byte, so only its low 8 bits are sent; the distance
                // follows as two bytes.
                buffer.append((byte) inspectionTimeDistRatio);
                buffer.append(DataUtils.intToBytes(inspectionDistance, 2), 0, 2);
                break;
            case doACT_APP_autoCalibration_START:
            case doACT_APP_autoSetupWithAutoCalibration_START:
                AutosetupParams params = bundle.getParcelable("params");
                // Without a params parcel no command is built, and null is handed back to the
                // caller.
                if (params == null) return null;
                // Speed is scaled by 187 and truncated before it is packed into two bytes, e.g.
                // speed 2.0 gives 374; the threshold below is scaled the same way.
                int speed = MathTrunc.truncate(params.speed * 187.0);
                buffer = new ByteArrayBuffer(6);
                buffer.append((byte) action);
                buffer.append(DataUtils.intToBytes(speed, 2), 0, 2);

                // The enabled and inverted options are OR-ed into this byte as bit flags, and it
                // stays 0 when both are false. Payload layout is action, two speed bytes, this
                // byte and two threshold bytes, six in all.
                byte config = 0;
                if (params.enabled)
                    config = (byte) (config | AutosetupParams.REQUEST_CODE);
                if (params.inverted)
                    config = (byte) (config | AutosetupParams.REPLY_CODE);
                buffer.append(config);

                int zoneThreshold = MathTrunc.truncate(params.threshold * 187.0);
                buffer.append(DataUtils.intToBytes(zoneThreshold, 2), 0, 2);
                break;
            default:
                // Any other action is sent as the bare one-byte action code.
                buffer = new ByteArrayBuffer(1);
                buffer.append((byte) action);
        }
        command.setPayload(buffer.toByteArray());
        return command;
    }

    /**
     * Needs readInfo to have stored an Info first and fails without parsing otherwise. The code 7
     * reply is applied to the UI configuration only while StateManager's ready flag is set, but
     * the panel RGB config is read either way and decides the result.
     */
    private boolean sendAndRefresh(boolean flag) {
        boolean answer = false;
        RWProtocoleCommand command = sendCommand(commandProducer.createCommand(7));
        if (command == null)
            return false;

        Info info = StateManager.getInstance().getInfo();
        if (info == null)
            return false;

        if (StateManager.getInstance().ready.get()) {
            UiState.getInstance().getConfiguration().deserialize(command.getResponse());
        }
        answer = readPanelConfig();

        return answer;
    }

    /**
     * Replaces the stored freeze frames with the parsed reply and posts their event; fails only
     * when no reply arrives.
     */
    private boolean readFreezeFrames() {
        boolean answer = false;

        RWProtocoleCommand command = sendCommand(commandProducer.createCommand(28));
        if (command == null)
            return answer;

        FreezeFrames frames = (FreezeFrames) FreezeFramesFactory.getInstance().createModel(command.getResponse());
        StateManager.getInstance().setFreezeFrames(frames);

        BusProvider.getBus().post(frames.createFreezeFramesEvent());

        return true;
    }

    /**
     * Works the same way for EEPROM errors with code 26; buildEepromErrorsCommand later changes
     * the stored object in place.
     */
    private boolean readEepromErrors() {
        boolean answer = false;

        RWProtocoleCommand command = sendCommand(commandProducer.createCommand(26));
        if (command == null)
            return answer;

        EepromErrors errors = (EepromErrors) EepromErrorsFactory.getInstance().createModel(command.getResponse());
        StateManager.getInstance().setEepromErrors(errors);

        BusProvider.getBus().post(errors.createErrorsEvent());

        return true;
    }

    /**
     * Info is read first because most later reads refuse to parse while StateManager holds no
     * Info, and the version check relies on the maximum version that initialize sets. The first
     * failing step ends the sequence, so the later data stays unread.
     */
    private InitResult readInitialData() throws IOException, InterruptedException {
        if (!(readInfo()))
            return InitResult.FAILED;

        if (!(isVersionSupported()))
            return InitResult.NOT_SUPPORTED_VERSION;

        if (!(readSessionVariables()))
            return InitResult.FAILED;

        if (readReadings() == null)
            return InitResult.FAILED;

        if (!(refreshConfiguration()))
            return InitResult.FAILED;

        if (!(readCalibrationParams()))
            return InitResult.FAILED;

        if (!(readModel()))
            return InitResult.FAILED;

        if (!(readEepromErrors()))
            return InitResult.FAILED;

        if (!(readFreezeFrames()))
            return InitResult.FAILED;

        return InitResult.OK;
    }

    /**
     * Requires maxVersion to be at least 'D'; initialize sets it from the device before this runs.
     */
    private boolean isVersionSupported() {
        return UiState.getInstance().getVersionManager().isSupported('D');
    }

    /**
     * Below version 'J' there is no panel config, and the method succeeds without sending
     * anything. On success the "snAppPanel" binding group is refreshed so that bound views pick up
     * the new values.
     */
    private boolean readPanelConfig() {
        if (UiState.getInstance().getVersionManager().isSupported('J')) {
            RWProtocoleCommand command = sendCommand(commandProducer.createCommand(47));
            if (command == null)
                return false;

            UiState.getInstance().getPanelRgbConfig().deserialize(command.getResponse());
            Binder.getInstance().updateGroups(new String[]{"snAppPanel"});
        }
        return true;
    }

    private boolean refreshConfiguration() {
        return sendAndRefresh(false);
    }

    /**
     * Fetches the device info with code 2; the stored Info is the precondition that the other
     * reads check.
     */
    private boolean readInfo() {
        RWProtocoleCommand command = sendCommand(commandProducer.createCommand(2));
        if (command == null)
            return false;

        Info info = (Info) InfoFactory.getInstance().createModel(command.getResponse());
        StateManager.getInstance().setInfo(info);

        BusProvider.getBus().post(info.createEvent());

        return true;
    }

    /**
     * Loads session variables into UiState with code 5; like the other reads, it fails if no Info
     * has been stored yet.
     */
    private boolean readSessionVariables() {
        boolean answer = false;
        RWProtocoleCommand command = sendCommand(commandProducer.createCommand(5));
        if (command == null)
            return answer;

        Info info = StateManager.getInstance().getInfo();
        if (info == null)
            return answer;

        UiState.getInstance().getSessionVariables().deserialize(command.getResponse());

        return true;
    }

    /**
     * Parses the same reply bytes twice, into a Readings model kept in StateManager and into the
     * UI readings object, so both stay in step; null signals failure to callers.
     */
    private Readings readReadings() throws IOException, InterruptedException {
        Readings answer = null;
        RWProtocoleCommand command = sendCommand(buildReadingsRequest());
        if (command == null)
            return answer;

        Info info = StateManager.getInstance().getInfo();
        if (info == null)
            return answer;

        answer = (Readings) ReadingsFactory.getInstance().createModel(command.getResponse());
        UiState.getInstance().getReadings().deserialize(command.getResponse());
        StateManager.getInstance().setReadings(answer);

        BusProvider.getBus().post(answer.createReadingsEvent());

        return answer;
    }

    /**
     * Packs local date and time into one int: minute in bits 0-5, hour in 6-10, day in 11-15,
     * month in 16-19 and year from bit 20. Calendar months start at 0, hence the +1. For hour 13
     * and minute 5 the low bits hold (13 << 6) + 5 = 837.
     */
    private int buildTimestamp() {
        Calendar calendar = Calendar.getInstance();
        return (calendar.get(Calendar.YEAR) << 20)                               // 12 bits
                + ((calendar.get(Calendar.MONTH) + 1) << 16)                     //  4 bits
                + (calendar.get(Calendar.DAY_OF_MONTH) << 11)                    //  5 bits
                + (calendar.get(Calendar.HOUR_OF_DAY) << 6)                      //  5 bits
                + (calendar.get(Calendar.MINUTE));                               //  6 bits
    }


    /**
     * Polling variant of readReadings that returns -1 on any failure and 0 on success, and also
     * refreshes the "snAppReadings" binding group after updating both stores.
     */
    private int readDeviceReadings() throws IOException {
        int answer = -1;

        RWProtocoleCommand request = buildReadingsRequest();
        if ("nevo".equals("dx2"))
            request.setTimeout(80);
        else
            request.setTimeout(200);

        RWProtocoleCommand command = sendCommand(request);
        if (command == null)
            return answer;

        Info info = StateManager.getInstance().getInfo();
        if (info == null)
            return answer;

        AbstractDeviceDataModel model = ReadingsFactory.getInstance().createModel(command.getResponse());
        StateManager.getInstance().setReadings((Readings) model);

        BusProvider.getBus().post(model.createEvent());

        UiState.getInstance().getReadings().deserialize(command.getResponse());
        Binder.getInstance().updateGroups(new String[]{"snAppReadings"});
        return 0;
    }

    /**
     * Eight-byte payload made of the first four bytes of the unique ID followed by the packed
     * timestamp as four bytes, so the ID must hold at least four bytes.
     */
    private RWProtocoleCommand buildReadingsRequest() {
        RWProtocoleCommand command = commandProducer.createCommand(6);

        ByteArrayBuffer packet = new ByteArrayBuffer(8);
        packet.append(UniqueIDHolder.getInstance().getUniqueIdBytes(), 0, 4);
        packet.append(DataUtils.intToBytes(buildTimestamp(), 4), 0, 4);
        command.setPayload(packet.toByteArray());

        return command;
    }

    /**
     * Writes the current UI configuration to the device with code 8; openSession sends this first.
     */
    private RWProtocoleCommand buildSettingsRequest() {
        RWProtocoleCommand command = commandProducer.createCommand(8);
        command.setPayload(UiState.getInstance().getConfiguration().serialize());

        return command;
    }

    /**
     * Writes the panel RGB config with code 48, and only when version 'J' is supported.
     */
    private RWProtocoleCommand buildPanelRequest() {
        RWProtocoleCommand command = commandProducer.createCommand(48);
        command.setPayload(UiState.getInstance().getPanelRgbConfig().serialize());
        return command;
    }

    /**
     * Reads calibration parameters with code 9 into StateManager, failing when no Info is stored.
     */
    private boolean readCalibrationParams() {
        boolean answer = false;
        RWProtocoleCommand command = sendCommand(commandProducer.createCommand(9));
        if (command == null)
            return answer;

        Info info = StateManager.getInstance().getInfo();
        if (info == null)
            return answer;

        CalibrationParams params = (CalibrationParams) CalibrationParamsFactory.getInstance().createModel(command.getResponse());
        StateManager.getInstance().setCalibrationParams(params);

        BusProvider.getBus().post(params.createEvent());

        return true;
    }

    /**
     * Reads the model with code 11; isValid calls this again whenever the readings report a model
     * change.
     */
    private boolean readModel() {
        boolean answer = false;
        RWProtocoleCommand command = sendCommand(commandProducer.createCommand(11));
        if (command == null)
            return answer;

        Info info = StateManager.getInstance().getInfo();
        if (info == null)
            return answer;

        Model model = (Model) ModelFactory.getInstance().createModel(command.getResponse());
        StateManager.getInstance().setModel(model);

        BusProvider.getBus().post(model.createEvent());

        return true;
    }

    /**
     * Gives null when no errors have been read yet. Otherwise the given actions are written into
     * the stored errors, and the whole encoded set becomes the code 27 payload, so the stored
     * object is already changed even if the send later fails.
     */
    RWProtocoleCommand buildEepromErrorsCommand(int[] eeErrorIds, int[] actions) throws IOException, InterruptedException {
        RWProtocoleCommand command = commandProducer.createCommand(27);

        EepromErrors errors = StateManager.getInstance().getEepromErrors();
        if (errors == null) {
            command = null;
        } else {
            applyErrorActions(errors, eeErrorIds, actions);

            command.setPayload(errors.encode().toByteArray());
        }

        return command;
    }

    /**
     * An IOException or InterruptedException anywhere in the sequence is logged and reported as
     * FAILED.
     */
    @Override
    public InitResult initialize() {

        DeviceState deviceState;

        try {
            deviceState = readDeviceState();
            if (deviceState == null) {
                return InitResult.FAILED;
            }

            // The state is cast to DeviceStateVerB, so any other subtype from the factory would
            // throw ClassCastException here.
            addDeviceModules((DeviceStateVerB) deviceState);
            /**
             * Установили максимальную версию
             */
            UiState.getInstance().getVersionManager().setMaxVersion((char) deviceState.getMinorVersion());

            // The maximum version must be set before this call, because the version gates inside
            // readInitialData compare against it.
            return readInitialData();

        } catch (IOException | InterruptedException e) {
            e.printStackTrace();
            return InitResult.FAILED;
        }
    }

    /**
     * Returns true only when a reply arrives; exceptions while building or sending are logged and
     * give false, the same as a missing reply.
     */
    @Override
    protected boolean handleCommand(int command, Bundle bundle) {
        boolean answer = false;
        RWProtocoleCommand cmd;

        try {
            cmd = sendCommand(buildCommand(command, bundle));
            if (cmd == null)
                return answer;

            answer = true;
        } catch (IOException | InterruptedException e) {
            e.printStackTrace();
        }

        return answer;
    }

    /**
     * The work type comes from the last deserialized UI readings, and normal mode returns true at
     * once with nothing sent.
     */
    public boolean stopAutoSetup(Context context) {
        boolean answer = false;
        try {
            switch (TWorkType.fromCode(UiState.getInstance().getReadings().getSystemWorkType().getInt())) {
                case WT_NORMAL:
                    answer = true;
                    return answer;
                case WT_AUTOSETUP:
                case WT_AUTOSETUP_WITH_AUTOCALIBRATION:
                    // Each autosetup mode has its own stop code; a work type that matches no case
                    // sends no stop but still runs the steps below.
                    handleCommand(G4_ACTION.doACT_APP_autoSetup_STOP.getCode());
                    break;
                case WT_AUTOCALIBRATION:
                    handleCommand(G4_ACTION.doACT_APP_autoCalibration_STOP.getCode());
                    break;
            }
            // The results of these two commands and of the readings refresh are ignored; the
            // controller is marked finished and true is returned unless one of them throws.
            handleCommand(G4_ACTION.doACT_APP_toPetrolImmediately.getCode());
            handleCommand(G4_ACTION.doACT_APP_setGasEmulatorState.getCode());
            readReadings();
            AutosetupStateControler.getInstance(context).finished();
            answer = true;
        } catch (IOException | InterruptedException e) {
            e.printStackTrace();
        }

        return answer;
    }

    /**
     * The reply holds the updated error set, which replaces the stored one and is posted. The
     * result is false when no errors were stored, the build threw or no reply came.
     */
    public boolean resetEepromErrors(Context context, int[] eeErrorIds, int[] actions) {
        RWProtocoleCommand command = null;
        try {
            command = sendCommand(buildEepromErrorsCommand(eeErrorIds, actions));

        } catch (IOException | InterruptedException e) {
            e.printStackTrace();
        }

        if (command == null)
            return false;

        EepromErrors errors = (EepromErrors) EepromErrorsFactory.getInstance().createModel(command.getResponse());
        StateManager.getInstance().setEepromErrors(errors);
        BusProvider.getBus().post(errors.createErrorsEvent());

        return true;
    }

    /**
     * Records the setup type on the controller before anything is sent. openSession writes the
     * current settings first, and autoSetupActive is set only after it succeeds; the controller is
     * then marked started or errored from the start command's result.
     */
    public boolean startAutoSetup(AutosetupParams params, boolean doAutoSetup, boolean doAutoCalibration, Context context) {
        FAutoSetupType type = FAutoSetupType.fromFlags(doAutoSetup, doAutoCalibration);
        AutosetupStateControler.getInstance(context).setSetupType(type);
        if (openSession()) {
            this.autoSetupActive = true;
            boolean answer = this.runAutoSetup(params, type);
            if (answer)
                AutosetupStateControler.getInstance(context).startAutosetup();
            else
                AutosetupStateControler.getInstance(context).markError();

            return answer;
        }
        // openSession получили ошибку
        AutosetupStateControler.getInstance(context).markError();
        return false;
    }

    /**
     * Returns true without polling while StateManager is disabled. Readings are read first because
     * the config, model and errors change flags tested below come from that fresh reply.
     */
    @Override
    public boolean isValid() {
        boolean answer = true;
        if(!StateManager.getInstance().isEnabled())
            return answer;
        try {
            if (readDeviceReadings() == -1) {
                answer = false;
                return answer;
            }

            if ((UiState.getInstance().getReadings().getConfigChanged().getBoolean()) && !(refreshConfiguration())) {
                answer = false;
                return answer;
            }
            // During autosetup the poll ends here and skips the model and error reloads.
            if (this.autoSetupActive)
                return answer;
            if ((UiState.getInstance().getReadings().getModelChanged().getBoolean()) && !(readModel())) {
                answer = false;
                return answer;
            }
            // A pending request from requestErrors forces the error reload even when the
            // device flag is off. The request is cleared only after both reads succeed, so it is
            // retried on the next poll.
            if ((this.refreshPending) || ((UiState.getInstance().getReadings().getErrorsChanged().getBoolean()) && (UiStateManager.getInstance().isActive()))) {
                if (!((readEepromErrors()) && (readFreezeFrames())))
                    answer = false;
                else
                    this.refreshPending = false;
            }
        } catch (IOException e) {
            // Only IOException is caught here.
            e.printStackTrace();
            answer = false;
        }

        return answer;
    }

    /**
     * Rereads configuration, calibration, model and readings in that order, and leaves autosetup
     * mode only when all four succeed; on any failure autoSetupActive stays set and polling keeps
     * skipping reloads.
     */
    public boolean finishAutoSetup(Context context) {
        boolean answer = false;

        try {
            if (!(refreshConfiguration())) {
                answer = false;
                return answer;
            }
            if (!(readCalibrationParams())) {
                answer = false;
                return answer;
            }
            if (!(readModel())) {
                answer = false;
                return answer;
            }
            if (readReadings() == null) {
                answer = false;
                return answer;
            }
            this.autoSetupActive = false;
            answer = true;
        } catch (IOException | InterruptedException e) {
            e.printStackTrace();
        }

        return answer;
    }

    /**
     * Only schedules the reload for the next isValid call; it always returns false because nothing
     * is read here.
     */
    public boolean requestErrors() {
        this.refreshPending = true;
        return false;
    }

    /**
     * Leaves autosetup polling and drops a pending error reload.
     */
    public void reset() {
        this.autoSetupActive = false;
        this.refreshPending = false;
    }

    /**
     * Читает состояние прибора
     *
     * @return состояние или null, если ответа нет
     */
    DeviceState readDeviceState() {
        RWProtocoleCommand command = sendCommand(commandProducer.createCommand(1));
        if (command == null)
            return null;

        // Sent with code 1; the parsed state is posted on the bus before it is returned to
        // initialize.
        DeviceState state = (DeviceState) TestDeviceStateFactory.getInstance().createModel(command.getResponse());

        BusProvider.getBus().post(state.createEvent());
        return state;
    }

    //  Внешняя функция
    public boolean openSession() {
        // Success depends only on the settings write getting a reply. The panel write is tried
        // from version 'J' on, and a reply is applied locally, but its failure leaves the result
        // unchanged; any exception gives false.
        boolean answer = false;

        try {
            RWProtocoleCommand command;
            command = sendCommand(buildSettingsRequest());
            if (command != null) {
                if (UiState.getInstance().getVersionManager().isSupported('J')) {
                    command = sendCommand(buildPanelRequest());
                    if (command != null) {
                        UiState.getInstance().getPanelRgbConfig().deserialize(command.getResponse());
                    }
                }
                answer = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return answer;
    }
}
