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
     * Starts as a plain G4 of version J: standard application, no OBD or premium feature enabled,
     * every section but the identification zero, each as long as the app reads it at version J.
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
        int[][] zeroSections = {{SESSION_VARIABLES, 11}, {READINGS, 161}, {CONFIGURATION, 156},
                {CALIBRATION_PARAMS, 14}, {MODEL, 68}, {EEPROM_ERRORS, 77}, {FREEZE_FRAMES, 80}, {PANEL, 29},
                {OBD_READINGS, 72}, {OBD_ERRORS, 34}, {OBD_CONFIGURATION, 34}, {OBD_EXTRA_READINGS, 10}};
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
