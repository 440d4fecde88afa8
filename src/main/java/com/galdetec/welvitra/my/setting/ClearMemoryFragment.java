package com.galdetec.welvitra.my.setting;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.elbelix.etthree.utils.StorageUtil;
import com.galdetec.welvitra.R;
import com.galdetec.welvitra.activities.recorder.ClearRecordActivity;
import com.galdetec.welvitra.baseadapter.ViewHolder;
import com.galdetec.welvitra.bases.fragmentation.BaseSwipeBackFragment;
import com.galdetec.welvitra.databinding.FragmentClearMemoryBinding;
import com.galdetec.welvitra.fragments.BaseDialogFragment;
import com.galdetec.welvitra.fragments.DialogViewListener;
import com.galdetec.welvitra.fragments.EDialog;
import com.galdetec.welvitra.utils.FileUtil;
import com.galdetec.welvitra.utils.MyToast;

import java.io.File;

/**
 * 清除缓存: the recordings row opens ClearRecordActivity; the other row, after a confirm dialog,
 * empties the downloaded and cached files (image cache, classroom cache, textbooks, downloads).
 * Recordings are left to ClearRecordActivity.
 */
public class ClearMemoryFragment extends BaseSwipeBackFragment implements View.OnClickListener {

    private FragmentClearMemoryBinding mDataBinding;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_clear_memory, container, false);
        mDataBinding = DataBindingUtil.bind(view);
        ((TextView) view.findViewById(R.id.tv_header_tab1)).setText(R.string.clear_memory);
        view.findViewById(R.id.linearLayout_header_public_back).setOnClickListener(this);
        mDataBinding.layoutClearRecorder.setOnClickListener(this);
        mDataBinding.layoutClearOther.setOnClickListener(this);
        return attachToSwipeBack(view);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.linearLayout_header_public_back:
                backPress();
                break;
            case R.id.layout_clear_recorder:
                Intent intent = new Intent(getActivity(), ClearRecordActivity.class);
                getActivity().startActivity(intent);
                getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                break;
            case R.id.layout_clear_other:
                showClearDialog();
                break;
        }
    }

    private void showClearDialog() {
        EDialog.init(R.layout.popup_1)
                .setListener(new DialogViewListener() {
                    @Override
                    public void convertView(ViewHolder holder, final BaseDialogFragment dialog) {
                        ((TextView) holder.getView(R.id.title)).setText(R.string.warning);
                        ((TextView) holder.getView(R.id.content)).setText(R.string.confirm_clear_cache);
                        holder.getView(R.id.cancel).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                            }
                        });
                        holder.getView(R.id.confirm).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                                new ClearCacheTask(getActivity().getApplicationContext()).execute();
                            }
                        });
                    }
                }).show(getFragmentManager());
    }

    /**
     * Deletes the cached files off the main thread and tells the user when done.
     */
    private static class ClearCacheTask extends AsyncTask<Void, Void, Void> {

        private final Context mContext;

        ClearCacheTask(Context context) {
            mContext = context;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            Glide.get(mContext).clearDiskCache();
            File externalCache = mContext.getExternalCacheDir();
            if (externalCache != null) {
                FileUtil.delete(externalCache.getAbsolutePath(), null);
            }
            FileUtil.delete(StorageUtil.getExternalDirectoryCache(mContext), null);
            FileUtil.delete(StorageUtil.getExternalDirectoryTextBooks(mContext), null);
            FileUtil.delete(StorageUtil.getExternalDirectoryDownload(mContext), null);
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            Glide.get(mContext).clearMemory();
            MyToast.showToast(mContext, "清除成功");
        }
    }
}
