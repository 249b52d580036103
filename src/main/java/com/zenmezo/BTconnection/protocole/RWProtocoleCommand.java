/*
 * Encodes a command as a byte frame and decodes and checks its reply. writeFrame sends the header,
 * the total size, the subCommand, the payload, then a CRC over those bytes. readFrame waits for
 * data, reads the command id, length and subCommand, and checks them against this command. It then
 * reads the response bytes and a checksum and verifies the CRC over everything before the
 * checksum. setCrcAlgorithm must be called before either method, because both use crcAlgorithm.
 */
package com.zenmezo.BTconnection.protocole;

import com.zenmezo.BTconnection.CRCException;
import com.zenmezo.BTconnection.DataUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.SocketTimeoutException;

import org.apache.commons.io.IOUtils;
import org.apache.http.util.ByteArrayBuffer;

public class RWProtocoleCommand extends ProtocoleDataSet {
	private int retries = 0;	
	private CRCAlghoritm crcAlgorithm;
	private int timeout = 300;

	public RWProtocoleCommand() {}
	
	/**
	 * The frame has three header bytes, the payload and the CRC. For example, a 4-byte payload
	 * with a 1-byte CRC gives 3 + 4 + 1 = 8.
	 */
	private int computeFrameSize() {
		int payloadLength = (payload != null) ? payload.length : 0;
		int frameLength = 3 + payloadLength;
		return frameLength + crcAlgorithm.getCrcLength();
	}
	
	public int readFrame(InputStream is) throws IOException, InterruptedException {
		int readDataCount= 0;
		
		byte[] twoBytes = new byte[2];
		
		int bytesAvailable = is.available();
		int sleepCount = 0;
		// Wait up to 500 * 10 ms for the first byte
		while((bytesAvailable <= 0) && (sleepCount < 500)){
			sleepCount++;
			Thread.sleep(10);
			bytesAvailable = is.available();
		}
		
		// If no byte has arrived after about 5 seconds of polling, the read fails with a timeout.
		if(bytesAvailable <= 0){
			throw new SocketTimeoutException();
		}
		
		int readCommandId = is.read();
		
		IOUtils.read(is, twoBytes, 0, 2);
		
		frameLength = DataUtils.toUnsigned(twoBytes[0]);
		int readSubCommand = DataUtils.toUnsigned(twoBytes[1]);
		
		// The reply must echo this command's id and subCommand. Otherwise it is rejected before
		// the body is read.
		if(readCommandId != getCommandId() || readSubCommand != this.subCommand) {
			throw new IOException("Wrong Data readed");
		}
		
		// For example, a length of 8 with a 1-byte CRC leaves 4 response bytes. A result of zero
		// or less reads no body.
		int responseLength = frameLength - 3 - crcAlgorithm.getCrcLength();
		
		if(responseLength > 0) {
			response = new byte[responseLength];
			IOUtils.read(is, response, 0, responseLength);
		}
			
		
		// The checksum is read as a single byte, 0 to 255.
		checksum = is.read();
		
		// The CRC is checked over the id, the length, the subCommand and the response, which are
		// the same bytes the sender covered.
		ByteArrayBuffer baf = new ByteArrayBuffer(frameLength);
		baf.append(readCommandId);
		baf.append(frameLength);
		baf.append(subCommand);
		// A frame with no response bytes leaves response null; then only the header is covered.
		if (response != null) {
			baf.append(response, 0, response.length);
		}
		
		boolean hasValidCrc = crcAlgorithm.verifyCrc(checksum, baf.toByteArray());
		
		if (hasValidCrc) {
			readDataCount = baf.buffer().length;
		} else {
			throw new CRCException();
		}
		return readDataCount;
	}
	
	public int writeFrame(OutputStream os) throws IOException {
		int writeCount = 0;
		
		int messageSize = computeFrameSize();
		
		ByteArrayBuffer baf = new ByteArrayBuffer(messageSize);
		// Each int field is appended as one byte through ByteArrayBuffer.append(int).
		baf.append(this.header);
		baf.append(messageSize);
		baf.append(this.subCommand);
		
		if (payload != null) {
			baf.append(payload, 0, payload.length);
		}
		
		// The CRC covers the header through the payload and is appended last.
		int crc = crcAlgorithm.computeCrc(baf.toByteArray());
		
		baf.append(crc);
		
		os.write(baf.buffer());
		os.flush();
		
		writeCount = baf.buffer().length;
		
		return writeCount;
	}
	
	public void setCrcAlgorithm(CRCAlghoritm crcAlgorithm) {
		this.crcAlgorithm = crcAlgorithm;
	}
	
	public void setTimeout(int timeout) {
		this.timeout = timeout;
	}
}
