/*
 * Binds course cards for a two-type home list: item type 1 uses the teacher-card layout and type 2
 * the recorded-course layout, and the base adapter picks the layout from each bean's item type.
 * For each row, convert fills in the title, a date range (type 1 only), an optional price, and up
 * to three anchor avatars with nicknames. Every optional view has its visibility set on every
 * bind, so a recycled row never keeps what an earlier bean showed.
 */
package com.belrivel.youke.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belrivel.youke.R;
import com.belrivel.youke.conn.WeblistIndexJson;
import com.qmuiteam.qmui.layout.QMUIFrameLayout;
import com.fenrilio.helper.glide.transformations.CropCircleTransformation;

import java.util.List;

public class HomeCourseAdapter extends BaseMultiItemQuickAdapter<WeblistIndexJson.RespBean.DataBean.ClassBean, BaseViewHolder> {


    public HomeCourseAdapter(@Nullable List<WeblistIndexJson.RespBean.DataBean.ClassBean> data) {
        super(data);
        // These type numbers must match the values ClassBean.getItemType returns.
        addItemType(1, R.layout.item_course_with_teacher);
        addItemType(2, R.layout.item_record_course);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, WeblistIndexJson.RespBean.DataBean.ClassBean classBean) {


        // The shadow colour is set on every bind and is the same for both layouts.
        baseViewHolder.<QMUIFrameLayout>getView(R.id.item).setShadowColor(Color.parseColor("#25a8f8"));

        TextView cardTitle = baseViewHolder.<TextView>getView(R.id.tv_name);
        // Only the type-1 layout has a date line, so tv_time is looked up only inside this branch.
        if (classBean.getItemType() == 1) {
            TextView cardSubTitle = baseViewHolder.<TextView>getView(R.id.tv_time);
            //根据开课日期是否为空设置显示
            if (TextUtils.isEmpty(classBean.getDate_e())){
                cardSubTitle.setText(classBean.getDate_s());
            }else{
                // With no end date, only the start is shown. With start S and end E, the text
                // reads "S~E".
                cardSubTitle.setText( classBean.getDate_s() + "~" + classBean.getDate_e());

            }
        }
        // These views are fetched for both item types, so both layouts need all of these ids;
        // otherwise the visibility calls below would act on null.
        ImageView personHead01 = baseViewHolder.<ImageView>getView(R.id.iv_head_01);
        ImageView personHead02 = baseViewHolder.<ImageView>getView(R.id.iv_head_02);
        ImageView personHead03 = baseViewHolder.<ImageView>getView(R.id.iv_head_03);

        TextView personTitle01 = baseViewHolder.<TextView>getView(R.id.tv_name_01);
        TextView personTitle02 = baseViewHolder.<TextView>getView(R.id.tv_name_02);
        TextView personTitle03 = baseViewHolder.<TextView>getView(R.id.tv_name_03);
        TextView priceTv = baseViewHolder.<TextView>getView(R.id.tv_price);
        TextView priceDesc = baseViewHolder.<TextView>getView(R.id.tv_peice_head);


        cardTitle.setText(classBean.getTitle());

        // TextUtils.isEmpty treats null and "" alike, and either one hides the price together with
        // its label.
        if (TextUtils.isEmpty(classBean.getPrice())){
            priceTv.setVisibility(View.GONE);
            priceDesc.setVisibility(View.GONE);

        }else {
            priceTv.setVisibility(View.VISIBLE);
            priceDesc.setVisibility(View.VISIBLE);
            priceTv.setText(classBean.getPrice());

        }

        // One avatar slot is shown per anchor, up to three. Two anchors show slots 1 and 2 and
        // hide slot 3. Anchors after the third are ignored, and a null or empty list hides all
        // three slots.
        if (classBean.getAnchor_id()!=null&&!classBean.getAnchor_id().isEmpty()){
            personHead01.setVisibility(View.VISIBLE);
            personTitle01.setVisibility(View.VISIBLE);
            // Each avatar loads as a bitmap cropped to a circle, with a placeholder until it
            // arrives and no load animation.
            Glide.with(mContext).load(classBean.getAnchor_id().get(0).getHeadimg()).asBitmap().transform(new CropCircleTransformation(mContext)).placeholder(R.mipmap.fake_head).dontAnimate().into(personHead01);
            personTitle01.setText(classBean.getAnchor_id().get(0).getNickname());

            if (classBean.getAnchor_id().size() > 1) {
                personHead02.setVisibility(View.VISIBLE);
                personTitle02.setVisibility(View.VISIBLE);
                Glide.with(mContext).load(classBean.getAnchor_id().get(1).getHeadimg()).asBitmap().transform(new CropCircleTransformation(mContext)).placeholder(R.mipmap.fake_head).dontAnimate().into(personHead02);
                personTitle02.setText(classBean.getAnchor_id().get(1).getNickname());
                if (classBean.getAnchor_id().size() > 2) {
                    personHead03.setVisibility(View.VISIBLE);
                    personTitle03.setVisibility(View.VISIBLE);
                    Glide.with(mContext).load(classBean.getAnchor_id().get(2).getHeadimg()).asBitmap().transform(new CropCircleTransformation(mContext)).placeholder(R.mipmap.fake_head).dontAnimate().into(personHead03);
                    personTitle03.setText(classBean.getAnchor_id().get(2).getNickname());
                } else {
                    personHead03.setVisibility(View.GONE);
                    personTitle03.setVisibility(View.GONE);
                }

            } else {
                personHead02.setVisibility(View.GONE);
                personTitle02.setVisibility(View.GONE);
                personHead03.setVisibility(View.GONE);
                personTitle03.setVisibility(View.GONE);
            }
        }else {
            personHead01.setVisibility(View.GONE);
            personTitle01.setVisibility(View.GONE);
            personHead02.setVisibility(View.GONE);
            personTitle02.setVisibility(View.GONE);
            personHead03.setVisibility(View.GONE);
            personTitle03.setVisibility(View.GONE);
        }

    }


}
