/*
 * Caches the time, sender-name, picture and ivHead views of one picture chat row, each looked up
 * once by id when the holder is built.
 */
package com.elbelix.etthree.etmedia.holders;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elbelix.etthree.R;

public class EtChatTeaPicHolder extends RecyclerView.ViewHolder {
    public TextView chatTime;//聊天时间
    public TextView chatName;//发送人姓名
    public ImageView chatImage;//发送的图片
    public ImageView ivHead;

    public EtChatTeaPicHolder(View itemView) {
        super(itemView);
        chatTime = (TextView)itemView.findViewById(R.id.textView_tea_pic_chat_time);
        chatName = (TextView)itemView.findViewById(R.id.textView_tea_pic_chat_name);
        chatImage = (ImageView)itemView.findViewById(R.id.imageView_tea_pic_chat_image);
        // ivHead uses the generic imageView id, so the row layout must contain a view with that id
        // or findViewById leaves the field null.
        ivHead = (ImageView) itemView.findViewById(R.id.imageView);
    }
}
