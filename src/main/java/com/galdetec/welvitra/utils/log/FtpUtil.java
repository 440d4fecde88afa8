/*
 * Sends one file, typically the current log file, to an FTP server whose host and user name come
 * from the app's manifest meta-data. The file goes into a directory named for today's date, and
 * the local copy is removed once the server accepts it. Each upload call builds and tears down its
 * own client, and uploadInThread runs it off the calling thread.
 */
package com.galdetec.welvitra.utils.log;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.galdetec.welvitra.contant.UrlManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPClientConfig;
import org.apache.commons.net.ftp.FTPReply;

public class FtpUtil {
    private static final String TAG = "FtpUtil";
    private static DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
    private static String remotePath = "/home/android" + File.separator + dateFormat.format(new Date());
    private static FTPClient ftpClient;

    /**
     * Uploads the file into today's remote directory and deletes it locally on success.
     */
    public static synchronized void upload(Context context, File file) throws Exception {
        if(!file.exists())
            return;
        // Recomputed on each call so a long-running process uses the current day, not the day the
        // class loaded.
        remotePath = "/home/android" + File.separator + dateFormat.format(new Date());
        ftpClient = new FTPClient();
        ftpClient.setControlEncoding("UTF-8");
        int reply;
        PackageManager packageManager = context.getPackageManager();
        // The GET_META_DATA flag is needed here, or metaData is not filled in.
        ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
        try {
            ftpClient.connect(applicationInfo.metaData.getString("et_ftp_server"),UrlManager.et_ftp_port);
            reply = ftpClient.getReplyCode();
            if (!FTPReply.isPositiveCompletion(reply)) {
                ftpClient.disconnect();
                return;
            }
            //userName password
            ftpClient.login(applicationInfo.metaData.getString("ftp_username"), "FTP_PASSWORD_PLACEHOLDER");
            reply = ftpClient.getReplyCode();
            if (!FTPReply.isPositiveCompletion(reply)) {
                ftpClient.disconnect();
                return;
            }
            FTPClientConfig config = new FTPClientConfig(ftpClient.getSystemType().split(" ")[0]);
            config.setServerLanguageCode("zh");
            ftpClient.configure(config);
            ftpClient.enterLocalPassiveMode();
            ftpClient.setFileType(FTP.BINARY_FILE_TYPE);
            ftpClient.setFileTransferMode(FTPClient.STREAM_TRANSFER_MODE);
            ftpClient.makeDirectory(remotePath);
            ftpClient.changeWorkingDirectory(remotePath);
            InputStream inputStream = new FileInputStream(file);
            boolean result;
            try {
                // STOU lets the server choose a unique name, so repeated uploads of the same log
                // file do not overwrite each other.
                result = ftpClient.storeUniqueFile(file.getName(),inputStream);
            } finally {
                inputStream.close();
            }
            Log.d(TAG, "upload: " + result);
            if(result){
                // Deleting only on success keeps the file of a failed upload for a later try;
                // EtLog recreates it with a fresh header on its next write.
                file.delete();
            }
            ftpClient.logout();
        } finally {
            // Runs on every exit, including the early returns and exceptions, so no connection
            // outlives the call.
            if (ftpClient.isConnected()) {
                ftpClient.disconnect();
            }
        }
    }

    /**
     * Uploads the current log file on a background thread.
     */
    public static void uploadInThread(final Context context) {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Relies on the context and file name that EtLog stored in setDebugMode, not
                    // on the context passed here.
                    File file = new File(EtLog.getLogFile());
                    upload(context, file);
                } catch (Exception e) {
                    // Failures are only printed; the caller gets no result.
                    e.printStackTrace();
                }
            }
        });
        thread.start();
    }

}
