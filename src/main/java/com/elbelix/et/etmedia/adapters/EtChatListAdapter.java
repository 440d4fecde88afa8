/*
 * Shows a list of chat messages in a RecyclerView, picking one of three row layouts from each
 * message's type. getItemViewType returns the raw chatType, onCreateViewHolder inflates the
 * matching layout and holder, and onBindViewHolder fills time, name and text. For teacher picture
 * rows it treats the text as an image file path, decodes a 100x100 thumbnail and forwards taps to
 * the preview listener. The adapter keeps the list it is given rather than copying it, and both
 * clear methods remove entries from that shared list in place, then refresh the whole view.
 */
package com.elbelix.et.etmedia.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elbelix.et.R;
import com.elbelix.et.etmedia.constant.MsgManager;
import com.elbelix.et.etmedia.entities.EtChatMessage;
import com.elbelix.et.etmedia.holders.EtChatStuTextHolder;
import com.elbelix.et.etmedia.holders.EtChatTeaPicHolder;
import com.elbelix.et.etmedia.holders.EtChatTeaTextHolder;

import java.util.ArrayList;

public class EtChatListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private LayoutInflater chatLayoutInflater;
    private ArrayList<EtChatMessage> chatArrayList;
    public interface OnAdapterImagePreviewListener {
        void onAdapterImagePreview(String imagePath);
    }
     private OnAdapterImagePreviewListener mListener;

    /**
     * Overwrites the listener that the constructor cast from the fragment.
     */
    public void setmListener(OnAdapterImagePreviewListener mListener) {
        this.mListener = mListener;
    }

    /**
     * The fragment must implement OnAdapterImagePreviewListener or the cast throws
     * ClassCastException; a null fragment casts to a null listener, so taps do nothing until
     * setmListener is called.
     */
    public EtChatListAdapter(Context context, Fragment fragment, ArrayList<EtChatMessage> chatArrayList) {
        this.chatLayoutInflater = LayoutInflater.from(context);
        this.chatArrayList = chatArrayList;
        mListener = (OnAdapterImagePreviewListener)fragment;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        if (viewType == MsgManager.MSG_TEA_SAY){
            View teaTextView = chatLayoutInflater.inflate(R.layout.item_chat_tea_text, parent, false);
            viewHolder = new EtChatTeaTextHolder(teaTextView);
        } else if (viewType == MsgManager.MSG_TEA_PIC){
            View teaPicView = chatLayoutInflater.inflate(R.layout.item_chat_tea_pic, parent, false);
            viewHolder = new EtChatTeaPicHolder(teaPicView);
        } else if (viewType == MsgManager.MSG_STU_SAY){
            View stuTextView = chatLayoutInflater.inflate(R.layout.item_chat_stu_text, parent, false);
            viewHolder = new EtChatStuTextHolder(stuTextView);
        } else{
            throw new RuntimeException("there is no type that matches the type " + viewType + ",make sure your using types correctly");
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof EtChatTeaTextHolder) {
            ((EtChatTeaTextHolder) holder).chatTime.setText(chatArrayList.get(position).getChatTime());
            ((EtChatTeaTextHolder) holder).chatName.setText(chatArrayList.get(position).getChatName());
            ((EtChatTeaTextHolder) holder).chatText.setText(chatArrayList.get(position).getChatText());
        } else if (holder instanceof EtChatTeaPicHolder) {

            ((EtChatTeaPicHolder) holder).chatTime.setText(chatArrayList.get(position).getChatTime());
            ((EtChatTeaPicHolder) holder).chatName.setText(chatArrayList.get(position).getChatName());
            // Final so the click listener below can capture it; a picture row stores its image
            // file path in the message text.
            final String imagePath = chatArrayList.get(position).getChatText();
            ((EtChatTeaPicHolder) holder).chatImage.setImageBitmap(getImageThumbnail(imagePath, 100, 100));
            ((EtChatTeaPicHolder) holder).chatImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The field is read at tap time, so a listener set after binding is still used
                    // and a null one skips the preview.
                    if (mListener != null){
                        mListener.onAdapterImagePreview(imagePath);
                    }
                }
            });
        } else if (holder instanceof EtChatStuTextHolder) {
            ((EtChatStuTextHolder) holder).chatTime.setText(chatArrayList.get(position).getChatTime());
            ((EtChatStuTextHolder) holder).chatName.setText(chatArrayList.get(position).getChatName());
            ((EtChatStuTextHolder) holder).chatText.setText(chatArrayList.get(position).getChatText());
        }
    }

    @Override
    public int getItemCount() {
        return chatArrayList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the stored type unchanged, so the view type values are the MsgManager chat
        // constants that onCreateViewHolder compares against.
        return this.chatArrayList.get(position).getChatType();
    }

    /**
     * Removes MSG_STU_SAY and MSG_STU_PIC messages. A null list returns without notifying.
     */
    public void clearSendMsg(){
        if (chatArrayList == null){
            return;
        } else {
            int size = chatArrayList.size();
            // 倒序遍历，删除元素时不影响尚未检查的下标
            for (int i = size - 1; i >= 0; i--) {
                int chatType = chatArrayList.get(i).getChatType();
                if (chatType == MsgManager.MSG_STU_SAY || chatType == MsgManager.MSG_STU_PIC){
                    chatArrayList.remove(i);
                }
            }
            // A single full refresh after all removals, since many positions may shift; an empty
            // list removes nothing but still refreshes.
            notifyDataSetChanged();
        }
    }

    /**
     * Removes MSG_TEA_SAY and MSG_TEA_PIC messages from the shared list in the same way as
     * clearSendMsg; a null list returns without notifying.
     */
    public void clearRevMsg(){
        if (chatArrayList == null){
            return;
        } else {
            int size = chatArrayList.size();
            // 倒序遍历，删除元素时不影响尚未检查的下标
            for (int i = size - 1; i >= 0; i--) {
                int chatType = chatArrayList.get(i).getChatType();
                if (chatType == MsgManager.MSG_TEA_PIC || chatType == MsgManager.MSG_TEA_SAY){
                    chatArrayList.remove(i);
                }
            }
            notifyDataSetChanged();
        }
    }

    /**
     * 生成缩略的图片
     * @param imagePath 图片的路径
     * @param width 缩略图的宽
     * @param height 缩略图的高
     * @return 返回缩略图片bitmap
     */
    private Bitmap getImageThumbnail(String imagePath, int width, int height){
        Bitmap bitmap = null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;//获取原始图片的大小，涉及Options
        // With inJustDecodeBounds set, this decode returns no bitmap and only fills the source
        // size into outWidth and outHeight.
        bitmap = BitmapFactory.decodeFile(imagePath, options);
        options.inJustDecodeBounds = false;//生成缩略图

        int imageWidth = options.outWidth;
        int imageHeight = options.outHeight;

        // Integer division: for a 1000x600 image and a 100x100 target, widthRatio is 10 and
        // heightRatio 6, so minRatio is 6 and the decode comes out about 166x100 before cropping.
        int widthRatio = imageWidth / width;
        int heightRatio = imageHeight / height;
        // A source narrower or shorter than 100 pixels gives a ratio of 0, which the next step
        // turns into a sample size of 1, meaning no downscaling.
        int minRatio = widthRatio < heightRatio ? widthRatio : heightRatio;

        /*取较小的缩放比例，解码后的图片不小于缩略图尺寸*/
        options.inSampleSize = minRatio > 0 ? minRatio : 1;
        bitmap = BitmapFactory.decodeFile(imagePath, options);
        // Scales and centre-crops to exactly width by height; OPTIONS_RECYCLE_INPUT recycles the
        // intermediate decoded bitmap, so only the returned one is usable.
        bitmap = ThumbnailUtils.extractThumbnail(bitmap, width, height, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
        return bitmap;
    }
}
