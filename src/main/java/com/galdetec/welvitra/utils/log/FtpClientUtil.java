/*
 * Uploads a batch of local files over FTP through one static client shared by every method. The
 * calls run in order: login, then changeDir if needed, then uploadFiles or upload, then loginOut.
 * The static stopUpload flag is checked between files and between 1024-byte chunks, so setting it
 * ends a batch early. Per-file outcomes reach the optional onUpdateProgress listener through
 * uploadResult.
 */
package com.galdetec.welvitra.utils.log;

import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.util.ArrayList;

import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPClientConfig;
import org.apache.commons.net.ftp.FTPReply;

public class FtpClientUtil {
    public static final int RESULT_FAIL = -1;
    public static final int RESULT_RUNING = 0;
    public static final int RESULT_SUCCESS = 1;
    public static boolean stopUpload = false;
    public static onUpdateProgress onUpdateProgress;
    private static final String TAG = "FtpClientUtil";
    private static FTPClient ftpClient;
    private static long step = 0L;
    private static long process = 0L;
    private static long localreadbytes = 0L;
    public int STATUS = RESULT_RUNING;

    /**
     * Connects and logs in, then switches to passive binary stream mode.
     *
     * @return true if connected and logged in
     */
    public static boolean login(String host, int port, String userName, String password) {
        try {
            ftpClient = new FTPClient();
            ftpClient.setControlEncoding("UTF-8");
            ftpClient.connect(host, port);
            // The greeting reply is checked separately; a code that is not a positive completion
            // closes the socket and returns false.
            int reply = ftpClient.getReplyCode();
            if (!FTPReply.isPositiveCompletion(reply)) {
                ftpClient.disconnect();
                return false;
            }
            ftpClient.login(userName, password);

            // The boolean that login returns is not used; the reply code read after it decides
            // success, again with a disconnect on failure.
            reply = ftpClient.getReplyCode();
            if (!FTPReply.isPositiveCompletion(reply)) {
                ftpClient.disconnect();
                return false;
            }
            // Uses the first word of the SYST reply, e.g. UNIX from "UNIX Type: L8", as the parser
            // key.
            FTPClientConfig config = new FTPClientConfig(ftpClient.getSystemType().split(" ")[0]);
            config.setServerLanguageCode("zh");
            ftpClient.configure(config);
            ftpClient.setFileType(FTP.BINARY_FILE_TYPE);
            ftpClient.enterLocalPassiveMode();
            ftpClient.setFileTransferMode(FTP.STREAM_TRANSFER_MODE);
        } catch (Exception e) {
            // Any exception yields false without a disconnect.
            return false;
        }
        return true;
    }

    /**
     * Creates each level of the given path and changes into it.
     */
    public static boolean changeDir(final String filePath) {
        boolean flag = false;
        StringBuilder builder = null;
        try {
            String[] dirs = filePath.split("/");
            builder = new StringBuilder();
            // Starts at 1 because a leading slash makes element 0 empty: "/logs/a" creates /logs
            // and then /logs/a.
            for (int i = 1; i < dirs.length; i++) {
                builder.append("/").append(dirs[i]);
                // The result of makeDirectory is ignored, so levels that already exist do not stop
                // the walk.
                ftpClient.makeDirectory(builder.toString());//设置各层目录
            }
            // The returned flag reflects only this final change into the full path.
            flag = ftpClient.changeWorkingDirectory(builder.toString());
        } catch (IOException err) {
            err.printStackTrace();
        }
        Log.d("ftp_file_interface", "upload change = " + builder.toString() + " == result :" + flag);
        return flag;
    }

    /**
     * Uploads the files one by one until stopped.
     */
    public static void uploadFiles(ArrayList<File> apkFiles, long treeSize) {
        // Cleared at the start of each batch, so a stop affects only the batch that is running
        // when it is set.
        stopUpload = false;
        int fileSize = apkFiles.size();
        // Integer division: a treeSize of 250000 gives 2500, and anything under 100 gives 0.
        step = treeSize / 100;
        process = 0L;
        localreadbytes = 0L;
        for (int i = 0; i < fileSize; i++) {
            if (stopUpload)
                break;
            File file = apkFiles.get(i);
            String fileName = file.getName();
            // upload catches its own exceptions, so one failing file does not end the loop.
            upload(fileName, file.getAbsolutePath());
        }
    }

    public static void upload(String fileName, String file) {
        try {
            Log.d("ftp_file_interface", "upload uploadFileName =" + fileName);
            Log.d("ftp_file_interface", "upload srcFilePath =" + file);
            uploadFile(fileName, new File(file));
        } catch (Exception e) {
            Log.d("ftp_file_interface", "upload err:" + e.getMessage());
            // Failures are reported as false with the name that was passed in.
            if (FtpClientUtil.onUpdateProgress != null) {
                FtpClientUtil.onUpdateProgress.uploadResult(false, fileName);
            }
        }
    }

    /**
     * Streams the file to the server under the given name.
     */
    public static void uploadFile(String fileName, File file) throws IOException {
        RandomAccessFile raf = new RandomAccessFile(file, "r");
        OutputStream out = ftpClient.storeFileStream(new String(fileName.getBytes("UTF-8")));
        Log.d("ftp_file_interface", "uploadFile out:" + out);
        // A null stream means the server refused the transfer; the method returns without calling
        // the listener.
        if (null == out) {
            raf.close();
            return;
        }
        byte[] bytes = new byte[1024];
        int c;
        while ((c = raf.read(bytes)) != -1) {
            // On a stop, the loop breaks, and the partial data is still flushed, closed and
            // completed below.
            if (stopUpload)
                break;
            out.write(bytes, 0, c);
        }
        Log.d("ftp_file_interface", "uploadFile write done:");
        out.flush();
        raf.close();
        out.close();
        boolean result = false;
        try {
            // Needed after closing a storeFileStream stream, to read the final reply of the
            // transfer before the client can send another command.
            result = ftpClient.completePendingCommand();
            if(null != FtpClientUtil.onUpdateProgress){
                FtpClientUtil.onUpdateProgress.uploadResult(result, file.getName());
            }
            Log.d("ftp_file_interface", "completePendingCommand ok:" + result);
        } catch (Exception que) {
            que.printStackTrace();
            Log.d("ftp_file_interface", "completePendingCommand err:" + que.getMessage());
        }
    }

    public static void loginOut() {
        try {
            if (null != ftpClient) {
                if (ftpClient.isConnected()) {
                    ftpClient.logout();
                    ftpClient.disconnect();
                    ftpClient = null;
                }
            }
        } catch (Exception ex) {
            Log.d("ftp_file_interface", "loginOut err:" + ex.getMessage());
            ex.printStackTrace();
        }
    }

    public static void setOnUpdateProgress(onUpdateProgress progress) {
        onUpdateProgress = progress;
    }

    public interface onUpdateProgress {
        void update(long process);

        /**
         * Receives true only when the server confirms completion.
         */
        void uploadResult(boolean result, String fileName);
    }
}
