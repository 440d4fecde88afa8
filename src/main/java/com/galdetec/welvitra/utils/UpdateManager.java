/*
 * Checks for, downloads and installs an app update. getInstance keeps one shared object and the
 * current Context, and checkUpdate fetches version.xml through OssUtil. listNodes flattens that
 * file into mHashMap, and mHandler then compares the server versionCode with the installed one.
 * When the server is newer, a dialog offers the update; confirming it switches the dialog to its
 * progress layout, and downloadApk streams the APK on a new thread. That thread posts DOWNLOADING
 * percentages and DOWNLOAD_FINISHED to mHandler, which validates the file and starts the
 * installer, while isChecking blocks overlapping checks and cancelUpdate stops the download loop.
 */
package com.galdetec.welvitra.utils;

import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.NotificationCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.GetObjectRequest;
import com.alibaba.sdk.android.oss.model.GetObjectResult;
import com.elbelix.etthree.utils.StorageUtil;
import com.galdetec.welvitra.R;
import com.galdetec.welvitra.aliyun.oss.OssUtil;
import com.galdetec.welvitra.baseadapter.ViewHolder;
import com.galdetec.welvitra.fragments.BaseDialogFragment;
import com.galdetec.welvitra.fragments.DialogViewListener;
import com.galdetec.welvitra.fragments.EDialog;
import com.galdetec.welvitra.utils.log.EtLog;
import com.galdetec.welvitra.views.ToastFragment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;

import org.dom4j.Document;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;

public class UpdateManager implements View.OnClickListener{

    /**
     * Created on the first getInstance call and reused by every later call.
     */
    private static UpdateManager mInstance = null;
    private static final String TAG = UpdateManager.class.getSimpleName();
    /* 下载中 */
    private static final int DOWNLOADING = 2;
    /* 下载成功 */
    private static final int DOWNLOAD_FINISHED = 3;
    private static final int NO_UPDATE = 1;
    private static final int PARSE_XML_FINISHED = 1;
    /**
     * Replaced on each getInstance call and cleared by removeData; it is used for the fragment
     * manager, toasts, package info and the storage path.
     */
    private static Context mContext;

    private NotificationCompat.Builder mBuilder;
    private NotificationManager manager;

    private TextView mTextView, mTextViewProgress;
    private ProgressBar mProgressBar;
    private Dialog mDownloadDialog;
    private EDialog mEDialog;

    private ViewGroup  mLayoutShowDialog;
    private ViewGroup   mLayoutDownload;

    /**
     * Maps element name to text from version.xml; it is rebuilt by each downloadVersionXml and
     * read through the key constants below.
     */
    private HashMap<String, String> mHashMap;
    /**
     * 用户放弃下载了，则不需下载完成后再安装了
     */
    private static boolean cancelUpdate = false;

    /**
     * Built once with the Context passed to the first getInstance call, and not rebuilt for later
     * contexts.
     */
    private static OssUtil ossUtil;

    /**
     * Keys into mHashMap, so each must equal an element name in version.xml.
     */
    private static final String versionCode = "versionCode";
    private static final String versionName = "versionName";
    private static final String versionDes = "versionDes";
    private static final String apkName = "apkName";
    private static final String forceUpdate = "forceUpdate";

    private ToastFragment checkupdateToast;

    /**
     * 返回客户端的静态资源文件夹
     * **/
    public static final String update_url = "http://resources.example/public/soft/android/";

    private UpdateManager() {}

