/*
 * Binds course evaluation entries to a list row showing the content, comment count, like count and
 * time. A pinned entry gets a highlighted "置顶" prefix. The like icon and like colour follow the
 * item's like flag. Taps on the message and thumb-up views are reported to the adapter's
 * child-click listener rather than handled here.
 */
package com.belrivel.youke.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belrivel.youke.R;
import com.belrivel.youke.conn.CourseDetailEvaluationJson;
import com.belrivel.youke.util.RadiusBackgroundSpan;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import java.util.List;

public class CourseEvaluationAdapter extends BaseQuickAdapter<CourseDetailEvaluationJson.RespBean.DataBean.DetailBean, BaseViewHolder> {

    public CourseEvaluationAdapter(int layoutResId, @Nullable List<CourseDetailEvaluationJson.RespBean.DataBean.DetailBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final CourseDetailEvaluationJson.RespBean.DataBean.DetailBean item) {

        final TextView nameV = helper.getView(R.id.name);
        // An ishot value of 1 marks a pinned entry, and its text is built as a span. Any other
        // value sets the plain content.
        if (1 == item.getIshot()) {
            String content = item.getContent();
            SpannableStringBuilder builder = new SpannableStringBuilder("置顶 " + content);
            RadiusBackgroundSpan backgroundSpan = new RadiusBackgroundSpan(mContext.getResources().getColor(R.color.colorBlue),
                    Color.WHITE, QMUIDisplayHelper.dp2px(mContext, 8), 0.9f);
            // The range 0..2 covers the two prefix characters and not the trailing space. The span
            // draws a blue rounded background with white text at an 8 dp radius.
            builder.setSpan(backgroundSpan, 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            nameV.setText(builder);
        } else {
            helper.setText(R.id.name, item.getContent());
        }
        helper.setText(R.id.message_num, item.getCountNum());
        helper.setText(R.id.thumb_up_num, item.getLikeNum());
        helper.setText(R.id.time, item.getCd());
        // The like state chooses both the count colour and the icon, yellow with ic_thumb_up or
        // light gray with ic_thumb_up_gray, so the two views never disagree.
        if (1 == item.getIslike()) {//点赞状态（0否、1是）
            helper.setTextColor(R.id.thumb_up_num, mContext.getResources().getColor(R.color.colorYellow));
            helper.setImageResource(R.id.thumb_up, R.mipmap.ic_thumb_up);
        } else {
            helper.setTextColor(R.id.thumb_up_num, mContext.getResources().getColor(R.color.colorLightGray));
            helper.setImageResource(R.id.thumb_up, R.mipmap.ic_thumb_up_gray);
        }

        // Registering these ids sends taps to the adapter's child-click listener. A view left out
        // of this list gets no such callback.
        helper.addOnClickListener(R.id.message);
        helper.addOnClickListener(R.id.thumb_up_num);
        helper.addOnClickListener(R.id.thumb_up);
    }

}
