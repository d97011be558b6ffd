package net.alvovel.kxssh;

/**
 * updateProgress and updateStatus report to the listener passed to setStatusListener.
 */
public interface SshStatusProvider {

	/**
	 * Set the status listener
	 * @param listener a Status listener
	 */
	public void setStatusListener(SshStatusListener listener);

	/**
	 * Update the progress
	 * @param bytesTransferred the number of bytes transferred
	 * @param totalBytes the total number of bytes to transfer
	 */
	public void updateProgress(long bytesTransferred, long totalBytes);

	/**
	 * Update the status
	 * @param status the current status
	 */
	public void updateStatus(SshStatus status);

	
}
