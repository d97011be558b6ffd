package net.alvovel.kxssh;

public class SshException extends Exception {

	/** Named by the failed status, with its cause */
	public SshException(SshErrorStatus status, Throwable cause) {
		// The message is the status constant's name, such as ACK_ERROR.
		super(status.name(), cause);
	}
}
