/*
 * Chat panel for a session driven by the native EtMediajni layer, showing a message list, a text
 * box with a send button, a quick-reply list and a zoomable image preview. Sending goes one way:
 * the send button, the Enter key or a quick reply calls EtMediajni with msgInterface only, and
 * ET_GetTextContext exposes the input box's text. Incoming text and files arrive through the
 * ET_Send…ToRecvWindow methods. These stamp a time and post onChatMessage to mHandler, which
 * appends to chatArrayList, refreshes the adapter and scrolls to the end. While the fragment is
 * hidden, new messages skip the refresh and also post an RxBus event, and onHiddenChanged catches
 * up once it is shown again.
 */
package com.elbelix.et.etmedia.fragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v7.util.DiffUtil;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.elbelix.et.R;
import com.elbelix.et.bean.rx.RxMessage;
import com.elbelix.et.etmedia.adapters.EtChatListAdapter;
import com.elbelix.et.etmedia.entities.EtChatMessage;
import com.elbelix.et.utils.EtLog;
import com.elbelix.et.views.Photoview.PhotoView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.solovyev.android.views.llm.LinearLayoutManager;

import rx.RxBus;

public class EtChatFragment extends Fragment implements
		View.OnClickListener,
		EtChatListAdapter.OnAdapterImagePreviewListener
{
	private static final String TAG = EtChatFragment.class.getSimpleName();

	private static final String ARG_PARAM1 = "param1";
	private static final String ARG_PARAM2 = "param2";
	//消息列表更新请求码;
	private static final int REQUEST_DELAY_LIST_UPDATE = 0x01;
	private int colorGray;
	private int colorWhite;
	private String mParam1;
	private String mParam2;
	private EditText chatSendText;
	private Button chatSendButton;
	private RecyclerView chatRecyclerView;
	private EtChatListAdapter chatListAdapter;
	private ArrayList<EtChatMessage> chatArrayList = new ArrayList<EtChatMessage>();
	private Context mContext;
	private int msgInterface;

	/**
	 * The list shows cnQuickReply, but a tap sends the enQuickReply entry at the same index, so
	 * both arrays must be in the same order and enQuickReply must be at least as long.
	 */
	private String[] enQuickReply;
	private String[] cnQuickReply;
	private ListView listViewQuickReply;

	private OnFragmentEtChatListener mListener;
	/**
	 * Message count when a refresh was last requested; onHiddenChanged compares it with the list
	 * size to catch messages added while hidden.
	 */
	private int mListSize;

	/**
	 * Target size for preview decoding, taken from the PhotoView; 0, its size before layout, makes
	 * calculateInSampleSize return 2.
	 */
	private int layoutWidth = 0;
	private int layoutHeight = 0;

	/**
	 * The one preview bitmap this fragment owns; imagePreview recycles it before decoding the next
	 * image.
	 */
	private Bitmap bitmapImagePreview;
	private RelativeLayout layoutImagePreview;
	private PhotoView photoViewImagePreview;

	public void setBitmapLayoutSize(int width, int height)
	{
		this.layoutWidth = width;
		this.layoutHeight = height;
	}

	/**
	 * Decodes in two passes: first bounds only, to pick a sample size for the current target size,
	 * then the real decode. The result is copied to a mutable RGB_565 bitmap (2 bytes per pixel
	 * instead of 4 for ARGB_8888), and the decoded original is recycled. An OutOfMemoryError
	 * during the decode or copy is swallowed, and the preview layout is not made visible for that
	 * image.
	 */
	public void imagePreview(final String path) throws Exception
	{
		// Recycled first so the old pixels are freed before the new decode allocates.
		if (bitmapImagePreview != null)
		{
			bitmapImagePreview.recycle();
			bitmapImagePreview = null;
		}
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;

		Bitmap bitmap = null;
		// With inJustDecodeBounds set, this returns no bitmap and only fills outWidth and
		// outHeight.
		BitmapFactory.decodeFile(path, options);
		options.inJustDecodeBounds = false;
		options.inSampleSize = calculateInSampleSize(options, layoutWidth, layoutHeight);

		try
		{
			bitmap = BitmapFactory.decodeFile(path, options);
			if (bitmap != null)
			{
				bitmapImagePreview = bitmap.copy(Bitmap.Config.RGB_565, true);
				bitmap.recycle();
			}
			if (bitmapImagePreview != null)
			{
				layoutImagePreview.setVisibility(View.VISIBLE);
				photoViewImagePreview.setImageBitmap(bitmapImagePreview);
			}
		}
		catch (OutOfMemoryError error)
		{

		}
	}

	/**
	 * When the image exceeds the target in either dimension, this takes the smaller of the rounded
	 * height and width ratios. Example: 4000x3000 into 1000x800 gives width ratio 4 and height
	 * ratio round(3.75)=4, so 4. An image of exactly 1000x800 skips the ratio step and keeps 2. A
	 * 500x400 image gets 1. A 1200x100 image gives ratios 0 and 1, min 0, which falls back to 2. A
	 * target with a non-positive side also yields 2.
	 */
	private int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight)
	{
		int height = options.outHeight;
		int width  = options.outWidth;
		int inSampleSize = 2;

		if (reqWidth > 0 && reqHeight > 0)
		{
			inSampleSize = (height >= reqHeight && width >= reqWidth) ? 2 : 1;
			if (height > reqHeight || width > reqWidth)
			{
				final int heightRatio = Math.round((float) height / (float) reqHeight);
				final int widthRatio = Math.round((float) width / (float) reqWidth);
				inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
			}
			if (inSampleSize <= 0)
			{
				inSampleSize = 2;
			}
		}
		return inSampleSize;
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
        // init EtChatFragment
        EtChatFragment fragment = new EtChatFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		// mContext is set in onAttach, which runs before this method.
		View view = inflater.inflate(R.layout.fragment_et_chat, container, false);

		colorGray = getActivity().getResources().getColor(R.color.colorText_gray);
		colorWhite = getActivity().getResources().getColor(R.color.colorText_white);
		LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
		chatListAdapter = new EtChatListAdapter(mContext, this, chatArrayList);

		chatRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerView_chat_list);
		chatRecyclerView.setLayoutManager(layoutManager);
		chatRecyclerView.setAdapter(chatListAdapter);

		//发送按钮
		chatSendButton = (Button) view.findViewById(R.id.button_textSend);
		chatSendButton.setOnClickListener(this);

		//发送输入框
		chatSendText = (EditText) view.findViewById(R.id.editText_sendText);
		chatSendText.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// Enter on key-up sends only while the button is enabled, so ET_DisableButtonSend
				// also blocks the keyboard path; the key-up is consumed either way.
				if((keyCode == KeyEvent.KEYCODE_ENTER) && (event.getAction() == KeyEvent.ACTION_UP)) {
					//执行发送消息操作
					if (chatSendButton.isEnabled())
						chatSendButton.performClick();
					return true;
				}
				return false;
			}
		});

		view.findViewById(R.id.imageButton_quickReply).setOnClickListener(this);

		layoutImagePreview = (RelativeLayout) view.findViewById(R.id.layout_image_preview);
		photoViewImagePreview = (PhotoView) view.findViewById(R.id.photoView_image_preview);
		view.findViewById(R.id.imageButton_image_preview_close).setOnClickListener(this);

		enQuickReply = mContext.getResources().getStringArray(R.array.quick_reply_en);
		cnQuickReply = mContext.getResources().getStringArray(R.array.quick_reply_ch);

		ArrayAdapter<String> adapter = new ArrayAdapter<String>(
			mContext, R.layout.item_chat_quick_reply, R.id.textView_quick_reply, cnQuickReply
		);
		listViewQuickReply = (ListView) view.findViewById(R.id.listView_quick_reply);
		listViewQuickReply.setAdapter(adapter);

		listViewQuickReply.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{

				String msg = enQuickReply[position];

				// The native send takes no text, so the reply is first placed in the input box,
				// where ET_GetTextContext reads it.
				chatSendText.setText(msg);
				EtMediajni.getInstance().msg_interface_send_text(msgInterface);
				listViewQuickReply.setVisibility(View.GONE);
			}
		});

		return view;
	}

	public EtChatFragment()
	{
		// Every construction registers this instance with EtMediajni, which is paired with the
		// release in onDestroy.
		EtMediajni.getInstance().msg_interface_create_window(this);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		mContext = activity;
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
		EtMediajni.getInstance().msg_interface_realease();
	}

	@Override
	public void onClick(View v)
	{
		int id = v.getId();
		if (id == R.id.imageButton_image_preview_close)
		{
			layoutImagePreview.setVisibility(View.GONE);
		}
		else if (id == R.id.imageButton_quickReply)
		{
			// The quick-reply button toggles the list's visibility.
			if(listViewQuickReply.getVisibility() == View.VISIBLE){
				listViewQuickReply.setVisibility(View.GONE);
			}else {
				listViewQuickReply.setVisibility(View.VISIBLE);
				listViewQuickReply.setFocusable(true);
			}
		}
		else if (id == R.id.button_textSend)
		{
			String sendText = chatSendText.getText().toString();
			// Empty text and text over 1024 characters are refused with a toast; otherwise the
			// native send runs and the keyboard is hidden. The box is not cleared here;
			// ET_ClearSendWindow does that.
			if(sendText.isEmpty()){
				Toast.makeText(mContext, "发送内容不能为空", Toast.LENGTH_SHORT).show();
			}else if(sendText.length() > 1024){//最大长度限制
				Toast.makeText(mContext, "发送内容过长,请分条发送", Toast.LENGTH_SHORT).show();
			}else{
				EtMediajni.getInstance().msg_interface_send_text(msgInterface);
				InputMethodManager imm = (InputMethodManager) mContext.getSystemService(
						Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(chatSendText.getWindowToken(), 0);
			}
		}
	}

	public interface OnFragmentEtChatListener
	{
		void onFragmentEtChat(View v);
	}

	@Override
	public void onHiddenChanged(boolean hidden)
	{
		// Messages that arrived while hidden were added without a refresh, and onChatMessage
		// records the size before adding, so the counts differ and one refresh covers them all.
		if (!hidden && mListSize != chatArrayList.size())
		{
			mListSize = chatArrayList.size();
			// 更新消息列表
			mHandler.sendEmptyMessage(REQUEST_DELAY_LIST_UPDATE);
		}
	}

	public void onChatMessage(int type, String time, String userName, String msg)
	{
		EtChatMessage message = new EtChatMessage(type, time, userName, msg);
		// Recording the size before the add leaves mListSize one behind while hidden: with 5
		// messages, one more arriving while hidden gives mListSize 5 and a size of 6.
		mListSize = chatArrayList.size();
		chatArrayList.add(message);
		// chatListAdapter is null until onCreateView, so messages arriving earlier are only
		// stored.
		if (!isHidden() && chatListAdapter != null)
		{
			mListSize = chatArrayList.size();
			// 更新消息列表
			mHandler.sendEmptyMessage(REQUEST_DELAY_LIST_UPDATE);
		}
	}

	@Override
	public void onAdapterImagePreview(String path)
	{
		try
		{
			// Uses the PhotoView's current size as the target; before layout that is 0x0, which
			// gives sample size 2.
			setBitmapLayoutSize(photoViewImagePreview.getWidth(),
					photoViewImagePreview.getHeight());
			imagePreview(path);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Two messages count as the same item when their chat time strings match (HH:mm:ss as stamped
	 * by the ET_ methods), so two messages in the same second match. Contents always compare as
	 * different, so every matched pair counts as changed.
	 */
	private class DiffCallback extends DiffUtil.Callback
	{
		private List<EtChatMessage> oldDatas;
		private List<EtChatMessage> newDatas;

		public DiffCallback(List<EtChatMessage> oldData, List<EtChatMessage> newData)
		{
			this.oldDatas = oldData;
			this.newDatas = newData;
		}

		@Override
		public int getOldListSize()
		{
			// A null list counts as empty.
			return oldDatas == null ? 0 : oldDatas.size();
		}

		@Override
		public int getNewListSize()
		{
			return newDatas == null ? 0 : newDatas.size();
		}

		@Override
		public boolean areItemsTheSame(int oldItemPosition, int newItemPosition)
		{
			return oldDatas.get(oldItemPosition).getChatTime().equals(
					newDatas.get(newItemPosition).getChatTime());
		}

		@Override
		public boolean areContentsTheSame(int oldItemPosition, int newItemPosition)
		{
			return false;
		}
	}

	/**
	 * Created during construction, so it runs on that thread's looper; the ET_Send…ToRecvWindow
	 * methods post onChatMessage here, so list changes and refreshes happen on that thread.
	 */
	private Handler mHandler=new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			switch (msg.what)
			{
				//更新消息列表
				case REQUEST_DELAY_LIST_UPDATE:
					// Showing and then hiding the quick-reply list leaves it hidden after each
					// refresh.
					listViewQuickReply.setVisibility(View.VISIBLE);
					listViewQuickReply.setVisibility(View.GONE);

					chatListAdapter.notifyDataSetChanged();
					// Scrolls to the last position, which holds the newest message.
					chatRecyclerView.smoothScrollToPosition(chatListAdapter.getItemCount()-1);
					break;
			}
		}
	};
	
	/**
	 * The window counts as shown while the fragment is added to an activity.
	 */
	public boolean ET_IsShowWindow()
	{
		return isAdded();
	}

	public void ET_CreateWindow()
	{

	}

	public void ET_DeleteWindow()
	{

	}

	public void ET_ClearSendWindow()
	{
		// runOnUiThread lets these methods be called from any thread while the view change still
		// runs on the main thread.
		getActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				chatSendText.setText("");
			}
		});

	}

	public void ET_ClearRecvWindow()
	{
		getActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				chatListAdapter.clearRevMsg();
			}
		});

	}

	public void ET_SendTextToRecvWindow(final String userName,int cursor,
                                        final String sendText, int usr, int direction)
	{
		// While hidden, the text is also posted on RxBus as an RxMessage; it is still added to the
		// list below.
		if(isHidden())
		{
			getActivity().runOnUiThread(new Runnable() {
				@Override
				public void run()
				{
					RxMessage message = new RxMessage();
					message.setMessage(sendText);
					RxBus.getInstance().post(message);
				}
			});

		}
		int msgType = 0;
		// direction 0 (sent) maps to type 2, and anything else (received) maps to type 0; file
		// messages use 3 and 1.
		if(direction == 0){//发送0
			msgType = 2;
		}else{//接受1
			msgType = 0;
		}
		SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
		// The time is taken when this method is called, not when the handler later runs.
		final String date = format.format(new Date());
		final int type = msgType;

		mHandler.post(new Runnable() {
			@Override
			public void run() {
				onChatMessage(type, date, userName, sendText);
			}
		});
	}

	public void ET_SendFileToRecvWindow(final String userName,int cursor,
                                        final String filePath, int direction)
	{
		// For hidden file messages, the RxMessage is posted with no text set.
		if(isHidden())
		{
			getActivity().runOnUiThread(new Runnable() {
				@Override
				public void run()
				{
					RxMessage message = new RxMessage();
					RxBus.getInstance().post(message);
				}
			});

		}

		EtLog.d(TAG, "send file path==== "+filePath);
		int msgType = 0;
		if(direction == 0){
			msgType = 3;
		}else{
			msgType = 1;
		}
		SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
		final String date = format.format(new Date());
		final int type = msgType;

		mHandler.post(new Runnable() {
			@Override
			public void run() {
				onChatMessage(type, date, userName, filePath);
			}
		});
	}

	public void ET_DisableButtonSend()
	{
		// Before onCreateView the button is null, so the call is dropped.
		if (chatSendButton == null)
			return;

		getActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				chatSendButton.setTextColor(colorGray);
				chatSendButton.setEnabled(false);
			}
		});

	}

	public void ET_EnableButtonSend()
	{
		if (chatSendButton == null)
			return;

		getActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				chatSendButton.setTextColor(colorWhite);
				chatSendButton.setEnabled(true);
			}
		});
	}

	public void ET_MsgError(String msg)
	{

	}

	public String ET_GetTextContext()
	{
		return chatSendText.getText().toString();
	}

	public String ET_GetScreenShotPath()
	{
		return getExternalDirectoryScreenshot(getActivity());
	}

	/**
	 * Returns the app's external 'screenshot' files folder, or the private 'screenshot' directory
	 * from getDir when getExternalFilesDir returns null because external storage is unavailable. A
	 * null context gives null, as in ET_GetScreenShotPath when getActivity() is null.
	 */
	public static String getExternalDirectoryScreenshot(Context context)
	{
		if (context == null)
			return null;
		File externalFilesDir = context.getExternalFilesDir("screenshot");
		if (externalFilesDir == null)
		{
			externalFilesDir = context.getDir("screenshot", Context.MODE_PRIVATE);
			return externalFilesDir.getAbsolutePath();
		}
		return externalFilesDir.getAbsolutePath();
	}
}
