/*
 * Uploads a local file to an FTP server and reports the outcome through the volatile STATUS field,
 * which checkResult returns for polling. The upload runs either on the caller's thread through
 * upload or on a background UploadThread through uploadInThread. upload connects, logs in, sets
 * binary passive stream transfer, creates each directory of the path below the login directory,
 * enters it, stores the file and deletes the local copy on success. setStatus drops writes from an
 * UploadThread that is no longer mThread, so after reset or a newer uploadInThread a stale upload
 * cannot change the status. A caller can poll checkResult until STATUS leaves RESULT_RUNING.
 */
package com.elbelix.etthree.utils;

import android.util.Log;

import com.elbelix.etthree.etmedia.fragment.EtMediajni;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPClientConfig;
import org.apache.commons.net.ftp.FTPReply;

public class FtpUtil {
	
	private static final String TAG = "FtpUtil";
	
	public static final int RESULT_FAIL = -1;
	public static final int RESULT_RUNING = 0;
	public static final int RESULT_SUCCESS = 1;
	
	/**
	 * Written only through setStatus or reset; volatile so a polling thread sees the upload
	 * thread's latest write.
	 */
	public volatile int STATUS = RESULT_RUNING;
	
    
    @SuppressWarnings("deprecation")
	public void upload(String ip,int port,  String username, String password, 
		  String path,String filename,String mp3File)
			throws Exception {
		 
    	setStatus(RESULT_RUNING);
    	
        FTPClient ftp = new FTPClient(); 
        ftp.setControlEncoding("UTF-8");
        ftp.connect(ip,port);  
        int reply = ftp.getReplyCode();
        if(!FTPReply.isPositiveCompletion(reply)){  
        	ftp.disconnect();  
        	setStatus(RESULT_FAIL);
        	return;
        }  
        
        ftp.login(username, password); 
        reply = ftp.getReplyCode();
        if(!FTPReply.isPositiveCompletion(reply)){  
        	ftp.disconnect();
        	setStatus(RESULT_FAIL);
        	return;
        }
        // The system reply starts with the server type word, such as "UNIX" in "UNIX Type: L8";
        // that first token selects the listing parser config.
        String  configur  =  ftp.getSystemType().split(" ")[0];
        FTPClientConfig conf  =   new  FTPClientConfig(configur);
        conf.setServerLanguageCode("zh");
        ftp.configure(conf);
        ftp.setFileType(FTPClient.BINARY_FILE_TYPE);
        ftp.enterLocalPassiveMode();
        ftp.setFileTransferMode(org.apache.commons.net.ftp.FTP.STREAM_TRANSFER_MODE);
        String basePath = ftp.printWorkingDirectory();
        // Index 0 is skipped because a leading "/" makes dirs[0] empty: with basePath "/home" and
        // path "/a/b" this creates "/home/a" then "/home/a/b". makeDirectory results are ignored,
        // so existing directories are fine and only the later change of directory decides success.
        // A path without "/" leaves the target at basePath.
        String[] dirs = path.split("/");
        StringBuilder sb = new StringBuilder();
        sb.append(basePath);
        for(int i = 1;i < dirs.length;i++){
        	sb.append("/");
        	sb.append(dirs[i]);
        	ftp.makeDirectory(sb.toString());
        }
        // The result is logged; if the directory cannot be entered the upload ends with RESULT_FAIL.
        boolean isOk = ftp.changeWorkingDirectory(sb.toString());
        Log.d("ftp_file_interface", "upload change = " + sb.toString() + " == result :" + isOk);
        if(!isOk){
        	setStatus(RESULT_FAIL);
        	logoutAndDisconnect(ftp);
        	return;
        }
        Log.d("ftp_file_interface", "upload uploadFileName =" + filename);
        Log.d("ftp_file_interface", "upload srcFilePath =" + mp3File);
        
        File srcFile = new File(mp3File);
        InputStream local;
        try {
        	// If the source cannot be opened the status is set to failed and the session closed
        	// before the exception is rethrown; in UploadThread.run the status is then already
        	// RESULT_FAIL, so it is left as is.
        	local = new java.io.FileInputStream(srcFile);
        } catch (Exception e) {
        	setStatus(RESULT_FAIL);
        	logoutAndDisconnect(ftp);
        	throw e;
        }
        
        try {
        	 boolean upResult = ftp.storeFile(filename, local);  
             Log.d("ftp_file_interface", "upload: " + upResult);
             
             EtMediajni.getInstance().EtLog("FTP Upload Result = " + upResult);
             
             if(upResult)
             {
            	 setStatus(RESULT_SUCCESS);
            	 //上传成功后删除源文件
                 srcFile.delete();
             }
             else
             {
            	 setStatus(RESULT_FAIL);
             }
		} catch (Exception e) {
			Log.d("ftp_file_interface", "upload err:" + e.getMessage());
			setStatus(RESULT_FAIL);
		}finally {
			local.close();
            logoutAndDisconnect(ftp);
		}
        
    }
    
