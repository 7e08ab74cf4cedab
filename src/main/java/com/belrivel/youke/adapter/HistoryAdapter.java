/*
 * Binds watch-history entries. Each row shows the title and then either a scheduled time range or
 * a watched-progress text, depending on the entry's type. forMatTime turns a seconds string into
 * an hours, minutes and seconds label for the progress view.
 */
package com.belrivel.youke.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belrivel.youke.R;
import com.belrivel.youke.conn.CourseWatchListJson;

import java.util.List;

/**
 * 观看记录
 */

public class HistoryAdapter extends BaseQuickAdapter<CourseWatchListJson.CourseWatchListBean, BaseViewHolder> {

    public HistoryAdapter(int layoutResId, @Nullable List<CourseWatchListJson.CourseWatchListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseWatchListJson.CourseWatchListBean item) {
        helper.setText(R.id.name,item.getTitle());

        // setGone(id, true) makes a view visible. Type "1", or type "3" with islive "1", shows the
        // time range and hides the play icon and progress. Every other type shows the reverse.
        if (TextUtils.equals("1",item.getType())||(TextUtils.equals("3",item.getType())&&TextUtils.equals("1",item.getIslive()))){
            helper.setGone(R.id.iv_time,true);
            helper.setGone(R.id.tv_time,true);
            helper.setGone(R.id.iv_play,false);
            helper.setGone(R.id.tv_progress,false);
        }else{
            helper.setGone(R.id.iv_time,false);
            helper.setGone(R.id.tv_time,false);
            helper.setGone(R.id.iv_play,true);
            helper.setGone(R.id.tv_progress,true);
        }

        // Both texts are set in every case, even though one of the two views is hidden.
        helper.setText(R.id.tv_time,item.getTime_s()+"~"+item.getTime_e());
        helper.setText(R.id.tv_progress,"已观看"+forMatTime(item.getTime()));
    }

    /**
     * An empty input returns "", which leaves just "已观看".
     */
    private String forMatTime(String time) {
        int sec = 0;
        int min = 0;
        int hour = 0;
        if (TextUtils.isEmpty(time)) {
            return "";
        }

        // The input is parsed as a float and truncated, so "12.9" becomes 12 seconds. Non-numeric
        // text throws NumberFormatException.
        sec = (int)Float.parseFloat(time);

        // For "3725", min = 62 % 60 = 2 and hour = 1, and sec becomes 5 below, giving "1时2分5秒".
        if (sec >= 60) {
            min = (sec / 60) % 60;

            if (sec >= 3600) {
                hour = sec / 3600;
            }
        }
        sec = sec % 60;
        StringBuffer sb = new StringBuffer();
        // Zero hours or minutes are left out, so 3605 gives "1时5秒". Seconds are always added, so 0
        // gives "0秒".
        if (hour>0){
            sb.append(hour+"时");
        }
        if (min>0){
            sb.append(min+"分");
        }
        sb.append(sec+"秒");
        return sb.toString();
    }

}
