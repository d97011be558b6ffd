package net.alvovel.kxssh;

/**
 * Receives calls from an SshStatusProvider; progress is given as bytes transferred so far against
 * the total.
 */
public interface SshStatusListener {

	/**
	 * Call to update the listener of the progress
	 * @param bytesTransferred the number of bytes transferred
	 * @param totalBytes the total number of bytes to transfer
	 */
	void onUpdateProgress(long bytesTransferred, long totalBytes);

	/**
	 * Call to update the listener of the status
	 * @param status the current status
	 */
	void onUpdateStatus(SshStatus status);

	
}
