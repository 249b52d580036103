/*
 * Keeps the latest device data for the current connection (model, readings, info, OBD data, error
 * tables, freeze frames, calibration) in a lazily created singleton that listens on the Otto bus.
 * Setters store the data. Each subscriber turns an incoming device event into a UI change event,
 * and the test-info event also stores the device state. setConnected posts a connection event only
 * when the flag flips, and wipes the session data on disconnect. A socket-killed event marks the
 * connection holder not connected and calls reset, which replaces the singleton with a fresh one
 * registered on the bus.
 */
package com.zenmezo;

import com.zenmezo.BTconnection.OttoEvents.ModelChanged;
import com.zenmezo.BTconnection.OttoEvents.deviceConnection.ConnectionStateChanged;
import com.zenmezo.BTconnection.OttoEvents.deviceConnection.DeviceConnectionState;
import com.zenmezo.BTconnection.OttoEvents.deviceConnection.DeviceConnectionStateHolder;
import com.zenmezo.BTconnection.deviceData.CalibrationParams.CalibrationParams;
import com.zenmezo.BTconnection.deviceData.CalibrationParams.CalibrationParams.CalibrationParamsEvent;
import com.zenmezo.BTconnection.deviceData.ConfigurationObd.ConfigurationObd;
import com.zenmezo.BTconnection.deviceData.ConfigurationObd.ConfigurationObd.OBDConfigurationEvent;
import com.zenmezo.BTconnection.deviceData.DeviceState.DeviceState;
import com.zenmezo.BTconnection.deviceData.DeviceState.DeviceState.TestAppInfoEvent;
import com.zenmezo.BTconnection.deviceData.DeviceState.DeviceStateVerB;
import com.zenmezo.BTconnection.deviceData.EepromErrors.EepromErrors;
import com.zenmezo.BTconnection.deviceData.EepromErrors.EepromErrors.EepromErrorsEvent;
import com.zenmezo.BTconnection.deviceData.ErrorsTablesObd.ErrorsTablesObd;
import com.zenmezo.BTconnection.deviceData.FreezeFrames.FreezeFrames;
import com.zenmezo.BTconnection.deviceData.FreezeFrames.FreezeFrames.FreezeFramesEvent;
import com.zenmezo.BTconnection.deviceData.Info.Info;
import com.zenmezo.BTconnection.deviceData.Info.Info.InfoEvent;
import com.zenmezo.BTconnection.deviceData.Model.Model;
import com.zenmezo.BTconnection.deviceData.Model.Model.ModelEvent;
import com.zenmezo.BTconnection.deviceData.Readings.Readings;
import com.zenmezo.BTconnection.deviceData.Readings.Readings.ReadingEvent;
import com.zenmezo.BTconnection.deviceData.ReadingsObd.ReadingsObd;
import com.zenmezo.BTconnection.deviceData.ReadingsObd.ReadingsObd.ObdReadingsEvent;
import com.zenmezo.UIOttoEvents.CalibrationParamsChanged;
import com.zenmezo.UIOttoEvents.ConfigurationChanged;
import com.zenmezo.UIOttoEvents.EepromErrorsChanged;
import com.zenmezo.UIOttoEvents.ErrorsTablesChanged;
import com.zenmezo.UIOttoEvents.FreezeFramesChanged;
import com.zenmezo.UIOttoEvents.InfoChanged;
import com.zenmezo.UIOttoEvents.ObdConfigurationChanged;
import com.zenmezo.UIOttoEvents.ObdReadingsChanged;
import com.zenmezo.UIOttoEvents.ReadingsChanged;
import com.zenmezo.UIOttoEvents.SessionVariablesChanged;
import com.zenmezo.archUtils.BusProvider;
import com.zenmezo.module.OBD.OBDModule;
import com.squareup.otto.Subscribe;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

public class StateManager {

