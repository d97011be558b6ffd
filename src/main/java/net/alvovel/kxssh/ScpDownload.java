package net.alvovel.kxssh;

import java.io.File;

/**
 * The download side of SCP; status and progress are reported through SshStatusProvider.
 */
public interface ScpDownload extends SshStatusProvider {

	/**
	 * Download a remote file over SCP
	 * 
	 * @param remotePath
	 *            The path to the remote file
	 * @param localFile
	 *            The local destination file
	 */
	public void download(String remotePath, File localFile) throws SshException;
}
