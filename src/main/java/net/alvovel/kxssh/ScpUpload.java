package net.alvovel.kxssh;

import java.io.File;

/**
 * A remotePath ending in '/' names a destination path rather than the file.
 */
public interface ScpUpload  extends SshStatusProvider {

	/**
	 * Upload a local file over SCP
	 * 
	 * @param localFile
	 *            the local file to send
	 * @param remotePath
	 *            the remote destination file (or path, if ends with a '/')
	 */
	public void upload(File localFile, String remotePath) throws SshException;
}
