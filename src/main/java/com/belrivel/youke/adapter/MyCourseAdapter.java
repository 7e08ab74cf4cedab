/*
 * Binds course cards in two layouts, picked by each item's type 1 or 2. Each card shows the course
 * name, an optional price and up to three teachers, each with a circle-cropped avatar and a name.
 * Only type 1 cards fill in a time.
 */
package com.belrivel.youke.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belrivel.youke.R;
import com.belrivel.youke.bean.CourseTestBean;
import com.qmuiteam.qmui.layout.QMUIFrameLayout;
import com.fenrilio.helper.glide.transformations.CropCircleTransformation;

import java.util.List;

public class MyCourseAdapter extends BaseMultiItemQuickAdapter<CourseTestBean, BaseViewHolder> {

    public MyCourseAdapter(List<CourseTestBean> data) {
        super(data);
        // Type 1 uses the teacher layout and type 2 the record layout. Both must have the item,
        // tv_name, price and three avatar and name ids, and type 1 must also have tv_time.
        addItemType(1, R.layout.item_course_with_teacher);
        addItemType(2, R.layout.item_record_course);
    }


    @Override
    protected void convert(BaseViewHolder helper, CourseTestBean item) {
        QMUIFrameLayout qmuiFrameLayout = helper.getView(R.id.item);
        // Every card gets the same shadow colour on its QMUIFrameLayout.
        qmuiFrameLayout.setShadowColor(Color.parseColor("#25a8f8"));

        TextView tvName = helper.getView(R.id.tv_name);
        // Only type 1 layouts have a time to fill; type 2 rows skip tv_time.
        if (item.getItemType() == 1)
            helper.setText(R.id.tv_time, item.getTime());
        ImageView ivHead1 = helper.getView(R.id.iv_head_01);
        ImageView ivHead2 = helper.getView(R.id.iv_head_02);
        ImageView ivHead3 = helper.getView(R.id.iv_head_03);
        TextView tvTeach1 = helper.getView(R.id.tv_name_01);
        TextView tvTeach2 = helper.getView(R.id.tv_name_02);
        TextView tvTeach3 = helper.getView(R.id.tv_name_03);
        TextView tvPrice = helper.getView(R.id.tv_price);
        TextView tvPriceHead = helper.getView(R.id.tv_peice_head);
        tvName.setText(item.getName());
        // A null or empty price hides both the price and its heading; otherwise both are shown, so
        // a reused card never keeps an old price.
        if (TextUtils.isEmpty(item.getPrice())) {
            tvPrice.setVisibility(View.GONE);
            tvPriceHead.setVisibility(View.GONE);
        } else {
            tvPrice.setVisibility(View.VISIBLE);
            tvPriceHead.setVisibility(View.VISIBLE);
            tvPrice.setText(item.getPrice());
        }
        // Only the first three teachers are shown. For example, two teachers fill slots 1 and 2
        // and hide slot 3. Every slot is set visible or gone explicitly because cards are reused,
        // and getTeachers is expected to return a non-null list.
        if (!item.getTeachers().isEmpty()) {
            ivHead1.setVisibility(View.VISIBLE);
            tvTeach1.setVisibility(View.VISIBLE);
            // Avatars are loaded as bitmaps and cropped to a circle before being put into the
            // slot.
            Glide.with(mContext)
                    .load(item.getTeachers().get(0).getPic())
                    .asBitmap()
                    .transform(new CropCircleTransformation(mContext))
                    .into(ivHead1);
            tvTeach1.setText(item.getTeachers().get(0).getName());
            if (item.getTeachers().size() > 1) {
                ivHead2.setVisibility(View.VISIBLE);
                tvTeach2.setVisibility(View.VISIBLE);
                Glide.with(mContext)
                        .load(item.getTeachers().get(1).getPic())
                        .asBitmap()
                        .transform(new CropCircleTransformation(mContext))
                        .into(ivHead2);
                tvTeach2.setText(item.getTeachers().get(1).getName());
                if (item.getTeachers().size() > 2) {
                    ivHead3.setVisibility(View.VISIBLE);
                    tvTeach3.setVisibility(View.VISIBLE);
                    Glide.with(mContext)
                            .load(item.getTeachers().get(2).getPic())
                            .asBitmap()
                            .transform(new CropCircleTransformation(mContext))
                            .into(ivHead3);
                    tvTeach3.setText(item.getTeachers().get(2).getName());
                } else {
                    ivHead3.setVisibility(View.GONE);
                    tvTeach3.setVisibility(View.GONE);
                }
            } else {
                ivHead2.setVisibility(View.GONE);
                tvTeach2.setVisibility(View.GONE);
                ivHead3.setVisibility(View.GONE);
                tvTeach3.setVisibility(View.GONE);
            }
        } else {
            ivHead1.setVisibility(View.GONE);
            tvTeach1.setVisibility(View.GONE);
            ivHead2.setVisibility(View.GONE);
            tvTeach2.setVisibility(View.GONE);
            ivHead3.setVisibility(View.GONE);
            tvTeach3.setVisibility(View.GONE);
        }
    }
}
