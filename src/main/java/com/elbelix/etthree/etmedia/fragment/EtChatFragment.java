/*
 * Hosts the chat panel: a RecyclerView of EtChatMessage rows, a text input with a send button, a
 * quick-reply list, a full-screen image preview and a screenshot flow. EtMediajni drives it
 * through the public ET_ methods, which often arrive off the UI thread and so hop onto it with
 * runOnUiThread or mHandler. Sends go the other way: the fragment asks EtMediajni to send, with no
 * text argument, and ET_GetTextContext or ET_GetScreenShotPath return what is being sent. The
 * fragment registers itself with EtMediajni when constructed and releases that registration in
 * onDestroy.
 */
package com.elbelix.etthree.etmedia.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.util.DiffUtil;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.elbelix.etthree.R;
import com.elbelix.etthree.etmedia.EtMediaRoom;
import com.elbelix.etthree.etmedia.EtViewModle;
import com.elbelix.etthree.etmedia.adapters.EtChatListAdapter;
import com.elbelix.etthree.etmedia.entities.EtChatMessage;
import com.galdetec.welvitra.utils.log.EtLog;
import com.elbelix.etthree.utils.ScreenShotActivity;
import com.galdetec.welvitra.utils.ScreenUtil;
import com.elbelix.etthree.utils.StorageUtil;
import com.elbelix.etthree.views.Photoview.PhotoView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import org.solovyev.android.views.llm.LinearLayoutManager;

public class EtChatFragment extends Fragment implements View.OnClickListener, EtChatListAdapter.OnAdapterImagePreviewListener {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private final static String TAG = "EtChatFragment";
    /**
     * Request code for ScreenShotActivity; onActivityResult only acts on a RESULT_OK reply
     * carrying this code.
     */
    public final static int REQUEST_CODE_SHOTTER = 1;

    /**
     * Resolved text colours used by ET_DisableButtonSend (gray) and ET_EnableButtonSend2 (white);
     * they are set in onCreateView.
     */
    private int colorGray, colorWhite;
    // UI
    private ImageView quickReplyButton;
    private RelativeLayout layoutImagePreview;
    private Button chatSendButton;
    private EditText chatSendText;
    private ListView listViewQuickReply;
    private PhotoView photoViewImagePreview;
    /**
     * Matched by index to cnQuickReply: the list shows the cnQuickReply entry and a tap sends the
     * enQuickReply entry at the same position, so both resource arrays must have the same length
     * and order.
     */
    private String[] enQuickReply;  // 快捷回复英文数据
    private String[] cnQuickReply;   // 快捷回复中文数据
    private RecyclerView chatRecyclerView;

    // 其他
    private ArrayList<EtChatMessage> chatArrayList;   // 聊天数据
    private EtChatListAdapter chatListAdapter;
    private Context mContext;
    private OnFragmentEtChatListener mListener;
    /**
     * The preview bitmap this fragment owns; imagePreview recycles it before decoding the next
     * one.
     */
    private Bitmap bitmapImagePreview;


    // 其他
    private GestureDetector gestureDetector;

    private EtViewModle etViewModle;
    private String mParam1;
    private String mParam2;

    /**
     * Target file of the current screenshot, set by ET_NotifyScreenShot and read again in
     * onActivityResult and ET_GetScreenShotPath.
     */
    private String path = null;
    /**
     * When true, a tap on the chat list calls EtMediaRoom.showDynamic.
     */
    private boolean isRecord = false;
    private boolean isScroll = false;

