/*
 * Shows a two-level course category browser: top-level categories in a vertical list on the left,
 * a horizontal tab strip of the chosen category's subcategories, and a list of the chosen
 * subcategory's children below. onCreate fetches the whole category tree once through
 * ClassifyIndexJson, and its success callback builds the left menu and selects the first entry.
 * selectLeft rebuilds the tab strip for one category and passes its first subcategory, or an empty
 * placeholder, to selectTop. selectTop swaps a new adapter into the bottom list. The adapter field
 * is set only inside the callback, so selectLeft must not run before the response arrives.
 */
package com.belrivel.youke.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belrivel.youke.R;
import com.belrivel.youke.adapter.CourseTypeAdapter;
import com.belrivel.youke.adapter.LeftMenuAdapter;
import com.belrivel.youke.base.BaseActivity;
import com.belrivel.youke.bean.LeftMenuBean;
import com.belrivel.youke.conn.ClassifyIndexJson;
import com.belrivel.youke.view.MyDecoration;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.fenrilio.helper.http.AsyCallBack;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

public class CourseTypeActivity extends BaseActivity {


    @BindView(R.id.rv_left)
    RecyclerView rvLeft;
    @BindView(R.id.ll_search)
    LinearLayoutCompat llSearch;
    @BindView(R.id.tablayout)
    MagicIndicator tablayout;
    /**
     * Despite its name, this view is a RecyclerView that holds the third level of the tree, not a
     * pager.
     */
    @BindView(R.id.viewPager)
    RecyclerView viewPager;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        QMUIStatusBarHelper.translucent(this);
        setContentView(R.layout.activity_course_type);
        ButterKnife.bind(this);


        // All list setup happens in onSuccess, so the menu, tabs and bottom list stay empty until
        // the response has been handled.
        new ClassifyIndexJson(new AsyCallBack<ClassifyIndexJson.RespBean>() {
            @Override
            public void onSuccess(String toast, int type, ClassifyIndexJson.RespBean respons) throws Exception {
                super.onSuccess(toast, type, respons);
                rvLeft.setLayoutManager(new LinearLayoutManager(context));
                rvLeft.addItemDecoration(new MyDecoration(context, LinearLayoutManager.VERTICAL, R.color.colorTransparent, QMUIDisplayHelper.dp2px(context, 20)));

                // Each DataBean becomes one LeftMenuBean with its title and its selected (yimg)
                // and unselected (nimg) icons, in response order, so a menu position equals an
                // index into respons.getData().
                List<LeftMenuBean> menuBeans = new ArrayList<>();
                for (int i = 0; i < respons.getData().size(); i++) {

                    ClassifyIndexJson.RespBean.DataBean dataBean = respons.getData().get(i);
                    LeftMenuBean leftMenuBean = new LeftMenuBean();
                    leftMenuBean.setTitle(dataBean.getTitle());
                    leftMenuBean.setSelect_pic(dataBean.getYimg());
                    leftMenuBean.setUnselect_pic(dataBean.getNimg());
                    menuBeans.add(leftMenuBean);

                }
                adapter = new LeftMenuAdapter(menuBeans);
                adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // The clicked position is used directly as an index into the response
                        // list; this depends on the one-to-one mapping built above.
                        selectLeft(position, respons.getData().get(position));
                    }
                });
                rvLeft.setAdapter(adapter);
                // The first category is selected by default, so the response is expected to
                // contain at least one entry.
                selectLeft(0, respons.getData().get(0));

            }
        }).execute();


    }

    private LeftMenuAdapter adapter;

    /**
     * Runs for the initial selection and for every left-menu click. It builds a fresh
     * CommonNavigator each time, so the tab strip shows only this category's subcategories.
     */
    private void selectLeft(int position, ClassifyIndexJson.RespBean.DataBean dataBean) {
        adapter.setSelect(position);

        CommonNavigator commonNavigator = new CommonNavigator(context);
        // With adjust mode off, tabs keep their padded width and the strip scrolls sideways
        // instead of splitting its width evenly.
        commonNavigator.setAdjustMode(false);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                // A null son list counts as zero tabs, which sends selectLeft into the placeholder
                // branch below.
                return dataBean.getSon() == null ? 0 : dataBean.getSon().size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                ColorTransitionPagerTitleView commonPagerTitleView = new ColorTransitionPagerTitleView(context);
                commonPagerTitleView.setNormalColor(getResources().getColor(R.color.colorDarkGray));
                commonPagerTitleView.setSelectedColor(getResources().getColor(R.color.colorBlue));
                commonPagerTitleView.setText(dataBean.getSon().get(index).getTitle());
                commonPagerTitleView.setPadding(QMUIDisplayHelper.dp2px(context, 24), 0, QMUIDisplayHelper.dp2px(context, 24), 0);
                commonPagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                commonPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // No ViewPager is attached to the indicator, so a tab click drives it by
                        // hand: onPageSelected recolours the titles, and onPageScrolled with zero
                        // offset moves the line under this index.
                        commonNavigator.onPageSelected(index);
                        commonNavigator.onPageScrolled(index, 0, 0);
                        selectTop(dataBean.getSon().get(index));
                    }
                });
                return commonPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setLineHeight(QMUIDisplayHelper.dp2px(context, 3));
                indicator.setLineWidth(UIUtil.dip2px(context, 24.5));
                indicator.setColors(getResources().getColor(R.color.colorBlue));
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setRoundRadius(UIUtil.dip2px(context, 1.5));
                return indicator;
            }
        });
        tablayout.setNavigator(commonNavigator);

        // Example: a category with three subcategories gets three tabs, the first one highlighted
        // and its children listed. With none, selectTop receives an empty SonBeanXX, whose null
        // son list is shown as an empty list.
        if (commonNavigator.getAdapter().getCount() > 0) {
            commonNavigator.onPageSelected(0);
            commonNavigator.onPageScrolled(0, 0, 0);
            selectTop(dataBean.getSon().get(0));
        } else {
            selectTop(new ClassifyIndexJson.RespBean.DataBean.SonBeanXX());
        }
    }

    private void selectTop(ClassifyIndexJson.RespBean.DataBean.SonBeanXX dataBean) {
        // Each call sets a new layout manager and adapter, so whatever the list showed before is
        // replaced entirely.
        viewPager.setLayoutManager(new LinearLayoutManager(context));
        viewPager.setAdapter(new CourseTypeAdapter(R.layout.item_course_type, dataBean.getSon() == null ? new ArrayList<ClassifyIndexJson.RespBean.DataBean.SonBeanXX.SonBeanX>() : dataBean.getSon()));


    }

    @OnClick(R.id.ll_search)
    public void onViewClicked() {
        startVerifyActivity(SearchActivity.class);
    }
}
