/*
 * Copies one file over SCP in either direction, opening a fresh SSH session per call: it loads the
 * default known-hosts file, connects, logs in by password, then transfers. Status changes and byte
 * counts go to an optional listener. The client registers itself as the SCP transfer listener, so
 * each file reports progress against that file's size. Failures map to an error status by stage
 * reached and exception type, are reported, and are rethrown as SshException, while the finally
 * block always closes the session.
 */
package net.alvovel.kxssh;

import static net.alvovel.kxssh.SshErrorStatus.*;
import static net.alvovel.kxssh.SshOperationStatus.*;

import java.io.*;
import java.net.*;

import net.schmizz.sshj.SSHClient;
import net.schmizz.sshj.common.*;
import net.schmizz.sshj.xfer.*;
import net.schmizz.sshj.xfer.scp.*;

public class SshClient implements SftpClient, TransferListener {

	private final String host, user, password;
	private final int port;
	private SshStatusListener listener;

	/** For the SSH server at host:port, as user with password */
	public SshClient(String host, int port, String user, String password) {
		this.host = host;
		this.port = port;
		this.user = user;
		this.password = password;
	}

	public void download(String remotePath, File localFile) throws SshException {
		transfer(false, remotePath, localFile.getPath());
	}

	public void upload(File localFile, String remotePath) throws SshException {
		transfer(true, localFile.getPath(), remotePath);
	}

	private void transfer(boolean upload, String source, String target) throws SshException {
		updateStatus(STARTING);
		SSHClient ssh = new SSHClient();
		// Failures before the transfer stage, such as an unverifiable host key or rejected
		// password, report SESSION_ERROR.
		SshErrorStatus error = SESSION_ERROR;
		try {
			updateStatus(CONNECTING);
			ssh.loadKnownHosts();
			ssh.connect(host, port);
			ssh.authPassword(user, password);
			updateStatus(CONNECTED);
			// From here, failures default to FILE_OPEN_ERROR unless the type checks below override
			// it.
			error = FILE_OPEN_ERROR;
			SCPFileTransfer scp = ssh.newSCPFileTransfer();
			scp.setTransferListener(this);
			updateStatus(upload ? UPLOADING : DOWNLOADING);
			if (upload)
				scp.upload(source, target);
			else
				scp.download(source, target);
		} catch (IOException e) {
			if (e instanceof UnknownHostException)
				error = HOSTNAME_ERROR;
			else if (e instanceof SCPRemoteException)
				error = ACK_ERROR;
			updateStatus(error);
			throw new SshException(error, e);
		} finally {
			// Also runs after the rethrow, so a failure reads error, DISCONNECTING, DISCONNECTED
			// to the listener.
			updateStatus(DISCONNECTING);
			IOUtils.closeQuietly(ssh);
			updateStatus(DISCONNECTED);
		}
	}

	/**
	 * Returning this client makes files inside nested directories report progress too.
	 */
	public TransferListener directory(String name) {
		return this;
	}

	public StreamCopier.Listener file(String name, long size) {
		return transferred -> updateProgress(transferred, size);
	}

	public void setStatusListener(SshStatusListener listener) {
		this.listener = listener;
	}

	public void updateProgress(long bytesTransferred, long totalBytes) {
		if (listener != null)
			listener.onUpdateProgress(bytesTransferred, totalBytes);
	}

	public void updateStatus(SshStatus status) {
		if (listener != null)
			listener.onUpdateStatus(status);
	}
}