    /**
     * Registers this instance as EtMediajni's message window as soon as it is constructed, so
     * native callbacks may arrive before onCreateView has built any views.
     */
    public EtChatFragment() {
        EtMediajni.getInstance().msg_interface_create_window(this);
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment EtChatFragment.
     */
    public static EtChatFragment newInstance(String param1, String param2) {
        EtChatFragment fragment = new EtChatFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    public void setRecord(boolean record){
        isRecord = record;
    }

    /**
     * Target size for preview decoding; 0 or less makes calculateInSampleSize fall back to a
     * sample size of 2.
     */
    private int layoutWidth = 0;
    private int layoutHeight = 0;

    public void setBitmapLayoutSize(int layoutWidth, int layoutHeight) {
        this.layoutWidth = layoutWidth;
        this.layoutHeight = layoutHeight;
    }

    /**
     * Two-pass decode: the first pass with inJustDecodeBounds only fills outWidth and outHeight
     * and returns null; the second decodes with the computed sample size. The result is copied to
     * a mutable RGB_565 bitmap, which takes 2 bytes per pixel, and the decoded original is
     * recycled. The preview layout is shown only when a bitmap was produced, and an
     * OutOfMemoryError leaves the preview unchanged.
     */
    public void imagePreview(String path) throws Exception {
        if (bitmapImagePreview != null){
            bitmapImagePreview.recycle();
            bitmapImagePreview = null;
        }

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        Bitmap temp = BitmapFactory.decodeFile(path, options);

        options.inJustDecodeBounds = false;
        options.inSampleSize = calculateInSampleSize(options, layoutWidth, layoutHeight);
        try {
            temp = BitmapFactory.decodeFile(path, options);
            if (temp != null) {
                bitmapImagePreview = temp.copy(Bitmap.Config.RGB_565, true);
                temp.recycle();
            }

            if (bitmapImagePreview != null) {
                layoutImagePreview.setVisibility(View.VISIBLE);
                photoViewImagePreview.setImageBitmap(bitmapImagePreview);
            }
        } catch (OutOfMemoryError oom) {
        }
    }

    /**
     * Picks the smaller rounded ratio of image size to target size. For example, a 2000x1000 image
     * with a 500x500 target gives a width ratio of 4 and a height ratio of 2, so the result is 2.
     * A 400x300 image with the same target matches neither branch and stays 1. Any result of 0 or
     * less becomes 2.
     */
    private int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // Raw height and width of image
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        if ((reqHeight <= 0) || (reqWidth <= 0)) return 2;

        // Covers an image exactly the target size in both dimensions, which would otherwise keep
        // 1.
        if (height >= reqHeight && width >= reqWidth) inSampleSize =  2;

        if (height > reqHeight || width > reqWidth) {
            // Calculate ratios of height and width to requested height and width
            final int heightRatio = Math.round((float) height / (float) reqHeight);
            final int widthRatio = Math.round((float) width / (float) reqWidth);

            // Choose the smallest ratio as inSampleSize value, this will guarantee
            // a final image with both dimensions larger than or equal to the
            // requested height and width.
            inSampleSize = heightRatio;
            if (inSampleSize >= widthRatio) inSampleSize = widthRatio;
        }

        if (inSampleSize <= 0) return 2;
        else return inSampleSize;

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        etViewModle = EtMediaRoom.obtainViewModle(getActivity());

        View v = inflater.inflate(R.layout.etthree_fragment_et_chat, container, false);
        colorGray = getActivity().getResources().getColor(R.color.colorText_gray);
        colorWhite = getActivity().getResources().getColor(R.color.colorText_white);
        // Uses the org.solovyev LinearLayoutManager, not the support library one, with vertical,
        // non-reversed layout.
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        chatArrayList = new ArrayList<>();
        chatListAdapter = new EtChatListAdapter(mContext,this,chatArrayList);
        chatRecyclerView = (RecyclerView) v.findViewById(R.id.recyclerView_chat_list);
        chatRecyclerView.setLayoutManager(layoutManager);
        chatRecyclerView.setAdapter(chatListAdapter);
        gestureDetector = new GestureDetector(getActivity(), new MyGestureListener());

        // The listener always returns false, so the RecyclerView still scrolls normally. While
        // recording, gestureDetector reports true on the ACTION_UP of a simple tap, and only then
        // is showDynamic called.
        chatRecyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(isRecord) {
                    if (gestureDetector.onTouchEvent(event)) {
                        if (event.getAction() == MotionEvent.ACTION_UP) {
                            ((EtMediaRoom) getActivity()).showDynamic();
                        }
                    }
                }
                return false;
            }
        });

        chatSendButton = (Button) v.findViewById(R.id.button_textSend);
        chatSendButton.setOnClickListener(this);

        chatSendText = (EditText) v.findViewById(R.id.editText_sendText);
        // Enter is consumed only on key up, where it clicks the send button if it is enabled. The
        // key-down event returns false and goes on to the EditText.
        chatSendText.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int i, KeyEvent keyEvent) {
                if (i == KeyEvent.KEYCODE_ENTER) {
                    if (keyEvent.getAction() == KeyEvent.ACTION_UP) {
                        if (chatSendButton.isEnabled()) {
                            chatSendButton.performClick();
                        }
                        return true;
                    }
                    return false;
                }
                return false;
            }
        });

        quickReplyButton = (ImageView) v.findViewById(R.id.imageButton_quickReply);
        quickReplyButton.setOnClickListener(this);

        layoutImagePreview = (RelativeLayout)v.findViewById(R.id.layout_image_preview);
        photoViewImagePreview = (PhotoView)v.findViewById(R.id.photoView_image_preview);
        v.findViewById(R.id.imageButton_image_preview_close).setOnClickListener(this);

        enQuickReply = mContext.getResources().getStringArray(R.array.quick_reply_en);
        cnQuickReply = mContext.getResources().getStringArray(R.array.quick_reply_ch);

        // The list shows the Chinese strings, and the click handler below maps the tapped position
        // into enQuickReply.
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(mContext, R.layout.etthree_item_chat_quick_reply, R.id.textView_quick_reply, cnQuickReply);
        listViewQuickReply = (ListView) v.findViewById(R.id.listView_quick_reply);
        listViewQuickReply.setDividerHeight(0);
        listViewQuickReply.setAdapter(arrayAdapter);
        // Puts the English reply into the input field before msg_interface_send_text, which takes
        // no text argument and can read the field through ET_GetTextContext. The list is then
        // hidden.
        listViewQuickReply.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int j, long l) {
                String text = enQuickReply[j];
                chatSendText.setText(text);
                EtMediajni.getInstance().msg_interface_send_text();
                listViewQuickReply.setVisibility(View.GONE);
            }
        });

        return v;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // mContext is needed by onCreateView for the adapters and resources, so onAttach must run
        // first, which the fragment lifecycle ensures.
        mContext = activity;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the msg_interface_create_window call made in the constructor.
        EtMediajni.getInstance().msg_interface_realease();
    }


    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.imageButton_quickReply) {
            if (listViewQuickReply.getVisibility() == View.VISIBLE) {
                listViewQuickReply.setVisibility(View.GONE);
            } else {
                listViewQuickReply.setVisibility(View.VISIBLE);
                listViewQuickReply.setFocusable(true);
            }
        } else if (id == R.id.button_textSend) {
            // Text is checked before sending: an empty string or more than 1024 characters only
            // shows a toast. Valid text goes to EtMediajni, and the soft keyboard is hidden.
            String s = chatSendText.getText().toString();
            if (s.isEmpty()){
                Toast.makeText(mContext, "发送内容不能为空", Toast.LENGTH_SHORT).show();
            }else if (s.length() > 1024){
                Toast.makeText(mContext, "发送内容过长,请分条发送", Toast.LENGTH_SHORT).show();
            }else {
                EtMediajni.getInstance().msg_interface_send_text();
                InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Activity.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(chatSendText.getWindowToken(), 0); //强制隐藏键盘
            }
        } else if (id == R.id.imageButton_image_preview_close) {
            layoutImagePreview.setVisibility(View.GONE);
        }
    }


    /**
     * Number of chat rows at the last scroll to the bottom. onHiddenChanged compares it with the
     * current size to decide whether a scroll is due.
     */
    private int mListSize;
    @Override
    public void onHiddenChanged(boolean hidden) {
        // Catches up on messages that arrived while the fragment was hidden, so the list jumps to
        // the newest one once it is shown.
        if (!hidden){
            if (mListSize != chatArrayList.size()){
                mListSize = chatArrayList.size();
                mHandler.sendEmptyMessage(1);
            }
        }
    }

    /**
     * May be called from any thread: the row is built here, and the list mutation and adapter
     * notification run on mHandler's thread. While the fragment is hidden, mListSize stays at the
     * size before the last add. For example, three messages arriving hidden from 5 rows leave
     * mListSize at 7 with 8 rows, which triggers the scroll in onHiddenChanged.
     */
    public void onChatMessage(int type, int uid, String time, String nameStr, String textStr) {
        final EtChatMessage chatMessageTest = new EtChatMessage(type, uid, time, nameStr, textStr);
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mListSize = chatArrayList.size();
                chatArrayList.add(chatMessageTest);
                chatListAdapter.notifyItemInserted(chatArrayList.size() - 1);
                if(!isHidden()) {
                    mListSize = chatArrayList.size();
                    mHandler.sendEmptyMessage(1);
                }
            }
        });
    }

    /**
     * Bound to the looper of the thread that constructs the fragment. Every message, whatever its
     * what value, hides the quick-reply list and smooth-scrolls the chat to its last row when the
     * list is not empty.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message message){
            //listViewQuickReply reset
            listViewQuickReply.setVisibility(View.VISIBLE);
            listViewQuickReply.setVisibility(View.GONE);
            //listViewChatList still on the bottom
            if (chatArrayList.size() > 0) {
                chatRecyclerView.smoothScrollToPosition(chatListAdapter.getItemCount() - 1);
            }
        }
    };

    /**
     * Empties both the shared list and the adapter's own state. The null check covers calls made
     * before onCreateView.
     */
    public void clearChatList(){
        if(chatArrayList != null){
            chatArrayList.clear();
            chatListAdapter.clearAllMsg();
        }
    }

    @Override
    public void onAdapterImagePreview(String path) {
        try {
            setBitmapLayoutSize(photoViewImagePreview.getWidth(), photoViewImagePreview.getHeight());
            imagePreview(path);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //the listener to call adapter and fragment
    public interface OnFragmentEtChatListener {
        void onFragmentEtChat(View v);
    }

    /**
     * Returning true from onSingleTapUp makes GestureDetector.onTouchEvent report the tap's
     * ACTION_UP, which is what the list's touch listener checks.
     */
    class MyGestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            return true;
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            return true;
        }
    }

    /**
     * mutate() gives the ImageView its own drawable state, so the tint does not spread to other
     * views sharing the same resource drawable.
     */
    public static void setImageViewColor(ImageView imageView,int imageColorId){
        final Drawable newdrawable =  DrawableCompat.wrap(imageView.getDrawable().mutate());
        int color = imageView.getResources().getColor(imageColorId);
        DrawableCompat.setTintList(newdrawable,ColorStateList.valueOf(color));
        imageView.setImageDrawable(newdrawable);
    }

    /**
     * Runs on the UI thread; a disabled quick-reply button is also dimmed with a gray colour
     * filter.
     */
    private void ET_EnableButtonShortcut(final boolean enable){
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                System.out.println("ET_EnableButtonShortcut == enable : " + enable);
                quickReplyButton.setEnabled(enable);
                if(enable){
                    quickReplyButton.clearColorFilter();
                }else {
                    quickReplyButton.setColorFilter(ContextCompat.getColor(getActivity(),R.color.colorBackground_gray));
                }
            }
        });
    }

    private void ET_EnableButtonSend(final boolean enable){
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                System.out.println("msg ET_EnableButtonSend enable: " + enable);
                chatSendButton.setEnabled(enable);
                if(enable){
                    chatSendButton.setBackgroundResource(R.drawable.etthree_chat_send_button_style);
                }else {
                    chatSendButton.setBackgroundResource(R.drawable.etthree_chat_send_button_style_gray);
                }
            }
        });
    }

    /**
     * Reports whether the fragment is currently attached to an activity.
     */
    public boolean ET_IsShowWindow() {
        return this.isAdded();
    }

    /**
     * Clears the input after a send. It uses getActivity(), so the fragment must be attached when
     * this is called.
     */
    public void ET_ClearSendWindow() {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                chatSendText.setText("");
            }
        });
    }

    public void ET_CreateWindow() {

    }

    public void ET_DeleteWindow() {

    }

    /**
     * Builds a unique name from a random UUID in the screenshot directory, for example
     * <dir>/<uuid>.jpg, then waits for ScreenShotActivity's result.
     */
    public void ET_NotifyScreenShot() {
        path = StorageUtil.getExternalDirectoryScreenshot(getActivity()) + File.separator + UUID.randomUUID().toString() + ".jpg";
        Intent intent = ScreenShotActivity.newIntent(getActivity(), path);
        startActivityForResult(intent, REQUEST_CODE_SHOTTER);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == REQUEST_CODE_SHOTTER && resultCode == Activity.RESULT_OK) {
                // The snapshot of the host activity, status bar included, is taken after the
                // screenshot activity returns. It is saved to path, and the picture is sent only
                // if the save succeeded.
                Bitmap bm = ScreenUtil.snapShotWithStatusBar(getActivity());

                boolean save_result = false;
                if (bm != null) {
                    save_result = ScreenUtil.saveBitmapAsPic(bm, path);
                    if (save_result) {
                        EtMediajni.getInstance().msg_interface_send_picture();
                    }
                }

        }
    }

    public void ET_ClearRecvWindow() {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                chatListAdapter.clearRevMsg();
            }
        });
    }

    /**
     * The row kind is 2 when level is 0 and 0 otherwise. The caller's type value fills the
     * message's uid slot, and the time is the local clock as HH:mm:ss, for example 14:05:09. When
     * the fragment is hidden, the view model's message flag is posted first.
     */
    public void ET_SendTextToRecvWindow(String nameStr, int uid, String chatStr, int toteacher, int level, int type) {
        if(isHidden()) {
            etViewModle.getMessageData().postValue(true);
        }
        SimpleDateFormat df = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());//设置日期格式
        onChatMessage(level == 0 ? 2 : 0,
                type,
                df.format(new Date()),nameStr,chatStr);
    }

    /**
     * Same flow as ET_SendTextToRecvWindow, but for files: the row kind is 3 when toteacher is 0
     * and 1 otherwise, and the row text is the file name.
     */
    public void ET_SendFileToRecvWindow(String nameStr, int uid, String org_name, int toteacher, int type) {
        if(isHidden()) {
            etViewModle.getMessageData().postValue(true);
        }
        EtLog.d(TAG,"send file path==== " + org_name);

        SimpleDateFormat df = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());//设置日期格式
        onChatMessage(toteacher == 0 ? 3 : 1,
                type,
                df.format(new Date()),nameStr,org_name);
    }

    public void ET_MsgError(String errorDescription) {

    }

    /**
     * Returns early before onCreateView has created the button. Otherwise it grays the text and
     * disables the button on the UI thread.
     */
    public void ET_DisableButtonSend(){
        if(chatSendButton == null){
            return;
        }
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                chatSendButton.setTextColor(colorGray);
                chatSendButton.setEnabled(false);
            }
        });
    }

    /**
     * Counterpart of ET_DisableButtonSend: restores the white text and re-enables the button, and
     * does nothing until the view exists.
     */
    public void ET_EnableButtonSend2(){
        if(chatSendButton != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    chatSendButton.setTextColor(colorWhite);
                    chatSendButton.setEnabled(true);
                }
            });
        }
    }

    public String ET_GetTextContext(){
        return chatSendText.getText().toString();
    }

    public String ET_GetScreenShotPath(){
        return path;
    }

    /**
     * Two rows count as the same item when their chat time strings are equal. Contents are never
     * equal, so every matched row is reported as changed.
     */
    private class DiffCallback extends DiffUtil.Callback {
        private List<EtChatMessage> oldDatas;
        private List<EtChatMessage> newDatas;

        public DiffCallback(List<EtChatMessage> oldDatas, List<EtChatMessage> newDatas){
            this.oldDatas = oldDatas;
            this.newDatas = newDatas;
        }

        @Override
        public int getOldListSize() {
            return oldDatas == null ? 0:oldDatas.size();
        }

        @Override
        public int getNewListSize() {
            return newDatas == null ? 0:newDatas.size();
        }

        @Override
        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            return oldDatas.get(oldItemPosition).getChatTime().equals(newDatas.get(newItemPosition).getChatTime());
        }

        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            return false;
        }
    }
}