    /**
     * Created by getInstance, then set to null and recreated by reset; references taken before a
     * reset still point to the old, unregistered object.
     */
    private static StateManager instance = null;
    private Model model;
    private Readings readings;
    private Info info;
    private ReadingsObd readingsObd;
    private ConfigurationObd configurationObd;
    private ErrorsTablesObd errorsTables;
    private DeviceState deviceState;
    private EepromErrors eepromErrors;
    private CalibrationParams calibrationParams;
    private FreezeFrames freezeFrames;
    private OBDModule obdModule;
    /**
     * Read and written only through the synchronized setConnected and isConnected; the data fields
     * below have no such locking.
     */
    private boolean connected = false;
    private boolean enabled = true;
    private boolean testAppEnabled;
    private boolean sessionFlag;
    /**
     * This class only ever sets it to zero, in reset and in clearSessionData.
     */
    public AtomicLong sessionCounter = new AtomicLong(0);
    /**
     * Starts true; this class never changes it.
     */
    public AtomicBoolean ready = new AtomicBoolean(true);

    /**
     * Locks on the class so that only one instance is built. The bus registration of both the new
     * instance and the connection-state holder happens only on creation, which is why reset
     * unregisters both before it calls this again.
     */
    public static synchronized StateManager getInstance() {
        if (instance == null) {
            instance = new StateManager();

            BusProvider.getBus().register(instance);
            BusProvider.getBus().register(DeviceConnectionStateHolder.getInstance());
        }
        return instance;
    }

    private void onStateChanged(boolean connected) {
    }

    public Model getModel() {
        return model;
    }

    public void setCalibrationParams(CalibrationParams calibrationParams) {
        this.calibrationParams = calibrationParams;
    }

    public void setConfigurationObd(ConfigurationObd configurationObd) {
        this.configurationObd = configurationObd;
    }

    public void setEepromErrors(EepromErrors eepromErrors) {
        this.eepromErrors = eepromErrors;
    }

    public void setErrorsTables(ErrorsTablesObd errorsTables) {
        this.errorsTables = errorsTables;
    }

    public void setFreezeFrames(FreezeFrames freezeFrames) {
        this.freezeFrames = freezeFrames;
    }

    public void setInfo(Info info) {
        this.info = info;
    }

    public void setModel(Model model) {
        this.model = model;
    }

    public void setReadings(Readings readings) {
        this.readings = readings;
    }

    public void setReadingsObd(ReadingsObd readingsObd) {
        this.readingsObd = readingsObd;
    }

    public void setObdModule(OBDModule obdModule) {
        this.obdModule = obdModule;
    }

    /**
     * Example: with connected true, calling false first clears the session data, then posts
     * ConnectionStateChanged, then stores false. A second call with false posts nothing. The field
     * is written after the post, and listeners see the cleared data.
     */
    public synchronized void setConnected(boolean connected) {
        if (this.connected != connected) {
            if (!connected) {
                clearSessionData();
            }
            BusProvider.getBus().post(new ConnectionStateChanged());
        }
        onStateChanged(connected);
        this.connected = connected;
    }

    public CalibrationParams getCalibrationParams() {
        return calibrationParams;
    }

