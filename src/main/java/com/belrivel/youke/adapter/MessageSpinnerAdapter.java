/*
 * Supplies feedback categories to a Spinner by implementing SpinnerAdapter directly. The closed
 * spinner shows the selected title in one layout, and the open list shows each title in another.
 * Both views read straight from the list passed in, and all rows share one view type.
 */
package com.belrivel.youke.adapter;

import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import com.belrivel.youke.R;
import com.belrivel.youke.conn.MemberFeedbackJson;

import java.util.List;

public class MessageSpinnerAdapter implements SpinnerAdapter {

    private List<MemberFeedbackJson.RespBean.DataBean> mList;
    public MessageSpinnerAdapter(List<MemberFeedbackJson.RespBean.DataBean> mList){
        this.mList=mList;
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public MemberFeedbackJson.RespBean.DataBean getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, and hasStableIds returns false because an id names a
        // slot, not a particular entry.
        return position;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Each call inflates a new view instead of reusing convertView, then writes the title into
        // tv_topic_num.
        convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_spinner_view_chosetype, null);
        if (convertView != null) {
            TextView tv = (TextView) convertView.findViewById(R.id.tv_topic_num);
            tv.setText(mList.get(position).getTitle());
        }
        return convertView;
    }

    @Override
    public int getItemViewType(int position) {
        // There is only one view type, so any view returned here suits any position.
        return 1;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public boolean isEmpty() {
        return mList.isEmpty();
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // The drop-down rows use their own layout and a different text id, tv instead of
        // tv_topic_num.
        convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_spinner_dropview_chosetype, null);
        if (convertView != null) {
            TextView tv = (TextView) convertView.findViewById(R.id.tv);
            tv.setText(mList.get(position).getTitle());
        }
        return convertView;
    }
}
