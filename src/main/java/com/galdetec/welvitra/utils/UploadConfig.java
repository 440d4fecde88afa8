/*
 * Desktop program that uploads a local version.xml over FTP. main resolves PATH against the
 * working directory and calls uploadXml, which connects on port 21 and logs in with credentials
 * from environment variables. It then sets up the client from the server's system type and stores
 * the file under its own name in remotePath. An early failure disconnects and returns without a
 * message, and the result of the store is printed.
 */
package com.galdetec.welvitra.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPClientConfig;
import org.apache.commons.net.ftp.FTPReply;

public class UploadConfig {
    private String remotePath = "resources/soft/app";
    public static final String IP = "203.0.113.10";
    // The FTP account comes from the environment of whoever runs the upload, not from the source.
    public static final String NAME = System.getenv("UPLOAD_FTP_NAME");
    public static final String PW = System.getenv("UPLOAD_FTP_PW");

    /**
     * A relative, backslash-separated path, so it resolves only when the program runs from the
     * matching directory on Windows.
     */
    public static final String PATH = "app\\src\\main\\java\\com\\galdetec\\etalk\\utils\\version.xml";

    private FTPClient ftpClient;

    public static void main(String[] args) {
        File file = new File(PATH);
        System.out.println("file  " + file.getAbsolutePath());
        try {
            new UploadConfig().uploadXml(file);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void uploadXml(File file) throws Exception {

        ftpClient = new FTPClient();
        ftpClient.setControlEncoding("UTF-8");
        ftpClient.connect(IP, 21);
        // A connect reply outside the 2xx range disconnects and ends the upload quietly.
        if (!FTPReply.isPositiveCompletion(ftpClient.getReplyCode())) {
            ftpClient.disconnect();
            return;
        }
        ftpClient.login(NAME, PW);

        if (!FTPReply.isPositiveCompletion(ftpClient.getReplyCode())) {
            ftpClient.disconnect();
            return;
        }
        // The first word of the system reply picks the listing parser; for example, "UNIX Type:
        // L8" yields "UNIX".
        FTPClientConfig conf = new FTPClientConfig(ftpClient
                .getSystemType().split(" ")[0]);
        conf.setServerLanguageCode("zh");
        ftpClient.configure(conf);

        // In active mode the server opens the data connection back to this client. Binary type
        // sends the file's bytes unchanged.
        ftpClient.enterLocalActiveMode();
        ftpClient.setFileType(FTPClient.BINARY_FILE_TYPE);
        ftpClient.setFileTransferMode(FTP.STREAM_TRANSFER_MODE);

        try {
            // The nested finally blocks log out and then disconnect even when the store throws,
            // and disconnect still runs if logout throws.
            if (!ftpClient.changeWorkingDirectory(remotePath)) {
                System.out.println("upload result== false");
                return;
            }
            InputStream inputStream = new FileInputStream(file);
            try {
                boolean b = ftpClient.storeFile(file.getName(), inputStream);
                System.out.println("upload result== " + b);
            } finally {
                inputStream.close();
            }
        } finally {
            try {
                ftpClient.logout();
            } finally {
                ftpClient.disconnect();
            }
        }
    }
}