    public void setSessionFlag(boolean sessionFlag) {
        this.sessionFlag = sessionFlag;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public Readings getReadings() {
        return readings;
    }

    /**
     * Does nothing until setObdModule has supplied a module.
     */
    public void setObdLogging(boolean enabled) {
        if (obdModule != null)
            obdModule.setReadingsEnabled(enabled);
    }

    public Info getInfo() {
        return info;
    }

    /**
     * Like setObdLogging, does nothing while no OBD module is set.
     */
    public void setObdPolling(boolean enabled) {
        if (obdModule != null)
            obdModule.setVerDEnabled(enabled);
    }

    public DeviceState getDeviceState() {
        return deviceState;
    }

    public EepromErrors getEepromErrors() {
        return eepromErrors;
    }

    /**
     * Unregisters the current static instance and the holder, zeroes the old counter, then builds
     * and registers a new instance. On the new instance all data is null, connected is false and
     * enabled is true. The object this was called on stays usable but no longer gets bus events.
     */
    public synchronized void reset() {
        BusProvider.getBus().unregister(instance);
        BusProvider.getBus().unregister(DeviceConnectionStateHolder.getInstance());

        instance.sessionCounter.set(0);
        instance = null;
        getInstance();
    }

    /**
     * Clears only the per-session objects. readingsObd, configurationObd, errorsTables and
     * obdModule keep their values. It then posts eight UI change events so that screens read the
     * cleared values back.
     */
    public void clearSessionData() {
        info = null;
        readings = null;
        deviceState = null;
        eepromErrors = null;
        freezeFrames = null;
        model = null;
        calibrationParams = null;

        // Goes through the static instance rather than this, so on an object left over from a
        // reset it zeroes the current singleton's counter.
        instance.sessionCounter.set(0);

        BusProvider.getBus().post(new InfoChanged());
        BusProvider.getBus().post(new ReadingsChanged());
        BusProvider.getBus().post(new SessionVariablesChanged());
        BusProvider.getBus().post(new ConfigurationChanged());
        BusProvider.getBus().post(new EepromErrorsChanged());
        BusProvider.getBus().post(new FreezeFramesChanged());
        BusProvider.getBus().post(new CalibrationParamsChanged());
        BusProvider.getBus().post(new ModelChanged());
    }

    public synchronized boolean isConnected() {
        return connected;
    }

    public FreezeFrames getFreezeFrames() {
        return freezeFrames;
    }

    public boolean isSessionFlag() {
        return sessionFlag;
    }

    public ReadingsObd getReadingsObd() {
        return readingsObd;
    }

    public ConfigurationObd getConfigurationObd() {
        return configurationObd;
    }

    public boolean hasConfigurationObd() {
        return configurationObd != null;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public OBDModule getObdModule() {
        return obdModule;
    }

    public ErrorsTablesObd getErrorsTables() {
        return errorsTables;
    }

    public boolean isTestAppEnabled() {
        return testAppEnabled;
    }

    /**
     * This subscriber and the ones after it, up to receiveTest, ignore the event payload and only
     * post the matching UI change event; the stored fields change only through the setters.
     */
    @Subscribe
    public void receiveCalirationParams(CalibrationParams.CalibrationParamsEvent e) {
        BusProvider.getBus().post(new CalibrationParamsChanged());
    }

    @Subscribe
    public void receiveEepromErrors(EepromErrorsEvent e) {
        BusProvider.getBus().post(new EepromErrorsChanged());
    }

    @Subscribe
    public void receiveErrorsTablesObd(ErrorsTablesObd.ErrorsTablesEvent e) {
        BusProvider.getBus().post(new ErrorsTablesChanged());
    }

    @Subscribe
    public void receiveFreezeFrames(FreezeFrames.FreezeFramesEvent e) {
        BusProvider.getBus().post(new FreezeFramesChanged());
    }

    @Subscribe
    public void receiveInfo(Info.InfoEvent e) {
        BusProvider.getBus().post(new InfoChanged());
    }

    @Subscribe
    public void receiveModel(Model.ModelEvent e) {
        BusProvider.getBus().post(new ModelChanged());
    }

    @Subscribe
    public void receiveObdConfiguration(ConfigurationObd.OBDConfigurationEvent e) {
        BusProvider.getBus().post(new ObdConfigurationChanged());
    }

    @Subscribe
    public void receiveObdReadings(ReadingsObd.ObdReadingsEvent e) {
        BusProvider.getBus().post(new ObdReadingsChanged());
    }

    @Subscribe
    public void receiveReadings(Readings.ReadingEvent e) {
        BusProvider.getBus().post(new ReadingsChanged());
    }

    /**
     * Stores the event's data as the device state and reads the premium flag from it; the cast
     * requires the data to be a DeviceStateVerB.
     */
    @Subscribe
    public void receiveTest(DeviceState.TestAppInfoEvent event) {
        deviceState = (DeviceState) event.getData();
        testAppEnabled = ((DeviceStateVerB)deviceState).isPremiumFeatureEnabled();
    }

    /**
     * The holder's state is set before reset, which unregisters this instance and the holder and
     * then registers the holder again with the new instance.
     */
    @Subscribe
    public void socketKilled(SocketKilledEvent event) {

        DeviceConnectionStateHolder.getInstance().setState(DeviceConnectionState.NOT_CONNECTED);

        reset();

    }
}
