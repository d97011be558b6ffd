package net.alvovel.kxssh;

/**
 * Ssh Status Markers
 */
public interface SshStatus {

}
