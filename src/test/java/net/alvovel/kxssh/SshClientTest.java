/*
 * Starts an in-process SSH server with SCP and a password check, then drives the client against
 * it. The listener appends each status and progress update to one string, which the final regex
 * checks in order: a failed attempt before the host key is trusted, an upload, a download with a
 * byte-exact comparison, and a missing remote file.
 */
package net.alvovel.kxssh;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;

import org.apache.sshd.common.config.keys.*;
import org.apache.sshd.scp.server.*;
import org.apache.sshd.server.*;
import org.apache.sshd.server.keyprovider.*;
import org.junit.*;
import org.junit.rules.TemporaryFolder;

public class SshClientTest implements SshStatusListener {

	private static final SshServer server = SshServer.setUpDefaultServer();
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	/**
	 * JUnit builds each test instance after the class setup has started the server, so this reads
	 * its bound port.
	 */
	private final SshClient client = new SshClient("localhost", server.getPort(), "me", "pw");
	private String seen = "";

	@BeforeClass
	public static void start() throws Exception {
		server.setKeyPairProvider(new SimpleGeneratorHostKeyProvider());
		server.setPasswordAuthenticator((user, password, session) -> password.equals("pw"));
		server.setCommandFactory(new ScpCommandFactory());
		server.start();
	}

	public void onUpdateProgress(long bytesTransferred, long totalBytes) {
		seen += bytesTransferred + "/" + totalBytes + " ";
	}

	public void onUpdateStatus(SshStatus status) {
		seen += status + " ";
	}

	@Test
	public void transfersReportStatusesAndErrors() throws Exception {
		byte[] data = new byte[100000];
		File file = folder.newFile("file"), copy = folder.newFile(), ssh = folder.newFolder(".ssh");
		Files.write(file.toPath(), data);
		client.setStatusListener(this);
		// Points the known-hosts lookup at the temporary folder, where no known_hosts exists yet,
		// so the next call fails with SESSION_ERROR.
		System.setProperty("user.home", ssh.getParent());
		assertThrows(SshException.class, () -> client.download(file + "", copy));
		// The wildcard host pattern trusts the server's generated key for localhost.
		Files.write(ssh.toPath().resolve("known_hosts"), ("* " + PublicKeyEntry.toString(server.getKeyPairProvider().loadKeys(null).iterator().next().getPublic())).getBytes());
		// The trailing slash keeps the name "file", which the next line downloads.
		client.upload(file, ssh + "/");
		client.download(ssh + "/file", copy);
		assertArrayEquals(data, Files.readAllBytes(copy.toPath()));
		assertThrows(SshException.class, () -> client.download("/missing", copy));
		// The download must report progress ending at 100000/100000, and the missing file must
		// give ACK_ERROR.
		assertTrue(seen.matches(".*SESSION_ERROR .*UPLOADING .* STARTING CONNECTING CONNECTED DOWNLOADING (\\d+/100000 )*100000/100000 DISCONNECTING DISCONNECTED .* ACK_ERROR DISCONNECTING DISCONNECTED "));
	}
}
