/*
 * Lists the recording directory under app storage, lets the user browse into its subdirectories,
 * and in edit mode lets them select entries to delete or upload. A worker thread scans the current
 * directory and hands its results to the UI thread through post and MyHandler messages, while the
 * edit flag, the selection count and the shared fileList drive both the adapter and the bottom
 * buttons. Deleting runs on a worker thread over a copy of the list, then removes the deleted
 * entries on the UI thread. Uploading runs in an AsyncTask that gathers the selected files, sums
 * their lengths and starts one OSS upload task per file; the callbacks write per-file progress
 * into an array and post messages that move the progress bar and decide when the upload dialog
 * closes.
 */
package com.galdetec.welvitra.activities.recorder;

import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.elbelix.etthree.utils.FileSizeUtil;
import com.galdetec.welvitra.utils.FileUtil;
import com.galdetec.welvitra.R;
import com.galdetec.welvitra.aliyun.oss.OssUtil;
import com.galdetec.welvitra.baseadapter.CommonAdapter;
import com.galdetec.welvitra.baseadapter.ViewHolder;
import com.galdetec.welvitra.bases.fragmentation.BaseSwipeBackFragment;
import com.galdetec.welvitra.fragments.BaseDialogFragment;
import com.galdetec.welvitra.fragments.DialogViewListener;
import com.galdetec.welvitra.fragments.EDialog;
import com.galdetec.welvitra.interfaces.NoDoubleClickListener;
import com.galdetec.welvitra.utils.ScreenUtil;
import com.elbelix.etthree.utils.StorageUtil;
import com.galdetec.welvitra.utils.log.EtLog;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

/**
 * onCreateView has to run before anything else here, because it creates fileList, mAdapter and
 * ossUtil, and every other method uses them.
 */
public class ClearRecordFragment extends BaseSwipeBackFragment implements View.OnClickListener {

    private TextView mTvTtileRight;
    private RecyclerView fileRecyclerView;
    private Button tvBottomLeft, tvBottomRight, tvBottomUpload;
    /**
     * The adapter is given this same list instance, so the list is cleared and refilled in place
     * rather than replaced; replacing it would leave the adapter showing the old list.
     */
    private List<FileBean> fileList;
    /**
     * Set from the upload dialog's convertView. Setting it back to null marks the dialog as gone,
     * so checkUploadDone and the cancel button run their dismissal only while it is non-null.
     */
    private EDialog mEDialog;
    private FileAdapter mAdapter;
    private boolean inEdit = false; // 当前是否处于编辑状态
    private boolean isSelectAll = false; // 当前是否选中全部
    /**
     * Set by whichever bottom button was pressed. showDeleteDialog reads it to pick the confirm
     * label, and chooseDelete reads it to pick deletion or upload.
     */
    private boolean isDelete = false; // 点击确认时，当前是哪个确认按钮
    /**
     * Cleared by the cancel button. doInBackground checks it before starting each file, and the
     * progress handler ignores updates while it is false.
     */
    private boolean startUpload = false; // 是否开始上传，用于取消上传
    /**
     * mSearchPath is the directory currently listed. The back button climbs toward mRootPath and
     * leaves the fragment once the two are equal.
     */
    private String mRootPath, mSearchPath;
    private LinearLayout ll_bottom_dialog;
    private Dialog dialog;
    private LinearLayout llListFile;
    /**
     * setAllSelect sets this to 0 or to the list size, and each row toggle adds or subtracts 1.
     * clickBottomButton refuses to act while it is 0.
     */
    private int selectCount = 0;//选中的文件数量

    private ProgressBar mProgressBar;
    /**
     * A Handler built with no arguments binds to the Looper of the thread that constructs the
     * fragment. Worker threads and upload callbacks go through it to reach that thread.
     */
    private MyHandler mHandler = new MyHandler();

    private List<File> mUploadFileList;
    /**
     * Holds one slot per entry of mUploadFileList, indexed by the position that uploadFile reports
     * back. The upload callbacks write it, and MSG_UPDATE_PROGRESS sums it.
     */
    private volatile long[] mUploadProgress;//各文件已上传的长度

