/*
 * Combines download, upload and their shared status reporting into one type.
 */
package net.alvovel.kxssh;

public interface SftpClient extends ScpDownload, ScpUpload {

}
