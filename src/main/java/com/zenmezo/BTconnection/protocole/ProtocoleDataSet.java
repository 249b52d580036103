/*
 * Holds the fields of one request or response frame. The fields are package-private so that
 * RWProtocoleCommand can read and fill them directly. header, commandId and subCommand identify
 * the frame, payload is sent, and response and checksum are filled when a reply is read.
 */
package com.zenmezo.BTconnection.protocole;

public class ProtocoleDataSet {
	
	int header;
	int frameLength;
	int commandId;
	int subCommand;
	byte[] payload;
	byte[] response;
	int checksum;
	
	public ProtocoleDataSet() {
		
	}
	
	public int getCommandId() {
		return commandId;
	}
	
	public void setHeader(int header) {
		this.header = header;
	}

	public void setPayload(byte[] payload) {
		this.payload = payload;
	}
	
	public void setSubCommand(int subCommand) {
		this.subCommand = subCommand;
	}
	
	public byte[] getResponse() {
		return this.response;
	}
	
	public void setCommandId(int commandId) {
		this.commandId = commandId;
	}
}