    private OssUtil ossUtil; // OSS工具类

    /**
     * Keeps the handles of the started uploads so that cancelUploadTask can stop each one.
     */
    private List<OSSAsyncTask> mUploadTask;

    /**
     * The success and failure callbacks both increment it while holding the fragment's lock, so it
     * counts finished files whatever their outcome.
     */
    private volatile int mDoneTaskNum;//完成的任务数量

    private RelativeLayout rlNoFile;

    /**
     * These message codes are shared between the worker and upload-callback threads, which send
     * them, and MyHandler, which handles them.
     */
    private static final int MSG_UPDATE_PROGRESS = 1;
    private static final int MSG_INIT_PROGRESS = 2;
    private static final int MSG_UPLOAD_SUCCESS = 3;
    private static final int MSG_UPLOAD_FAIL = 4;
    private static final int MSG_SHOW_UPLOAD_DIALOG = 5;
    private static final int MSG_SHOW_EMPTY_VIEW = 6;
    private static final int MSG_HIDE_EMPTY_VIEW = 7;
    private static final int MSG_RETRY_UPLOAD_TIP = 8;


    //已上传的文件总长度
    private long sum;

    /**
     * Kept so the cancel button can stop the task if it is still running.
     */
    private UploadFileAsyncTask asyncTask;
    /**
     * Set in doInBackground to the sum of File.length over the selected files, and used as the
     * denominator of the progress percentage.
     */
    private long totalLength;//需要上传的文件总长度

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Wires the header and buttons, builds the adapter over fileList, resolves the root path
        // and starts the first scan. container must be non-null here, because its context builds
        // the adapter, the layout manager and the root path.
        View inflate = inflater.inflate(R.layout.fragment_clear_record, container, false);

        ((TextView) inflate.findViewById(R.id.tv_header_tab1)).setText(R.string.clear_memory);

        inflate.findViewById(R.id.right_Layout).setVisibility(View.VISIBLE);
        mTvTtileRight = inflate.findViewById(R.id.tv_right);
        mTvTtileRight.setText(getString(R.string.edit));
        mTvTtileRight.setOnClickListener(this);
        inflate.findViewById(R.id.linearLayout_header_public_back).setOnClickListener(this);

        llListFile = inflate.findViewById(R.id.llListFile);
        rlNoFile = (RelativeLayout) inflate.findViewById(R.id.rlNoFile);
        ll_bottom_dialog = inflate.findViewById(R.id.ll_bottom_dialog);
        fileRecyclerView = inflate.findViewById(R.id.fileRecyclerView);
        tvBottomLeft = inflate.findViewById(R.id.tvBottomLeft);
        tvBottomRight = inflate.findViewById(R.id.tvBottomRight);
        tvBottomUpload = inflate.findViewById(R.id.tvBottomUpload);
        tvBottomLeft.setOnClickListener(this);

