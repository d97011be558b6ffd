/*
 * Mutable holder for the result of one read: the byte count asked for, the byte count read, and
 * the buffer. Each stays zero or null until its setter runs.
 */
package net.alvovel.kxssh;

public class IOChannelReadReply {

	private int bytesRequested;
	private int bytesRead;
	private byte[] buffer;

	public IOChannelReadReply() {
	}

	public void setBytesRequested(int bytesRequested) {
		this.bytesRequested = bytesRequested;
	}

	public void setBytesRead(int bytesRead) {
		this.bytesRead = bytesRead;
	}

	public void setBuffer(byte[] buffer) {
		this.buffer = buffer;
	}

	public int getBytesRequested() {
		return bytesRequested;
	}
	
	public int getBytesRead() {
		return bytesRead;
	}

	/**
	 * Returns the stored array reference itself, not a copy.
	 */
	public byte[] getBuffer() {
		return buffer;
	}
}