	/**
	 * The thread started by the latest uploadInThread, or null after reset; setStatus compares
	 * against it to drop writes from older threads.
	 */
	private volatile UploadThread mThread;
	
    /**
     * Synchronized with reset so a status write cannot land between reset clearing STATUS and
     * detaching mThread. Calls from threads other than UploadThread, such as a direct upload call,
     * always write.
     */
    private synchronized void setStatus(int status){
    	Thread t = Thread.currentThread();
    	if(t instanceof UploadThread && t != mThread){
    		return;
    	}
    	STATUS = status;
    }
    
    private static void logoutAndDisconnect(FTPClient ftp) throws java.io.IOException {
    	try {
    		ftp.logout();
    	} finally {
    		ftp.disconnect();
    	}
    }
	
    /**
     * Each call replaces mThread; an earlier thread keeps running but its status writes are
     * ignored from then on.
     */
    public void uploadInThread(String ip,int port,  String username,String password, 
  		  String path,String filename,String mp3File){
    	mThread = new UploadThread(ip,port,username,password,path,filename,mp3File);
    	mThread.start();
    }
    
    /**
     * RESULT_RUNING is returned both before any upload has started and while one is in progress.
     */
    public int checkResult(){
    	Log.d("ftp_file_interface", "upload checkResult STATUS =" + STATUS);
    	return STATUS;
    }
    
    /**
     * Once mThread is null, any status write from the interrupted thread is dropped by the check
     * in setStatus, so STATUS stays RESULT_RUNING until a new upload reports.
     */
    public synchronized void reset(){
    	STATUS = RESULT_RUNING;
    	if(mThread != null){
    		try {
    			mThread.interrupt();
			} catch (Exception e) {
				e.printStackTrace();
			}
    		mThread = null;
    	}
    }
    
    class UploadThread extends Thread{
    	
    	
    	String ip;
    	int port;
    	String username;
    	String password;
    	String path;
    	String filename;
    	String mp3File;
    	
    	public UploadThread(String ip,int port,  String username,String password, 
    	  		  String path,String filename,String mp3File ){
    		super();
    		this.ip = ip;
    		this.port = port;
    		this.username =username;
    		this.password = password;
    		this.path = path;
    		this.filename = filename;
    		this.mp3File = mp3File;
    	}
    	
    	/**
    	 * Exceptions are printed, not rethrown, and end a still-running upload with RESULT_FAIL;
    	 * a failing logout after a stored file keeps RESULT_SUCCESS.
    	 */
    	public void run(){
    		try {
				upload(ip, port, username, password, path, filename, mp3File);
			} catch (Exception e) {
				e.printStackTrace();
				if(STATUS == RESULT_RUNING){
					setStatus(RESULT_FAIL);
				}
			}
    	}
    	
    }

    
}
