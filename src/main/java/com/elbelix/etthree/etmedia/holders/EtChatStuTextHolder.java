/*
 * Holds the time, sender-name and message-text views of one text chat row, found once by id in the
 * constructor so binding a recycled row only sets their contents.
 */
package com.elbelix.etthree.etmedia.holders;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.elbelix.etthree.R;

public class EtChatStuTextHolder extends RecyclerView.ViewHolder {
    public TextView chatTime;//聊天时间
    public TextView chatName;//发送人姓名
    public TextView chatText;//聊天的文字信息

    public EtChatStuTextHolder(View itemView) {
        super(itemView);
        chatTime = (TextView)itemView.findViewById(R.id.textView_stu_chat_time);
        chatName = (TextView)itemView.findViewById(R.id.textView_stu_chat_name);
        chatText = (TextView) itemView.findViewById(R.id.textView_stu_chat_text);
    }
}