    /**
     * The context must be a FragmentActivity, because checkUpdate and showNoticeDialog cast it to
     * one. Clearing cancelUpdate here keeps a cancel from an earlier dialog from stopping a new
     * download.
     */
    public static UpdateManager getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new UpdateManager();
            ossUtil = new OssUtil(context);
        }
        cancelUpdate = false;
        mContext = context;
        return mInstance;
    }

    /**
     * Resetting isChecking lets the next checkUpdate run even if the previous check never reached
     * an ending path.
     */
    public void removeData() {
        mContext = null;
        isChecking = false;
    }

    public interface onDownApkErr {
        void onError();
    }

    private onDownApkErr mOnDownApkErr;

    /**
     * With isShowToast false, a "checking" toast is shown. Result toasts ("latest version", "check
     * failed") appear only while checkupdateToast is non-null, and this branch is the only place
     * that sets it.
     */
    public void checkUpdate(boolean isShowToast, onDownApkErr onDownApkErr) {
        EtLog.e(TAG, "checkUpdate isChecking:" + isChecking);
        if (isChecking) {
            return;
        }
        // Set before any asynchronous work, so repeated calls return at once until a result,
        // cancel, failure or finished download clears it.
        isChecking = true;

        if (!isShowToast) {
            checkupdateToast = ToastFragment.newInstance("检查新版本...");
            checkupdateToast.setmWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            checkupdateToast.setmHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            checkupdateToast.show(((FragmentActivity)mContext).getSupportFragmentManager(), "toastTag");
        }

        setOnDownApkErr(onDownApkErr);
        downloadVersionXml();
    }

    private void downloadVersionXml(){

        // A fresh map keeps keys from an earlier version.xml from lingering into this check.
        mHashMap = new HashMap<>();
        ossUtil.initOss();
        ossUtil.download("version.xml", new OssUtil.DownloadCallback() {
            @Override
            public void onSuccess(GetObjectRequest request, GetObjectResult result) {
                InputStream is = null;
                try {
                    // 拉此处获取xml更新信息
                    is    = result.getObjectContent();
                    // 将解析结果存储在HashMap中
                    SAXReader reader  = new SAXReader();
                    Document document = reader.read(is);
                    Element root      = document.getRootElement();
                    // 递归遍历xml所有节点
                    listNodes(root);
                    // Parsing finishes inside the callback; the comparison and dialog are handed
                    // to mHandler so they run on the thread that created it.
                    mHandler.sendEmptyMessage(PARSE_XML_FINISHED);
                } catch (Exception e) {
                    // A malformed or unreadable version.xml ends the check here.
                    isChecking = false;
                    EtLog.e(TAG, "parse error: " + e.getMessage());
                    notifyCheckFailed();
                } finally {
                    if (is != null) {
                        try {
                            is.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            @Override
            public void onFailure(GetObjectRequest request, ClientException clientException, ServiceException serviceException) {
                // A client or service failure also ends the check; the errors are only logged.
                isChecking = false;
                notifyCheckFailed();
                // 请求异常
                if (clientException != null) {
                    // 本地异常
                    clientException.printStackTrace();

                }
                if (serviceException != null) {
                    // 服务异常
                    EtLog.e("ErrorCode", serviceException.getErrorCode());
                    EtLog.e("RequestId", serviceException.getRequestId());
                    EtLog.e("HostId", serviceException.getHostId());
                    EtLog.e("RawMessage", serviceException.getRawMessage());
                }
            }
        });
    }

    /**
     * Posted through mHandler because it touches UI. When no checking toast was shown, the failure
     * passes silently.
     */
    private void notifyCheckFailed() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (checkupdateToast != null) {
                    checkupdateToast.dismiss();
                    MyToast.make(mContext, "检查更新失败");
                }
            }
        });
    }

    /**
     * Walks the elements depth first and stores only those whose trimmed text is non-blank,
     * keeping the untrimmed text. A wrapping root with only child elements is skipped, and
     * `<versionCode>12</versionCode>` stores "versionCode"→"12". A repeated name keeps the value
     * met last in document order.
     */
    private void listNodes(Element node) {

        if (!node.getTextTrim().equals("")) {
            EtLog.d(TAG, node.getName() + "：" + node.getText());
            mHashMap.put(node.getName(), node.getText());
        }
        Iterator<Element> iterator = node.elementIterator();
        while (iterator.hasNext()) {
            Element e = iterator.next();
            listNodes(e);
        }
    }

    /**
     * Throws if versionCode is missing or not an integer, and the caller treats that as a failed
     * check. A server value of 12 against an installed 11 gives true, while equal values give
     * false.
     */
    private boolean isNeedUpdate(Context context) throws Exception {

        int serverCode   = Integer.valueOf(mHashMap.get(versionCode)).intValue();
        int currentCode  = PackageUtil.getVersionCode(context);
        if (serverCode > currentCode)
            return true;
        return false;
    }

    /**
     * Builds the update dialog from popup_update. The confirm button routes to onClick, and the
     * progress views and both layouts are saved in fields so showDownloadDialog and mHandler can
     * drive them later.
     */
    private void showNoticeDialog() {
        final String vnName = mHashMap.get(versionName);
        final String vdes = mHashMap.get(versionDes);
        EDialog.init(R.layout.popup_update).setListener(new DialogViewListener() {
            @Override
            public void convertView(ViewHolder holder, final BaseDialogFragment dialog) {
                final String forceFlag = mHashMap.get(forceUpdate);
                mEDialog = (EDialog)dialog;
                holder.getView(R.id.update_confirm).setOnClickListener(UpdateManager.this);
                // update_cancel only ends the check. downloadCancel also sets cancelUpdate, so a
                // running download loop stops and no install follows.
                holder.getView(R.id.update_cancel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        isChecking = false;
                        dialog.dismiss();
                    }
                });
                TextView textView = (TextView) holder.getView(R.id.downloadCancel);
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        cancelUpdate = true;
                        isChecking = false;
                        dialog.dismiss();
                    }
                });

                // A forceUpdate of exactly "1" hides both cancel controls; any other value, or
                // none, shows them.
                if ("1".equals(forceFlag)) {
                    textView.setVisibility(View.GONE);
                    holder.getView(R.id.update_cancel).setVisibility(View.GONE);
                } else {
                    textView.setVisibility(View.VISIBLE);
                    holder.getView(R.id.update_cancel).setVisibility(View.VISIBLE);
                }
                ((TextView)holder.getView(R.id.tv1)).setText
                        (String.format(holder.getContentView().getContext().getResources().getString(R.string.new_version), vnName));
                ((TextView)holder.getView(R.id.tv2)).setText(vdes);
                mProgressBar = (ProgressBar)holder.getView(R.id.update_progress_bar);
                mTextViewProgress = (TextView)holder.getView(R.id.update_progress_text);

                mLayoutShowDialog = (ViewGroup) holder.getView(R.id.layoutShowDialog);
                mLayoutDownload = (ViewGroup) holder.getView(R.id.layoutDownload);

                // The dialog cannot be closed from outside, so it closes only through its buttons
                // or when the download finishes.
                dialog.setOutCancel(false);
                dialog.setCancelable(false);

            }
        }).show(((FragmentActivity)mContext).getSupportFragmentManager());
    }

    private void showNotificationDownload() {
        mBuilder = new NotificationCompat.Builder(mContext);
        mBuilder.setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle("下载")
                .setContentText("正在下载");
        // 实例化通知栏管理类
        manager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.notify(1, mBuilder.build());
        mBuilder.setProgress(100, 0, false);
    }

    /**
     * True from checkUpdate until the check finds no update, fails or is cancelled, or until the
     * download or install ends.
     */
    private boolean isChecking = false;

    /**
     * Swaps the same dialog from its notice layout to its download layout before the download
     * starts.
     */
    private void showDownloadDialog(){
        mLayoutShowDialog.setVisibility(View.GONE);
        mLayoutDownload.setVisibility(View.VISIBLE);
        downloadApk();
    }

    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // 检查是否需要更新
                case PARSE_XML_FINISHED:
                    try {
                        if (isNeedUpdate(mContext)) {
                            if (checkupdateToast != null) {
                                checkupdateToast.dismiss();
                            }
                            showNoticeDialog();
                        } else {
                            isChecking = false;
                            if (checkupdateToast != null) {
                                checkupdateToast.dismiss();
                                MyToast.make(mContext, "已经是最新版本");

                            }
                        }
                    } catch (Exception e) {
                        isChecking = false;
                        EtLog.e(TAG, e.toString());
                        notifyCheckFailed();
                    }
                    break;

                case DOWNLOADING:
                    // arg1 holds a percentage from 0 to 100. These views exist only because the
                    // dialog was built before confirm could start a download.
                    mProgressBar.setProgress(msg.arg1);
                    mTextViewProgress.setText(msg.arg1 + "%");
                    break;
                case DOWNLOAD_FINISHED:

                    // dismissAllowingStateLoss is used because this message can arrive after the
                    // activity has saved its state, where a plain dismiss would throw.
                    if (mEDialog != null) {
                        mEDialog.dismissAllowingStateLoss();
                    }
                    try {
                        // Install errors, including an unparsable archive, are reported here with
                        // an "install package error" toast.
                        installApk();
                    } catch (Exception e) {
                        isChecking = false;
                        EtLog.e(TAG, e.toString());
                        Toast.makeText(mContext, "安装包错误，请稍后再试", Toast.LENGTH_SHORT).show();
                    }
                    break;

                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * The download runs on its own thread. Progress and completion reach the UI only through
     * mHandler messages.
     */
    private void downloadApk() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String apkFileName = mHashMap.get(apkName);
                ossUtil.download(apkFileName, new OssUtil.DownloadCallback() {
                    @Override
                    public void onSuccess(GetObjectRequest request, GetObjectResult result) {
                        InputStream is = null;
                        FileOutputStream fos = null;
                        try {
                            byte[] buffer = new byte[2048];
                            int len;
                            long total = 0; //记录当前下载量
                            is = result.getObjectContent();
                            fos = new FileOutputStream(getLocalApkPath());
                            Message message;
                            long fileLength = result.getContentLength();
                            // 用户取消时停止下载，且不触发安装
                            while (!cancelUpdate) {
                                len = is.read(buffer);
                                if (len == -1) {
                                    // End of stream is the only path that triggers the install.
                                    mHandler.sendEmptyMessage(DOWNLOAD_FINISHED);
                                    break;
                                }
                                fos.write(buffer, 0, len);
                                total += len;
                                message = mHandler.obtainMessage();
                                message.what = DOWNLOADING;
                                // Worked example: with 1,048,576 of 4,194,304 bytes read, 0.25 ×
                                // 100 gives 25.
                                message.arg1 = (int) ((float) total / (float) fileLength * 100);
                                mHandler.sendMessage(message);
                            }

                        } catch (Exception e) {
                            EtLog.e(TAG, "downloadApk failed e:" + e.getMessage());
                            // The caller's onDownApkErr hears about errors only when forceUpdate
                            // is "1"; otherwise the error is just logged.
                            if (mHashMap.get(forceUpdate) != null
                                    && mHashMap.get(forceUpdate).equals("1")
                                    && mOnDownApkErr != null) {
                                mOnDownApkErr.onError();
                            }

                        } finally {
                            // Cleared even on success, before the install message has been
                            // handled.
                            isChecking = false;
                            if (fos != null) {
                                try {
                                    fos.close();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                            if (is != null) {
                                try {
                                    is.close();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(GetObjectRequest request, ClientException clientException, ServiceException serviceException) {

                        EtLog.e(TAG, "downloadApk failed onFailure");
                        isChecking = false;
                        if (mHashMap.get(forceUpdate) != null
                                && mHashMap.get(forceUpdate).equals("1")
                                && mOnDownApkErr != null) {
                            mOnDownApkErr.onError();
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * Keeps only the last path part of apkName, so "android/app-12.apk" is saved as app-12.apk.
     * The writer and installApk both call this, so both must see the same mHashMap.
     */
    private String getLocalApkPath() {
        String localName = new File(mHashMap.get(apkName)).getName();
        return StorageUtil.getExternalDirectoryDownload(mContext)
                + File.separator + localName;
    }

    private void installApk() throws Exception{
        String filePath = getLocalApkPath();
        // getPackageArchiveInfo returns null for a file it cannot parse, and the dereference below
        // then throws to the handler.
        PackageInfo apkInfo  = mContext.getPackageManager().getPackageArchiveInfo(filePath, PackageManager.GET_ACTIVITIES);
        String packageName   = apkInfo.packageName;   //得到安装包名称

         // Installs only an archive with this app's package name and a versionCode above the
         // installed one.
         if (!packageName.equals(mContext.getPackageName()) || apkInfo.versionCode <= PackageUtil.getVersionCode(mContext)) {
            Toast.makeText(mContext, "安装包错误，请稍后再试", Toast.LENGTH_SHORT).show();
             EtLog.e(TAG, "packageName:" + packageName +
                     ", server version:" + apkInfo.versionCode
                     + ", current version:" + PackageUtil.getVersionCode(mContext));
             isChecking = false;
             return;
        }

        Intent i = new Intent(Intent.ACTION_VIEW);
        File apkFile = new File(filePath);
        // A file URI with the package-archive MIME type hands the APK to the system installer.
        i.setDataAndType(Uri.fromFile(apkFile),
                "application/vnd.android.package-archive");
        mContext.startActivity(i);
        isChecking = false;
    }

    @Override
    public void onClick(View view) {
        // In the shown code, only update_confirm is given this listener.
        if (view.getId() == R.id.update_confirm) {
            showDownloadDialog();
        }
    }

    public void setOnDownApkErr(onDownApkErr onDownApkErr) {
        this.mOnDownApkErr = onDownApkErr;
    }

}
