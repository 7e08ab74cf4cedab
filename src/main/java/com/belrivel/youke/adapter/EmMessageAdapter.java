package com.belrivel.youke.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.belrivel.youke.R;

import java.util.List;

/**
 * Im消息
 */

public class EmMessageAdapter extends BaseQuickAdapter<EMMessage, BaseViewHolder> {

    /**
     * Message attribute keys that the sender and this adapter share. TYPE holds one of the TYPE_
     * values below.
     */
    public static final String TYPE = "type";

    public static final String ATTR_NAME = "name";
    public static final String ATTR_GIFT_NAME = "gift_name";
    public static final String ATTR_GIFT_NUM = "gift_num";

    public static final String TYPE_TEXT = "1";//文本
    public static final String TYPE_GIFt = "2";//礼物
    public static final String TYPE_NOTIFY = "3";//通知

    public EmMessageAdapter(int layoutResId, @Nullable List<EMMessage> data) {
        super(layoutResId, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, EMMessage item) {

        TextView textView = helper.getView(R.id.text);

        String name = item.getStringAttribute(ATTR_NAME, "");
        String type = item.getStringAttribute(TYPE, "");
        // A missing TYPE attribute defaults to "", which falls to the default case together with
        // TYPE_TEXT. Any unknown type is therefore shown as text, and its body must be an
        // EMTextMessageBody for the cast to work.
        switch (type) {
            case TYPE_TEXT:
            default:
                String content = ((EMTextMessageBody) item.getBody()).getMessage();
                setText(textView, name, content);
                break;
            case TYPE_GIFt:
                String giftName = item.getStringAttribute(ATTR_GIFT_NAME, "");
                // The gift count defaults to "1" and is joined before the gift name, so giftName
                // in setGiftText receives the whole "N个name" text.
                String giftNum = item.getStringAttribute(ATTR_GIFT_NUM, "1");
                setGiftText(textView, name, giftNum + "个" + giftName);
                break;
            case TYPE_NOTIFY://通知
                setNotifyText(textView, name);
                break;
        }
    }

    //普通消息
    private void setText(TextView textView, String name, String content) {

        SpannableString spannableString = new SpannableString(name + "：" + content);
        // The full-width colon is one character, so name.length() + 1 covers the name and colon in
        // #666666 and the rest is the content in #333333. For name "Ann" and content "hi", the
        // spans are 0..4 and 4..6.
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#666666")), 0, name.length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), name.length() + 1, content.length() + name.length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spannableString);
    }

    //进户通知
    private void setNotifyText(TextView textView, String name) {

        // This plain text is replaced by the spanned text set below.
        textView.setText(name + " 进入直播间");
        String space = " ";
        SpannableString spannableString = new SpannableString(name + space + "进入直播间");
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#666666")), 0, name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The extra 5 is the length of "进入直播间", so this blue span covers the space and the notice
        // text after the gray name.
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#4c7af3")), name.length(), name.length() + space.length() + 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spannableString);
    }


    //送出礼物
    private void setGiftText(TextView textView, String nickName, String giftName) {

        SpannableString spannableString = new SpannableString(nickName + "：我送了" + giftName);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#666666")), 0, nickName.length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // "：我送了" is the colon plus three characters. For nickName "Bo" and giftName "1个X", the
        // spans are 0..3 gray, 3..6 dark and 6..9 orange.
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), nickName.length() + 1, nickName.length() + 1 + 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#fea301")), nickName.length() + 1 + 3, nickName.length() + 1 + 3 + giftName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spannableString);
    }

}
