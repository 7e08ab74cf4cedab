/*
 * Lists account transactions. Each row shows the title, the cd value as the time, the signed
 * change amount, and the resulting balance, with the change coloured by its sign.
 */
package com.belrivel.youke.adapter;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belrivel.youke.R;
import com.belrivel.youke.conn.MemberDealJson;

import java.util.List;

public class MoneyAdapter extends BaseQuickAdapter<MemberDealJson.RespBean.DataBeanX.DealBean.DataBean, BaseViewHolder> {
    public MoneyAdapter(int layoutResId, @Nullable List<MemberDealJson.RespBean.DataBeanX.DealBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, MemberDealJson.RespBean.DataBeanX.DealBean.DataBean dataBean) {

        baseViewHolder.setText(R.id.name, dataBean.getTitle());
        baseViewHolder.setText(R.id.time, dataBean.getCd());
        baseViewHolder.setText(R.id.change, dataBean.getMoney());
        // The balance is prefixed with the label "余额：", which means balance.
        baseViewHolder.setText(R.id.money, "余额：" + dataBean.getS_money());
        TextView textView = baseViewHolder.getView(R.id.change);
        // getMoney must parse as a float, or parseFloat throws NumberFormatException. A change of
        // "12.5" is shown in yellow, while "0" or "-3" is shown in dark gray.
        if (Float.parseFloat(dataBean.getMoney()) > 0) {

            textView.setTextColor(mContext.getResources().getColor(R.color.colorYellow));
        } else {

            textView.setTextColor(mContext.getResources().getColor(R.color.colorDarkGray));

        }
    }
}
