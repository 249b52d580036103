/*
 * Stand-in for the gas-injection controller, which is a device and is not rebuilt here.
 * Plain Java: it reads the app's request frames [header, length, sub-command, payload, CRC] from one
 * stream and writes reply frames [command id, length, sub-command, response, CRC] to another,
 * checking and computing the checksum with the app's own CRC8. Every reply comes from its own
 * state, kept as the raw bytes of each section, which a run or a test sets; a write stores what the
 * app sent, so a later read returns it. It computes nothing for the app: the app's own parse code
 * turns every reply into values.
 */
package standin;

import com.zenmezo.BTconnection.protocole.CRC.CRC8;
import com.zenmezo.BTconnection.protocole.CRCAlghoritm;
import com.zenmezo.BTconnection.protocole.RWProtocoleCommand;
import com.zenmezo.module.AIO.AIOCommandProducer;
import com.zenmezo.module.AbstractCommandProducer;
import com.zenmezo.module.Adapter.AdapterCommandProducer;
import com.zenmezo.module.BootLoader.BootLoaderCommandProducer;
import com.zenmezo.module.G4.G4CommandProducer;
import com.zenmezo.module.OBD.OBDCommandProducer;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ControllerStandIn {

    // G4 sub-commands
    public static final int DEVICE_STATE = 1;
    public static final int INFO = 2;
    public static final int ACTION = 4;
    public static final int SESSION_VARIABLES = 5;
    public static final int READINGS = 6;
    public static final int CONFIGURATION = 7;
    public static final int WRITE_CONFIGURATION = 8;
    public static final int CALIBRATION_PARAMS = 9;
    public static final int MODEL = 11;
    public static final int EEPROM_ERRORS = 26;
    public static final int CHANGE_EEPROM = 27;
    public static final int FREEZE_FRAMES = 28;
    public static final int PANEL = 47;
    public static final int WRITE_PANEL = 48;
    // sub-commands of the OBD sub-module
    public static final int OBD_ACTION = 176;
    public static final int OBD_READINGS = 177;
    public static final int OBD_ERRORS = 178;
    public static final int OBD_CONFIGURATION = 179;
    public static final int OBD_WRITE_CONFIGURATION = 180;
    public static final int OBD_EXTRA_READINGS = 182;

    /** Second byte of an action reply; OBDModule accepts an action only with it. */
    public static final int ACK = 0xA5;

    /** A write stores its payload as this section. */
    private static final Map<Integer, Integer> WRITES = new HashMap<>();
    /** Commands answered with a section other than their own. */
    private static final Map<Integer, Integer> REPLY_SECTION = new HashMap<>();

    static {
        WRITES.put(WRITE_CONFIGURATION, CONFIGURATION);
        WRITES.put(WRITE_PANEL, PANEL);
        WRITES.put(OBD_WRITE_CONFIGURATION, OBD_CONFIGURATION);
        REPLY_SECTION.putAll(WRITES);
        REPLY_SECTION.put(CHANGE_EEPROM, EEPROM_ERRORS);
    }

    /** What the controller does on a command besides answering it. */
    public interface Reaction {
        void react(ControllerStandIn standIn, byte[] payload);
    }

    private final CRCAlghoritm crc = new CRC8();
    /** Request header -> reply command id, as the app's module producers address the modules. */
    private final Map<Integer, Integer> replyIds = new HashMap<>();
    private final int bootLoaderReplyId;
    private final Map<Integer, byte[]> sections = new ConcurrentHashMap<>();
    private final Map<Integer, Reaction> reactions = new ConcurrentHashMap<>();
    private final List<byte[]> received = new ArrayList<>();
    private volatile boolean bootLoader = false;

    /**
     * Starts as a plain G4 of version J with what such a controller holds after a usual
     * installation: standard application, no OBD or premium feature enabled, an engine idling on
     * petrol, no errors recorded; each section as long as the app reads it at version J. The OBD
     * sections are what its OBD sub-module holds when it has one: an adapter at rest.
     */
    public ControllerStandIn() {
        for (AbstractCommandProducer producer : new AbstractCommandProducer[] {new G4CommandProducer(crc),
                new OBDCommandProducer(crc), new AIOCommandProducer(crc), new AdapterCommandProducer(crc)}) {
            address(producer);
        }
        bootLoaderReplyId = address(new BootLoaderCommandProducer(crc));

        // version 1.J.0, status 0, application type 1 (standard), features 0, versions A and B 1.0r0
        setSection(DEVICE_STATE, new byte[] {1, 'J', 0, 0, 1, 0, 1, 0, 0, 1, 0, 0, 0});
        setSection(INFO, plainInfo());
        // up to 8 cylinders; manifold pressure classes 0.20 to 1.00 bar by 0.10 (8), RPM classes
        // 800 to 6000 by 400 (13); 6 autosetup and 10 autocalibration steps
        setSection(SESSION_VARIABLES, new byte[] {8, 20, 100, 10, 8, 8, 60, 4, 13, 6, 10});
        setSection(READINGS, idleReadings());
        setSection(CONFIGURATION, installedConfiguration());
        setSection(PANEL, new byte[] {
                0, 0, -1, -1, 0, 0, 0, -1, 0, 0, -1, 0, 0, -1, 0, 0, -1, 0,  // state blue, R red, G1 to G4 green
                6,                  // colour schema: red to green
                50, 24, 112,        // dimming 50 %, RGB PWM 24, buzzer 2800 Hz (steps of 25 Hz)
                2,                  // malfunction colours: red, green
                1,                  // level display schema 1
                -1, -1, -1,         // switch LED white
                0, 1});             // no RGB options, switch notify 1
        // an OBD adapter at rest (main and detect action idle, no car), every PID allowed, no
        // protocol detected yet, auto-connect on
        byte[] obdReadings = new byte[72];
        obdReadings[4] = 1;
        obdReadings[5] = 1;
        setSection(OBD_READINGS, obdReadings);
        setSection(OBD_CONFIGURATION, new byte[] {-1, -1, -1, -1, -1, -1, -1, -1,
                0, 1, 0, 100, 20, 10, 3, 5, 2, 3, -24, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0});
        int[][] zeroSections = {{CALIBRATION_PARAMS, 14}, {MODEL, 68}, {EEPROM_ERRORS, 77}, {FREEZE_FRAMES, 80},
                {OBD_ERRORS, 34}, {OBD_EXTRA_READINGS, 10}};
        for (int[] section : zeroSections) {
            setSection(section[0], new byte[section[1]]);
        }
    }

    /**
     * Family G4, hardware 2.1J r1, firmware 2.1 r0, layout and firmware letter J, standard
     * application, 4 cylinders, serial code 1234, made 15/01/16.
     */
    private static byte[] plainInfo() {
        byte[] info = new byte[70];
        byte[] head = {99, 'A', 0x21, 'J', 1};
        System.arraycopy(head, 0, info, 0, head.length);
        byte[] text = "G4000001Jan 15 2016".getBytes(StandardCharsets.US_ASCII);
        System.arraycopy(text, 0, info, 5, text.length);
        byte[] firmware = {1, 'J', 2, 1, 0};
        System.arraycopy(firmware, 0, info, 24, firmware.length);
        text = "00001234Feb 01 2016".getBytes(StandardCharsets.US_ASCII);
        System.arraycopy(text, 0, info, 29, text.length);
        byte[] tail = {2, 1, 1, 1, 1, 0, 0, 0x04, (byte) 0xD2, 15, 1, 16};
        System.arraycopy(tail, 0, info, 48, tail.length);
        return info;
    }

    /**
     * Readings sections A to J (161 bytes), an engine idling on petrol: petrol injection 3.00 ms on
     * cylinders 1 to 4 (561 ticks of 1/187 ms), 800 RPM, average petrol time 3.00 ms, manifold
     * 0.35 bar, reducer 45.00 and gas 25.00 degrees, supply 13.80 V, tank sensor at half scale,
     * system state 3 (running on petrol), normal work, no errors; the rest 0.
     */
    private static byte[] idleReadings() {
        byte[] readings = new byte[161];
        byte[] head = {
                2, 49, 2, 49, 2, 49, 2, 49, 0, 0, 0, 0, 0, 0, 0, 0,    // petrol times, cylinders 1 to 8
                0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,        // gas times
                3, 32, 2, 49, 0, 0,                                    // RPM, average petrol and gas times
                0, 35, 0, 0, 0, 0,                                     // manifold, system and reducer pressure
                17, -108, 9, -60,                                      // reducer and gas temperature
                0, 0, 5, 100, -128, 0,                                 // loads, supply voltage, tank, light
                0, 3, 0};                                              // panel outputs, system state, work type
        System.arraycopy(head, 0, readings, 0, head.length);
        return readings;
    }

    /**
     * Configuration sections A to J (156 bytes): LPG, REG injectors, 4 cylinders, sequential, RPM
     * from the injectors, working pressure 10, to gas at 35 degrees and 400 RPM after 10 s, to
     * petrol below 0.5 bar, micro injection 2 ms, reducer and pressure sensors of the usual types,
     * KME PW gas level sensor with its LED thresholds, a DG4 panel with the buzzer on, the other
     * strategy values at their usual settings.
     */
    private static byte[] installedConfiguration() {
        return new byte[] {
                1, 2, 2, 105, 125, 38, 4, 1, 0, 3, 1, 3, -24, 13, -84, 1,
                -112, 0, 10, 7, -48, 1, -12, -1, 2, 49, 5, -36, 0, 50, 4, -1,
                -1, 1, 118, 2, 1, 2, -56, -113, 92, 40, -46, -106, 0, 0, 0, 0,
                0, -1, -1, 31, 64, 5, 29, 1, 118, 0, -6, 0, 69, 3, -24, 0,
                69, 25, -111, 0, 0, 0, 0, 0, 0, 1, 1, -1, 0, 0, 1, 1,
                0, 0, 1, 1, 0, 0, 0, 0, 1, 16, 1, 1, 1, 1, 20, 0,
                0, 0, 0, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1, 1, 1, 1,
                1, 1, 1, 1, 1, 1, 1, 0, 1, 0, 1, 1, 1, 1, 1, 1,
                1, 1, 1, 1, 1, 0, 0, 0, 1, 0, 1, 1, 1, 1, 0, 0,
                0, 0, 0, 0, -1, 4, 3, 32, 6, 1, 0, 0};
    }

    private int address(AbstractCommandProducer producer) {
        RWProtocoleCommand command = producer.createCommand(0);
        ByteArrayOutputStream frame = new ByteArrayOutputStream();
        try {
            command.writeFrame(frame);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        replyIds.put(frame.toByteArray()[0] & 0xFF, command.getCommandId());
        return command.getCommandId();
    }

    public void setSection(int subCommand, byte[] bytes) {
        sections.put(subCommand, bytes.clone());
    }

    /**
     * Changes bytes of a section in place, from the offset on, as a run or test sets what the
     * controller holds.
     */
    public void setBytes(int subCommand, int offset, int... values) {
        sections.compute(subCommand, (key, bytes) -> {
            byte[] changed = bytes.clone();
            for (int i = 0; i < values.length; i++) {
                changed[offset + i] = (byte) values[i];
            }
            return changed;
        });
    }

    public byte[] getSection(int subCommand) {
        byte[] bytes = sections.get(subCommand);
        return bytes == null ? null : bytes.clone();
    }

    public void onCommand(int subCommand, Reaction reaction) {
        reactions.put(subCommand, reaction);
    }

    /**
     * In its boot loader the controller answers every frame as the boot loader.
     */
    public void setBootLoader(boolean bootLoader) {
        this.bootLoader = bootLoader;
    }

    /**
     * Payloads of the well-formed requests received with this sub-command, oldest first.
     */
    public List<byte[]> getReceived(int subCommand) {
        List<byte[]> payloads = new ArrayList<>();
        synchronized (received) {
            for (byte[] request : received) {
                if ((request[0] & 0xFF) == subCommand) {
                    payloads.add(Arrays.copyOfRange(request, 1, request.length));
                }
            }
        }
        return payloads;
    }

    /**
     * Answers requests until the request stream ends. A frame with a wrong checksum, to an unknown
     * address or for a section it does not hold gets no answer.
     */
    public void serve(InputStream requests, OutputStream replies) throws IOException {
        DataInputStream in = new DataInputStream(requests);
        int header;
        while ((header = in.read()) != -1) {
            int length = in.readUnsignedByte();
            byte[] frame = new byte[length];
            frame[0] = (byte) header;
            frame[1] = (byte) length;
            in.readFully(frame, 2, length - 2);
            byte[] reply = answer(frame);
            if (reply != null) {
                replies.write(reply);
                replies.flush();
            }
        }
    }

    private byte[] answer(byte[] frame) {
        int crcLength = crc.getCrcLength();
        byte[] body = Arrays.copyOf(frame, frame.length - crcLength);
        Integer replyId = bootLoader ? Integer.valueOf(bootLoaderReplyId) : replyIds.get(frame[0] & 0xFF);
        if (!crc.verifyCrc(frame[frame.length - crcLength] & 0xFF, body) || replyId == null) {
            return null;
        }
        int subCommand = frame[2] & 0xFF;
        byte[] payload = Arrays.copyOfRange(body, 3, body.length);
        synchronized (received) {
            received.add(Arrays.copyOfRange(body, 2, body.length));
        }
        if (WRITES.containsKey(subCommand)) {
            sections.put(WRITES.get(subCommand), payload);
        }
        Reaction reaction = reactions.get(subCommand);
        if (reaction != null) {
            reaction.react(this, payload);
        }
        byte[] response;
        if (subCommand == ACTION || subCommand == OBD_ACTION) {
            response = new byte[] {payload[0], (byte) ACK};
        } else {
            Integer section = REPLY_SECTION.get(subCommand);
            response = sections.get(section == null ? subCommand : section);
        }
        return response == null ? null : frame(replyId, subCommand, response);
    }

    private byte[] frame(int replyId, int subCommand, byte[] response) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(replyId);
        out.write(3 + response.length + crc.getCrcLength());
        out.write(subCommand);
        out.write(response, 0, response.length);
        out.write(crc.computeCrc(out.toByteArray()));
        return out.toByteArray();
    }
}
