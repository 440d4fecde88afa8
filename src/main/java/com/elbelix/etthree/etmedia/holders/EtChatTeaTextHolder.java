/*
 * Caches the time, sender-name, text and ivHead views of one text chat row, each looked up once by
 * id when the holder is built.
 */
package com.elbelix.etthree.etmedia.holders;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elbelix.etthree.R;

public class EtChatTeaTextHolder extends RecyclerView.ViewHolder {
    public TextView chatTime;//聊天时间
    public TextView chatName;//发送人姓名
    public TextView chatText;//聊天的文字信息
    public ImageView ivHead;


    public EtChatTeaTextHolder(View itemView) {
        super(itemView);
        chatTime = (TextView)itemView.findViewById(R.id.textView_tea_chat_time);
        chatName = (TextView)itemView.findViewById(R.id.textView_tea_chat_name);
        chatText = (TextView)itemView.findViewById(R.id.textView_tea_chat_text);
        // Uses the same generic imageView id as the picture holder; findViewById returns null when
        // the layout lacks it.
        ivHead = (ImageView) itemView.findViewById(R.id.imageView);
    }
}
