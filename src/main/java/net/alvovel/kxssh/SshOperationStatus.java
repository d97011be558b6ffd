/*
 * Stages of an SSH operation, usable wherever an SshStatus is expected.
 */
package net.alvovel.kxssh;

public enum SshOperationStatus implements SshStatus {
	STARTING,
	CONNECTING,
	CONNECTED,
	DOWNLOADING,
	UPLOADING,
	DISCONNECTING,
	DISCONNECTED
}