        // The delete and upload buttons set isDelete before calling clickBottomButton, because the
        // confirm dialog it opens reads that flag for both its label and its action.
        tvBottomRight.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                isDelete = true;
                clickBottomButton();
            }
        });
        tvBottomUpload.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                isDelete = false;
                clickBottomButton();
            }
        });

        fileList = new ArrayList<>();
        mAdapter = new FileAdapter(container.getContext(), R.layout.item_clear_record, fileList);
        fileRecyclerView.setLayoutManager(new LinearLayoutManager(container.getContext()));
        fileRecyclerView.setAdapter(mAdapter);

        // The same root string is later stripped from each file path to build the upload object
        // key in doInBackground.
        mRootPath = StorageUtil.getEtOneResourcePath(container.getContext(), "etone") + "/record";

        searchFile(mRootPath);

        // OSS is initialised here, before any upload can be confirmed. getActivity() must be
        // non-null at this point.
        ossUtil = new OssUtil(getActivity().getApplication());
        ossUtil.initOss();

        return attachToSwipeBack(inflate);
    }

    private void clickBottomButton() {
        // Toasts a prompt to select a file first, worded for deleting or for uploading according
        // to isDelete, and opens no dialog.
        if (selectCount <= 0) {
            Toast.makeText(getActivity(), isDelete ? "请先选择一项文件再进行删除" : "请先选择一项文件再进行上传", Toast.LENGTH_SHORT).show();
            return;
        }
        showDeleteDialog();
    }

    @Override
    public void onClick(View v) {
        // Besides the header controls, this also handles the cancel view of the confirm dialog,
        // which showDeleteDialog registers with this fragment.
        switch (v.getId()) {
            case R.id.linearLayout_header_public_back:
                // Outside the root, edit mode is left first so the selection is cleared, and then
                // the parent is scanned; for example, mRootPath + "/a/b" goes to mRootPath + "/a".
                if (mSearchPath.equals(mRootPath)) {
                    backPress();
                } else {
                    inEdit = false;
                    setEdit();
                    File file = new File(mSearchPath);
                    searchFile(file.getParentFile().getAbsolutePath());
                }
                break;
            case R.id.tv_right:
                inEdit = !inEdit;
                setEdit();
                break;

            case R.id.tvBottomLeft: // 切换全选/取消全选
                // setAllSelect marks every entry and sets selectCount to 0 or to the list size, so
                // the counts on the buttons follow.
                isSelectAll = !isSelectAll;
                setAllSelect(isSelectAll);
                mAdapter.notifyDataSetChanged();
                break;
            // dialog is the field last set by showDeleteDialog.
            case R.id.tv_choose_cancel:
                dialog.dismiss();
                break;
        }
    }

    private void searchFile(final String path) {
        // The list and the selection are reset on the calling thread, and the worker thread fills
        // in the new listing later. Directories sort before files, and names of the same kind
        // compare with String.compareTo, which is case-sensitive. Example: directories "c" and "A"
        // with files "b.mp4" and "a.mp4" end up as A, c, a.mp4, b.mp4.
        fileList.clear();
        // Notifying now makes the old rows disappear while the scan runs.
        mAdapter.notifyDataSetChanged();
        mSearchPath = path;
        // A fresh listing has no selected entries, so the count must restart from 0 or the bottom
        // buttons would act on a stale count.
        selectCount = 0;
        new Thread() {
            @Override
            public void run() {
                File file = new File(path);
                // A missing directory is created and shown as empty.
                if (!file.exists()) {
                    file.mkdirs();
                    mHandler.sendEmptyMessage(MSG_SHOW_EMPTY_VIEW);

                } else {
                    // listFiles returns null when the path is not a directory or cannot be read,
                    // and that case falls through to the empty view.
                    File[] files = file.listFiles();
                    final List<FileBean> newList = new ArrayList<>();

                    if (files != null && files.length > 0) {

                        for (File child : files) {
                            FileBean fileBean = new FileBean();
                            fileBean.setFile(child);

                            // Only files get a size string; directory rows show no size.
                            if (!fileBean.getFile().isDirectory()) {
                                String autoFileOrFilesSize = FileSizeUtil.getAutoFileOrFilesSize(fileBean.getFile().getAbsolutePath());
                                // Files whose formatted size is "0B" are left out of the list
                                // entirely.
                                if (autoFileOrFilesSize.equals("0B")) {
                                    continue;
                                }

                                fileBean.setFileSize(autoFileOrFilesSize);
                            }
                            newList.add(fileBean);
                        }

                        Collections.sort(newList, new Comparator<FileBean>() {
                            @Override
                            public int compare(FileBean o1, FileBean o2) {
                                if (o1.getFile().isDirectory() && o2.getFile().isFile())
                                    return -1;
                                if (o1.getFile().isFile() && o2.getFile().isDirectory())
                                    return 1;
                                return o1.getFile().getName().compareTo(o2.getFile().getName());
                            }
                        });

                        mHandler.sendEmptyMessage(newList.isEmpty() ? MSG_SHOW_EMPTY_VIEW : MSG_HIDE_EMPTY_VIEW);

                        // The list is built on a worker thread, so the adapter's list is replaced
                        // and notified on the UI thread through post.
                        post(new Runnable() {
                            @Override
                            public void run() {
                                fileList.clear();
                                fileList.addAll(newList);
                                mAdapter.notifyDataSetChanged();
                            }
                        });

                    } else {
                        // Reached when listFiles returned null or an empty array.
                        mHandler.sendEmptyMessage(MSG_SHOW_EMPTY_VIEW);
                    }
                }
            }
        }.start();

    }

    private void checkUploadDone() {
        // Called on every success or failure message and once from onPostExecute. With nothing
        // selected, totalLength and sum are both 0, so the dialog closes as soon as onPostExecute
        // runs.
        EtLog.d("uploadFileSync", "checkUploadDone sum=" + sum + ",mDoneTaskNum=" + mDoneTaskNum);
        // The upload counts as finished when the summed bytes reach the total or when every queued
        // file to upload has reported success or failure. Example: files of 10, 20 and 30 bytes give a total
        // of 60. Setting mEDialog to null means the dialog is dismissed and edit mode left only
        // once.
        if (sum >= totalLength || mDoneTaskNum == mUploadFileList.size()) {
            if (mEDialog != null) {
                EtLog.d("uploadFileSync", "dismiss upload dialog");
                mEDialog.dismissAllowingStateLoss();
                mEDialog = null;
                inEdit = false;
                setEdit();
            }
        }
    }

    /**
     * When the directory is empty, the title's edit button is hidden too, so edit mode cannot be
     * entered.
     */
    private void showEmptyView(boolean show) {
        if (show) { // 空目录
            mTvTtileRight.setVisibility(View.GONE);
            llListFile.setVisibility(View.GONE);
            rlNoFile.setVisibility(View.VISIBLE);

        } else { // 非空目录
            mTvTtileRight.setVisibility(View.VISIBLE);
            llListFile.setVisibility(View.VISIBLE);
            rlNoFile.setVisibility(View.GONE);
        }
    }

    /**
     * 弹出选择框
     */
    private void showDeleteDialog() {
        // A new bottom dialog is built on each call and stored in the dialog field, where
        // chooseDelete and the cancel case in onClick dismiss it.
        View popupView = LayoutInflater.from(getActivity()).inflate(R.layout.popup_choose_delete, null);
        final TextView tvDelete = popupView.findViewById(R.id.tv_choose_delete);
        tvDelete.setText(getString(isDelete ? R.string.confirm_delete : R.string.confirm_upload));

        tvDelete.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                EtLog.d("uploadFileSync", "click chooseDelete");
                chooseDelete();
            }
        });
        // Cancel goes to this fragment's onClick, under its tv_choose_cancel case.
        popupView.findViewById(R.id.tv_choose_cancel).setOnClickListener(this);

        dialog = new Dialog(getActivity(), R.style.ActionSheetDialogStyle);
        dialog.setContentView(popupView);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.y = 17;
        // The width is 340 dp converted to pixels, and the height wraps the content; lp.y moves
        // the dialog up from the bottom edge.
        dialogWindow.setLayout(ScreenUtil.dip2px(getActivity(), 340), LinearLayout.LayoutParams.WRAP_CONTENT);
        dialogWindow.setAttributes(lp);
        dialog.show();
    }

    private void showUploadDialog() {
        // convertView stores the dialog in mEDialog and the bar in mProgressBar, which MyHandler
        // and checkUploadDone both read.
        EDialog.init(R.layout.popup_upload)
                .setListener(new DialogViewListener() {
                    @Override
                    public void convertView(ViewHolder holder, BaseDialogFragment dialog) {
                        mEDialog = (EDialog) dialog;

                        mProgressBar = holder.getView(R.id.progress_bar);
                        // The maximum is 100; progress updates show the percentage of the byte
                        // total.
                        mProgressBar.setMax(100);
                        holder.getView(R.id.downloadCancel).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                EtLog.d("uploadFileSync", "click cancel upload");
                                mEDialog.dismissAllowingStateLoss();
                                mEDialog = null;
                                inEdit = false;
                                setEdit();

                                // startUpload is cleared before anything is cancelled, so
                                // doInBackground skips any files not yet started and later
                                // progress messages leave the bar alone.
                                startUpload = false;
                                if (asyncTask != null && !asyncTask.isCancelled()) {
                                    // cancel(true) also interrupts the background thread if it is
                                    // still queuing uploads.
                                    asyncTask.cancel(true);
                                }
                                cancelUploadTask();
                            }
                        });

                        dialog.setOutCancel(false);
                        // With setCancelable(false), the back key cannot dismiss the dialog, so
                        // leaving the upload goes through the cancel button above.
                        dialog.setCancelable(false);
                    }

                })

                .show(getActivity().getSupportFragmentManager());
    }

    /**
     * 取消上传任务
     */
    private void cancelUploadTask() {
        // Each task is cancelled separately; an exception from one is logged and the loop goes on
        // to the next.
        for (int i = 0; i < mUploadTask.size(); i++) {
            try {
                mUploadTask.get(i).cancel();
                EtLog.d("uploadFileSync", "cancelUploadTask  " + i);
            } catch (Exception e) {
                e.printStackTrace();
                EtLog.d("uploadFileSync", "cancelUploadTask  " + i + ",e==" + e.getMessage());
            }

        }
    }

    /**
     * 确认后删除或上传选中的文件
     */
    private void chooseDelete() {
        // The confirm dialog is closed before either action starts.
        dialog.dismiss();

        if (isDelete) {
            deleteFile();
        } else {
            // startUpload must be true before execute, or doInBackground would skip every file. A
            // new AsyncTask is created each time because one instance can be executed only once.
            startUpload = true;

            asyncTask = new UploadFileAsyncTask();
            asyncTask.execute();
        }
    }

    /**
     * 删除文件
     */
    private void deleteFile() {
        // The worker thread iterates over this copy, not over fileList itself, which the UI thread
        // owns and may change meanwhile.
        final List<FileBean> snapshot = new ArrayList<>(fileList);
        new Thread() {
            @Override
            public void run() {
                final List<FileBean> deleted = new ArrayList<>();
                for (Iterator<FileBean> it = snapshot.iterator(); it.hasNext(); ) {
                    FileBean model = it.next();
                    if (model.isSelect()) {
                        // Only entries for which FileUtil.delete returns true are removed from the
                        // list; the rest stay listed and are unselected by setEdit.
                        if (FileUtil.delete(model.getFile().getAbsolutePath())) {
                            deleted.add(model);
                        }
                    }
                }
                post(new Runnable() {
                    @Override
                    public void run() {
                        fileList.removeAll(deleted);
                        inEdit = false;
                        setEdit();
                        // Only the empty view needs showing here, because the list held items
                        // before the deletion.
                        if (fileList.size() == 0) {
                            showEmptyView(true);
                        }
                    }
                });
            }
        }.start();
    }

    private void setEdit() {
        // The upload button appears only when the current directory's name ends with "day".
        // Leaving edit mode clears every selection through setAllSelect(false). The adapter is
        // notified in both branches because every row shows or hides its selection icon based on
        // inEdit.
        if (inEdit) {
            mTvTtileRight.setText(R.string.text_cancel);
            ll_bottom_dialog.setVisibility(View.VISIBLE);
            tvBottomLeft.setText(R.string.choose_all);
            tvBottomRight.setText(R.string.delete);
            tvBottomUpload.setText("上传");
            if (checkFileLevel()) {
                tvBottomUpload.setVisibility(View.VISIBLE);
            } else {
                tvBottomUpload.setVisibility(View.GONE);
            }
        } else {
            mTvTtileRight.setText(R.string.edit);
            ll_bottom_dialog.setVisibility(View.GONE);
            setAllSelect(false);
        }
        mAdapter.notifyDataSetChanged();
    }

    // 判断当前目录名是否以 day 结尾
    private boolean checkFileLevel() {
        // Takes the last segment of the path split on "/". For example, mRootPath + "/x_day" gives
        // "x_day", which returns true, while mRootPath alone gives "record", which returns false.
        String[] childDir = mSearchPath.split("/");
        if (childDir != null) {
            if (childDir[childDir.length - 1].endsWith("day")) {
                return true;
            }
        }
        return false;
    }

    /**
     * 设置全选或不全选
     */
    private void setAllSelect(boolean isSelectAll) {
        // The parameter shadows the field, hence this.isSelectAll. Directories are counted as
        // well, so with three rows all selected the labels read "删除(3)" and "上传(3)", even though
        // doInBackground uploads only the files among them.
        this.isSelectAll = isSelectAll;
        for (int i = 0; i < fileList.size(); i++) {
            fileList.get(i).setSelect(isSelectAll);
        }
        if (!isSelectAll) {
            selectCount = 0;
            tvBottomLeft.setText(getString(R.string.choose_all));
            tvBottomRight.setText("删除");
            tvBottomUpload.setText("上传");
        } else {
            selectCount = fileList.size();
            tvBottomLeft.setText(getString(R.string.cancel_choose_all));
            tvBottomRight.setText("删除(" + selectCount + ")");
            tvBottomUpload.setText("上传(" + selectCount + ")");
        }

    }


    /**
     * Messages run on the thread whose Looper the handler was bound to, which is where the views
     * are touched.
     */
    class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_UPDATE_PROGRESS:
                    // mProgressBar stays null until the upload dialog has been built, and
                    // startUpload is false after a cancel, so late callbacks do not move the bar.
                    if (mProgressBar != null && startUpload) {
                        // The sum is rebuilt from the per-file slots on every update, not added
                        // to, so a file that restarted lowers the total again. The bar shows the
                        // percentage of the byte total.
                        sum = 0;
                        for (int i = 0; i < mUploadProgress.length; i++) {
                            sum += mUploadProgress[i];
                        }

                        mProgressBar.setMax(100);
                        // Multiplying by 100 before dividing, in long, keeps the result exact to
                        // the integer; for example, a sum of 45 over a totalLength of 60 gives
                        // 4500 / 60 = 75. A total of 0 shows 0 instead of dividing by zero.
                        mProgressBar.setProgress(totalLength > 0 ? (int) (sum * 100 / totalLength) : 0);
                    }

                    break;
                case MSG_INIT_PROGRESS:
                    if (mProgressBar != null) {
                        mProgressBar.setProgress(0);
                    }
                    break;
                case MSG_UPLOAD_SUCCESS:
                    // The file name arrives in msg.obj, set by the upload callback.
                    Toast.makeText(getActivity(), "上传成功：" + (String) msg.obj, Toast.LENGTH_SHORT).show();

                    checkUploadDone();
                    break;
                case MSG_UPLOAD_FAIL:
                    Toast.makeText(getActivity(), "上传失败：" + (String) msg.obj, Toast.LENGTH_SHORT).show();

                    checkUploadDone();
                    break;

                // Lets a worker thread open the upload dialog on the handler's thread.
                case MSG_SHOW_UPLOAD_DIALOG:
                    showUploadDialog();
                    break;

                case MSG_SHOW_EMPTY_VIEW:
                    showEmptyView(true);
                    break;

                case MSG_HIDE_EMPTY_VIEW:
                    showEmptyView(false);
                    break;
                case MSG_RETRY_UPLOAD_TIP:
                    Toast.makeText(getActivity(), "正在重新上传：" + (String) msg.obj, Toast.LENGTH_SHORT).show();
                    break;

            }
        }
    }

    /**
     * Rows read and write the fragment's inEdit, fileList, selectCount and isSelectAll directly,
     * so a selection change made here is the same state that the bottom buttons use.
     */
    class FileAdapter extends CommonAdapter<FileBean> {

        public FileAdapter(Context context, int layoutId, List<FileBean> datas) {
            super(context, layoutId, datas);
        }

        @Override
        public void bind(ViewHolder holder, final FileBean file, final int position) {
            final ImageView ivSelectState = holder.getView(R.id.ivSelectState);
            ImageView ivFile = holder.getView(R.id.ivFile);
            TextView tvFileName = holder.getView(R.id.tvFileName);
            TextView tvFileSize = holder.getView(R.id.tvFileSize);
            ImageView ivArrow = holder.getView(R.id.ivArrow);

            tvFileName.setText(file.getFile().getName());
            // Files get the video icon and their size; directories get the folder icon and an
            // arrow.
            if (!file.getFile().isDirectory()) {
                ivFile.setImageResource(R.drawable.icon_file_video);
                tvFileSize.setVisibility(View.VISIBLE);
                ivArrow.setVisibility(View.GONE);

                tvFileSize.setText(file.getFileSize());
            } else {
                ivFile.setImageResource(R.drawable.icon_file);
                tvFileSize.setVisibility(View.GONE);
                ivArrow.setVisibility(View.VISIBLE);
            }

            // In edit mode the arrow is hidden even for directories, and the selection icon takes
            // its place.
            if (inEdit) {
                ivSelectState.setVisibility(View.VISIBLE);
                ivArrow.setVisibility(View.GONE);

                if (file.isSelect()) {
                    ivSelectState.setImageResource(R.drawable.icon_file_select);
                } else {
                    ivSelectState.setImageResource(R.drawable.icon_file_unselect);
                }
            } else {
                ivSelectState.setVisibility(View.GONE);
            }
            // Example: with 3 rows and 2 selected, tapping the third makes selectCount 3, which
            // equals the size, so isSelectAll becomes true; tapping it again makes it 2, and since
            // isSelectAll was true it is set back to false.
            ivSelectState.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The row is found through the position captured at bind time, so it relies on
                    // fileList not having shifted since then.
                    boolean selected = fileList.get(position).isSelect();
                    selected = !selected;
                    fileList.get(position).setSelect(selected);
                    if (selected) {
                        selectCount++;
                    } else {
                        selectCount--;
                    }
                    if (selectCount == fileList.size()) { // 手动选中所有项 自动改变标题全选的状态
                        isSelectAll = true;
                        tvBottomLeft.setText(getString(R.string.cancel_choose_all));
                    } else if (isSelectAll) {  // 手动取消某项 自动改变全选的状态
                        isSelectAll = false;
                        tvBottomLeft.setText(getString(R.string.choose_all));
                    }
                    fileList.get(position).setSelect(selected);
                    // Rebinding just this row swaps its selection icon without redrawing the whole
                    // list.
                    mAdapter.notifyItemChanged(position);
                    if (selectCount == 0) {
                        tvBottomRight.setText("删除");
                        tvBottomUpload.setText("上传");
                    } else {
                        tvBottomRight.setText("删除(" + selectCount + ")");
                        tvBottomUpload.setText("上传(" + selectCount + ")");
                    }
                }
            });
            // Outside edit mode, tapping a directory opens it and tapping a file does nothing. In
            // edit mode, a row tap goes through the selection icon's listener so the count logic
            // runs in one place.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!inEdit) {
                        if (file.getFile().isDirectory()) {
                            searchFile(file.getFile().getAbsolutePath());
                        }
                    } else {
                        ivSelectState.performClick();
                    }
                }
            });
        }
    }

    /**
     * 上传选中的文件
     */
    class UploadFileAsyncTask extends AsyncTask<Void, Long, Void> {

        /**
         * Runs on the UI thread before doInBackground and opens the progress dialog.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            EtLog.d("uploadFileSync", "onPreExecute");
            showUploadDialog();
        }

        /**
         * doInBackground returns once every upload has been started, not when they finish; results
         * come later through the callbacks. This check therefore closes the dialog here only if
         * the completion condition already holds, for example when no file was selected.
         */
        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            checkUploadDone();
        }

        /**
         * The shared counters are reset first, because checkUploadDone and the handler compare
         * against them across runs. The slot array is sized to the file list, so the index passed
         * as position addresses its own slot.
         */
        @Override
        protected Void doInBackground(Void... params) {

            mUploadFileList = new ArrayList<>();
            mUploadTask = new ArrayList<>();

            mDoneTaskNum = 0;
            totalLength = 0;
            sum = 0;
            //获取所有需要上传的文件
            for (int i = 0; i < fileList.size(); i++) {

                // Selected directories are skipped; only plain files are summed and uploaded.
                if (fileList.get(i).isSelect() && !fileList.get(i).getFile().isDirectory()) {
                    totalLength += fileList.get(i).getFile().length();
                    mUploadFileList.add(fileList.get(i).getFile());
                    EtLog.d("uploadFileSync", "uploadFileSync file =" + fileList.get(i).getFile().getName());
                }
            }

            mUploadProgress = new long[mUploadFileList.size()];
            EtLog.d("uploadFileSync", "uploadFileSync totalLength=" + totalLength);

            //开始上传
            for (int i = 0; i < mUploadFileList.size(); i++) {
                final File fileBean = mUploadFileList.get(i);
                // After a cancel, the files not yet started are skipped, but uploads already
                // started are left to cancelUploadTask.
                if (startUpload) {

                    String file = fileBean.getAbsolutePath();
                    // The object key is the path relative to the root, under "et/video/"; for
                    // example, mRootPath + "/x_day/a.mp4" becomes "et/video/x_day/a.mp4".
                    String dir = "et/video/" + file.replace(mRootPath + "/", "");

                    EtLog.d("uploadFileSync", "uploadFileSync ready upload dir=" + dir);
                    // Index i is passed as the position that every callback reports back, which
                    // links each result to its own slot and file.
                    OSSAsyncTask uploadTask = ossUtil.uploadFile(file, "welvitra", dir, i, new OssUtil.UploadCallback() {
                        @Override
                        public void onSuccess(int position) {
                            // The lock is on the fragment because success and failure callbacks
                            // may run on different threads and would otherwise race on the
                            // increment.
                            synchronized (ClearRecordFragment.this) {
                                mDoneTaskNum++;
                            }
                            Message msg = Message.obtain();
                            msg.what = MSG_UPLOAD_SUCCESS;
                            msg.obj = fileBean.getName();
                            mHandler.sendMessage(msg);
                            EtLog.d("uploadFileSync", "上传成功:" + fileBean.getName());
                        }

                        @Override
                        public void onFail(int position, IOException e, ClientException e1, ServiceException e2) {
                            synchronized (ClearRecordFragment.this) {
                                mDoneTaskNum++;
                            }
                            Message msg = Message.obtain();
                            msg.what = MSG_UPLOAD_FAIL;
                            msg.obj = fileBean.getName();
                            mHandler.sendMessage(msg);
                            // A failed file's slot is set to its full length, so at the next
                            // progress update its bytes still count toward sum. Example: with
                            // files of 10 and 20 bytes, if the 20-byte file fails after 5 bytes,
                            // its slot becomes 20.
                            mUploadProgress[position] = fileBean.length();
                            EtLog.d("uploadFileSync", "上传失败：" + fileBean.getName() + ",失败原因："
                                    + (e == null ? "" : e.getMessage() + "##")
                                    + (e1 == null ? "" : e1.getMessage() + "##")
                                    + (e2 == null ? "" : e2.getRawMessage())
                            );
                        }

                        @Override
                        public void onProgress(long currentSize, long totalSize, int position) {
                            EtLog.d("uploadFileSync", "uploadFileSync onProgress position:" + position + ",currentSize=" + currentSize);
                            // A size larger than the stored one is normal progress. Any other
                            // value, including an equal one, is treated as a restart: the slot
                            // drops to the new value and a retry toast is shown. For example, a
                            // slot at 500 that receives 100 becomes 100.
                            if (currentSize > mUploadProgress[position]) {
                                mUploadProgress[position] = currentSize;
                                mHandler.sendEmptyMessage(MSG_UPDATE_PROGRESS);
                            } else {
                                mUploadProgress[position] = currentSize;
                                Message msg = Message.obtain();
                                msg.what = MSG_RETRY_UPLOAD_TIP;
                                msg.obj = fileBean.getName();
                                mHandler.sendMessage(msg);
                                EtLog.d("uploadFileSync", "uploadFileSync 重传 task " + position + ",file = " + fileBean.getName());
                            }

                        }
                    });

                    // The handle is stored so that the cancel button can stop this upload through
                    // cancelUploadTask.
                    mUploadTask.add(uploadTask);
                    EtLog.d("uploadFileSync", "uploadFileSync add uploadTask");
                }

            }
            return null;
        }
    }

}
