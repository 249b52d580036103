/*
 * Checks that a command reads back a reply frame built with the app's own writeFrame, and that a
 * frame whose check byte no longer matches CRC8 throws CRCException.
 */
package com.zenmezo.BTconnection.protocole;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.zenmezo.BTconnection.CRCException;
import com.zenmezo.BTconnection.protocole.CRC.CRC8;
import com.zenmezo.module.G4.G4CommandProducer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import org.junit.Test;

public class RWProtocoleCommandTest {

    /**
     * A reply is the request's frame with the command id in place of the header, so the app's own
     * writeFrame gives a well-formed reply to corrupt.
     */
    private static byte[] reply(byte[] response) throws Exception {
        RWProtocoleCommand reply = new G4CommandProducer(new CRC8()).createCommand(2);
        reply.setHeader(reply.getCommandId());
        reply.setPayload(response);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        reply.writeFrame(out);
        return out.toByteArray();
    }

    /**
     * The first read must succeed and return its response, so only the corrupted second read may
     * throw the expected exception.
     */
    @Test(expected = CRCException.class)
    public void replyWithWrongChecksumIsRejected() throws Exception {
        byte[] frame = reply(new byte[]{(byte) 0x80, 0x7F, 0x11});
        RWProtocoleCommand command = new G4CommandProducer(new CRC8()).createCommand(2);
        command.readFrame(new ByteArrayInputStream(frame));
        assertArrayEquals(new byte[]{(byte) 0x80, 0x7F, 0x11}, command.getResponse());

        // Changing only the frame's last byte is enough to make the second read fail its check.
        frame[frame.length - 1]++;
        new G4CommandProducer(new CRC8()).createCommand(2).readFrame(new ByteArrayInputStream(frame));
    }

    @Test
    public void replyWithoutResponseBytesIsRead() throws Exception {
        byte[] frame = reply(new byte[0]);
        // An empty payload still gives a frame that reads back, with readFrame returning 4.
        assertEquals(4, new G4CommandProducer(new CRC8()).createCommand(2).readFrame(new ByteArrayInputStream(frame)));
    }
}
