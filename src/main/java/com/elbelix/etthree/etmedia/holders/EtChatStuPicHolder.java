/*
 * Caches the time, sender-name and picture views of one picture chat row so an adapter can bind a
 * picture message without repeated lookups; all three are found once by id in the constructor.
 */
package com.elbelix.etthree.etmedia.holders;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elbelix.etthree.R;

public class EtChatStuPicHolder extends RecyclerView.ViewHolder {
    public TextView chatTime;//聊天时间
    public TextView chatName;//发送人姓名
    public ImageView chatImage;//发送的图片

    public EtChatStuPicHolder(View itemView) {
        super(itemView);
        chatTime = (TextView)itemView.findViewById(R.id.textView_stu_pic_chat_time);
        chatName = (TextView)itemView.findViewById(R.id.textView_stu_pic_chat_name);
        chatImage = (ImageView) itemView.findViewById(R.id.imageView_stu_pic_chat_image);
    }
}
