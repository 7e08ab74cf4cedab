/*
 * Shows four swipeable introduction pages, four indicator views and an enter button. A ViewPager
 * listener keeps only the indicator that matches the current page selected, and it shows the
 * button only on the last page. Pressing the button stores false through
 * MyApplication.guidePre.saveFirst, opens MainActivity and finishes this screen.
 */
package com.belrivel.youke.activity;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belrivel.youke.MainActivity;
import com.belrivel.youke.R;
import com.belrivel.youke.base.BaseActivity;
import com.belrivel.youke.base.MyApplication;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends BaseActivity {

    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.view_1)
    View view1;
    @BindView(R.id.view_2)
    View view2;
    @BindView(R.id.view_3)
    View view3;
    @BindView(R.id.view_4)
    View view4;
    @BindView(R.id.into)
    Button into;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        QMUIStatusBarHelper.translucent(this);
        setContentView(R.layout.activity_guide);
        ButterKnife.bind(this);
        // This initial state mirrors page 0, because onPageSelected is not called for the page
        // shown at startup.
        view1.setSelected(true);
        into.setVisibility(View.GONE);

        List<View> viewList = new ArrayList<>();
        // The pages are inflated without a parent because instantiateItem attaches them. Their
        // order here fixes the page indices 0 to 3.
        viewList.add(getLayoutInflater().inflate(R.layout.guide_one, null));
        viewList.add(getLayoutInflater().inflate(R.layout.guide_two, null));
        viewList.add(getLayoutInflater().inflate(R.layout.guide_three, null));
        viewList.add(getLayoutInflater().inflate(R.layout.guide_four, null));

        viewPager.setAdapter(new AdapterViewpager(viewList));

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Example: swiping to index 2 selects only view3 and hides the button, while index
                // 3 selects view4 and shows it. The indices are hard-coded, so adding a page needs
                // changes here as well.
                view1.setSelected(position == 0);
                view2.setSelected(position == 1);
                view3.setSelected(position == 2);
                view4.setSelected(position == 3);
                if (position == 3) {
                    into.setVisibility(View.VISIBLE);
                } else {
                    into.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Pager adapter over a fixed list of views that are already inflated; each page's key object
     * is the view itself.
     */
    public static class AdapterViewpager extends PagerAdapter {

        private List<View> mViewList;

        public AdapterViewpager(List<View> viewList) {
            mViewList = viewList;
        }

        /**
         * 获取当前窗体界面数
         */
        @Override
        public int getCount() {
            return mViewList.size();
        }

        /**
         * 判断是否由对象生成界面
         */
        @Override
        public boolean isViewFromObject(View view, Object object) {
            // This comparison works because instantiateItem returns the view as the page key.
            return view == object;
        }

        /**
         * 初始化position位置的界面
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            // The same view instance is attached again whenever its page comes back. It must have
            // been removed in destroyItem first, because addView rejects a child that already has
            // a parent.
            container.addView(mViewList.get(position));
            return mViewList.get(position);
        }

        /**
         * 销毁position位置的界面
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(mViewList.get(position));
        }

    }


    @OnClick(R.id.into)
    public void onViewClicked() {

        MyApplication.guidePre.saveFirst(false);

        startVerifyActivity(MainActivity.class);
        // Finishing removes the guide from the back stack, so pressing back in MainActivity does
        // not return to it.
        finish();
    }
}
