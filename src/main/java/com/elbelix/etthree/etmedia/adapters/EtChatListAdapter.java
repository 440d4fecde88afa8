/*
 * Shows a list of chat messages in a RecyclerView, each row drawn as teacher, monitor or student
 * text or picture. getItemViewType turns a message's chat type and role into a view type from 0 to
 * 5. onCreateViewHolder picks one of four layouts from that number, and onBindViewHolder fills the
 * row according to its holder class. Picture rows decode a 100×100 thumbnail from the file path
 * held in the message text. A tap on a picture passes that path to the listener. The clear methods
 * remove entries from the caller's list in place and then refresh the whole view.
 */
package com.elbelix.etthree.etmedia.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elbelix.etthree.R;
import com.elbelix.etthree.etmedia.entities.EtChatMessage;
import com.elbelix.etthree.etmedia.holders.EtChatStuPicHolder;
import com.elbelix.etthree.etmedia.holders.EtChatStuTextHolder;
import com.elbelix.etthree.etmedia.holders.EtChatTeaPicHolder;
import com.elbelix.etthree.etmedia.holders.EtChatTeaTextHolder;

import java.util.ArrayList;

public class EtChatListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Held by reference from the constructor without copying. The clear methods change this same
     * list, so the caller's list changes with it.
     */
    private ArrayList<EtChatMessage> chatArrayList;
    private LayoutInflater chatLayoutInflater;
    private OnAdapterImagePreviewListener mListener;

    public void setmListener(OnAdapterImagePreviewListener mListener){
        this.mListener=mListener;
    }

    /**
     * The fragment must implement OnAdapterImagePreviewListener, or the cast throws
     * ClassCastException. A null fragment gives a null listener, and the click handlers skip it.
     */
    public EtChatListAdapter(Context context, Fragment fragment, ArrayList<EtChatMessage> chatArrayList) {
        this.chatLayoutInflater = LayoutInflater.from(context);
        this.chatArrayList = chatArrayList;
        this.mListener=(EtChatListAdapter.OnAdapterImagePreviewListener) fragment;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,int viewType) {

        // Types 0 (teacher) and 4 (monitor) share one layout. Binding then sets the label and
        // avatar that tell them apart, and types 1 and 5 work the same way for pictures.
        if (viewType == 0||viewType == 4) {       // 老师白板聊天
            View chatTextView = chatLayoutInflater.inflate(R.layout.etthree_item_chat_tea_text, parent, false);
                return new EtChatTeaTextHolder(chatTextView);
        }else{
            if (viewType == 1||viewType == 5){  // 老师白板图片
                View chatImageView = chatLayoutInflater.inflate(R.layout.etthree_item_chat_tea_pic, parent, false);
                return new EtChatTeaPicHolder(chatImageView);
            }else{
                if (viewType == 2) { // 学生文字聊天
                    View stuChatTextView = chatLayoutInflater.inflate(R.layout.etthree_item_chat_stu_text, parent, false);
                    return new EtChatStuTextHolder(stuChatTextView);
                }else{
                    if (viewType == 3){// 学生照片聊天
                        View stuChatImageView = chatLayoutInflater.inflate(R.layout.etthree_item_chat_stu_pic, parent, false);
                        return new EtChatStuPicHolder(stuChatImageView);
                    }else{
                        // Any other view type, such as an unknown chat type passed through by
                        // getItemViewType, falls back to the student text layout.
                        View stuChatTextView = chatLayoutInflater.inflate(R.layout.etthree_item_chat_stu_text, parent, false);
                        return new EtChatStuTextHolder(stuChatTextView);
                    }
                }
            }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        if (holder instanceof EtChatTeaTextHolder) {
            EtChatTeaTextHolder holderTeaText=(EtChatTeaTextHolder) holder;
            holderTeaText.chatTime.setText(chatArrayList.get(position).getChatTime());
            holderTeaText.chatName.setText(chatArrayList.get(position).getChatName());
            holderTeaText.chatText.setText(chatArrayList.get(position).getChatText());
            // The name set from the message above is always overwritten here. Type 4 shows
            // "monitor" with its avatar, and every other teacher text row shows "teacher".
            if (getItemViewType(position)==4){
                holderTeaText.chatName.setText("monitor");
                holderTeaText.ivHead.setImageResource(R.drawable.etthree_monitor_head);
            }else {
                holderTeaText.chatName.setText("teacher");
                holderTeaText.ivHead.setImageResource(R.drawable.etthree_teacher_head);
            }

        }else if(holder instanceof EtChatTeaPicHolder) {

            EtChatTeaPicHolder holderTeaPic=(EtChatTeaPicHolder) holder;
            holderTeaPic.chatTime.setText(chatArrayList.get(position).getChatTime());
            holderTeaPic.chatName.setText(chatArrayList.get(position).getChatName());
            //处理  获得原图路径 再次点击查看大图
            final String imagePath= chatArrayList.get(position).getChatText();

            // The thumbnail is decoded from disk on the binding thread, every time the row is
            // bound.
            Bitmap chatImageBit= getImageThumbnail(imagePath,100,100);

            holderTeaPic.chatImage.setImageBitmap(chatImageBit);
            holderTeaPic.chatImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view){
                    // The listener is read when the tap happens, so a later setmListener call also
                    // applies to rows bound earlier.
                    if(mListener!=null){
                        mListener.onAdapterImagePreview(imagePath);
                    }
                }
            });
            if (getItemViewType(position)==5){
                holderTeaPic.chatName.setText("monitor");
                holderTeaPic.ivHead.setImageResource(R.drawable.etthree_monitor_head);
            }else {
                holderTeaPic.chatName.setText("teacher");
                holderTeaPic.ivHead.setImageResource(R.drawable.etthree_teacher_head);
            }

        }else {
            if (holder instanceof EtChatStuTextHolder){
                EtChatStuTextHolder holderStuText=(EtChatStuTextHolder) holder;
                holderStuText.chatTime.setText(chatArrayList.get(position).getChatTime());
                // Student rows always show "self" and ignore the message's own name.
                holderStuText.chatName.setText("self");
                holderStuText.chatText.setText(chatArrayList.get(position).getChatText());

            }else if (holder instanceof EtChatStuPicHolder){
                EtChatStuPicHolder holderStuPic=(EtChatStuPicHolder) holder;
                holderStuPic.chatTime.setText(chatArrayList.get(position).getChatTime());
                holderStuPic.chatName.setText("self");
                final String imagePath=chatArrayList.get(position).getChatText();
                Bitmap chatImageBit= getImageThumbnail(imagePath,100,100);
                holderStuPic.chatImage.setImageBitmap(chatImageBit);
                holderStuPic.chatImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view){
                        if(mListener!=null){
                            mListener.onAdapterImagePreview(imagePath);
                        }
                    }
                });

            }
        }
    }

    @Override
    public int getItemCount() {
        return this.chatArrayList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // For example, chat type 1 with role 2 gives 5, and chat type 0 with role 0 gives 0. Chat
        // type 0 with role 1 matches no branch and falls through to return 0.
        EtChatMessage curChatMsg = this.chatArrayList.get(position);
        int role = curChatMsg.getCourseRoleType();
        int chatType = curChatMsg.getChatType();
        if (chatType==0){   // 老师白板文字消息

            if (role==0){  // 老师类型为0 为老师聊天消息
                return chatType;
            }
            else if (role==2||role==3){
                return 4;   // 监课老师文字消息
            }
        }
        else{
            if (chatType==2){   // 学生聊天文字消息
                return chatType;
            }
            else{
                if (chatType==3){   // 学生照片消息
                    return chatType;
                }
                else{    // 老师白板图片消息
                    if (chatType==1){
                        if (role==0){  // 老师类型为0 为老师聊天消息
                            return chatType;
                        }
                        else if (role==2||role==3){        // 监课老师为5
                            return 5;
                        }
                    }
                }
            }
        }
        // This is reached for a chat type outside 0–3, or a teacher type whose role is not 0, 2 or
        // 3. The chat type itself is returned unchanged.
        return chatType;
    }

    public void clearSendMsg() {
        if(chatArrayList==null){
            return ;
        }else {
            int len=chatArrayList.size();
            // Iterating from the end means each removal only shifts indices that have already been
            // visited. Types 2 and 3 are removed, so student text and photos both go.
            for (int i=len-1;i>=0;i--)
                if(chatArrayList.get(i).getChatType()==2||chatArrayList.get(i).getChatType()==3)
                    chatArrayList.remove(i);
            notifyDataSetChanged();
        }
    }

    public void clearRevMsg() {
        if(chatArrayList==null){
            return ;
        }else {
            int len=chatArrayList.size();
            // Iterates backwards so removals don't shift unvisited entries. Types 0 and 1 include
            // monitor messages, because those keep chat type 0 or 1 and differ only by role.
            for (int i=len-1;i>=0;i--){
                int chatType = chatArrayList.get(i).getChatType();
                if( chatType == 1 ||chatType == 0){
                    chatArrayList.remove(i);
                }
            }
            notifyDataSetChanged();
        }
    }

    public void clearAllMsg() {
        if(chatArrayList==null){
            return ;
        }else {
            // Empties the caller's list itself, not a copy.
            chatArrayList.clear();
            notifyDataSetChanged();
        }

    }

    public interface OnAdapterImagePreviewListener{
        void onAdapterImagePreview(String path);
    }

    /**
     * Decodes in two passes, first reading only the image size and then decoding a reduced copy.
     * It uses the smaller of the width and height ratios so the reduced image still covers the
     * target box. For a 1200×800 image, the ratios are 12 and 8, so the sample size is 8.
     * BitmapFactory keeps a power of two, so the image decodes at 150×100 and is then cropped to
     * 100×100.
     */
    private Bitmap getImageThumbnail(String imagePath, int width, int height){
        Bitmap bitmap=null;
        BitmapFactory.Options options=new BitmapFactory.Options();
        options.inJustDecodeBounds=true;
        // 获取这个图片的宽和高，注意此处的bitmap为null
        bitmap=BitmapFactory.decodeFile(imagePath,options);
        options.inJustDecodeBounds=false;
        // 计算缩放比
        int h=options.outHeight;
        int w=options.outWidth;
        int beWidth=w/width;
        int beHeight=h/height;
        int be=1;
        if(beWidth<beHeight){
            be=beWidth;
        }else{
            be=beHeight;
        }
        // An image smaller than 100 pixels on one side gives a ratio of 0, and an unreadable size
        // gives 0 or less. Both are clamped to 1, meaning no reduction.
        if(be<=0){
            be=1;
        }
        options.inSampleSize=be;
        // 重新读入图片，读取缩放后的bitmap，注意这次要把options.inJustDecodeBounds 设为 false
        bitmap=BitmapFactory.decodeFile(imagePath,options);
        // 利用ThumbnailUtils来创建缩略图，这里要指定要缩放哪个Bitmap对象
        bitmap=ThumbnailUtils.extractThumbnail(bitmap,width,height,ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
        return bitmap;
    }

}
