package net.alvovel.kxssh;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;

import org.apache.sshd.scp.server.ScpCommandFactory;
import org.apache.sshd.server.SshServer;
import org.apache.sshd.server.keyprovider.SimpleGeneratorHostKeyProvider;
import org.junit.*;
import org.junit.rules.TemporaryFolder;

public class SshClientTest implements SshStatusListener {

	private static final SshServer server = SshServer.setUpDefaultServer();
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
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

	private SshClient client(String password) {
		SshClient client = new SshClient("localhost", server.getPort(), "me", password);
		client.setStatusListener(this);
		return client;
	}

	@Test
	public void transfersReportStatusesAndErrors() throws Exception {
		byte[] data = new byte[100000];
		File file = folder.newFile("file"), copy = folder.newFile();
		Files.write(file.toPath(), data);
		client("pw").upload(file, folder.newFolder("up") + "/");
		client("pw").download(folder.getRoot() + "/up/file", copy);
		assertArrayEquals(data, Files.readAllBytes(copy.toPath()));
		assertTrue(seen.matches(".*UPLOADING .* STARTING CONNECTING CONNECTED DOWNLOADING (\\d+/100000 )*100000/100000 DISCONNECTING DISCONNECTED "));
		assertThrows(SshException.class, () -> client("no").download("", copy));
		assertThrows(SshException.class, () -> client("pw").download("/missing", copy));
		assertTrue(seen.matches(".* SESSION_ERROR .* ACK_ERROR DISCONNECTING DISCONNECTED "));
	}
}
