/*
 * Builds the user's course home screen from one CourseMyIndexJson request keyed by the stored uid.
 * The screen has three sections: a horizontal watch-history row, a banner of today's live courses
 * with an indicator row, and a tabbed pager holding one CourseListFragment per category. initData
 * sends the request; its success callback rebuilds all three sections, and its end callback stops
 * the refresh spinner and reloads the pager pages next to the current one. Pull-to-refresh works
 * only while the app bar is fully expanded and no request is running. onResume reruns initData
 * whenever the login state has changed since the last check. With no uid, the content is hidden
 * and nothing is requested.
 */
package com.belrivel.youke.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belrivel.youke.R;
import com.belrivel.youke.activity.CourseHistoryListActivity;
import com.belrivel.youke.activity.LiveActivity;
import com.belrivel.youke.activity.PlayVideoActivity;
import com.belrivel.youke.adapter.FixPagerAdapter;
import com.belrivel.youke.adapter.HistoryWithImageviewAdapter;
import com.belrivel.youke.adapter.IndicateAdapter;
import com.belrivel.youke.adapter.LiveCourseBannerAdapter;
import com.belrivel.youke.base.MyApplication;
import com.belrivel.youke.bean.IndicateBean;
import com.belrivel.youke.conn.CourseMyIndexJson;
import com.belrivel.youke.view.VpSwipeRefreshLayout;
import com.qmuiteam.qmui.layout.QMUIFrameLayout;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.util.UtilApp;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

public class MyCourseFragment extends Fragment {
    @BindView(R.id.ll_history)
    LinearLayoutCompat llHistory;
    @BindView(R.id.today_live)
    TextView todayLive;
    @BindView(R.id.fl_live)
    QMUIFrameLayout flLive;
    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;
    @BindView(R.id.ll_live)
    LinearLayoutCompat llLive;
    @BindView(R.id.refreshLayout)
    VpSwipeRefreshLayout refreshLayout;
    @BindView(R.id.ll_history_main)
    LinearLayoutCompat llHistoryMain;
    /**
     * Kept from onCreateView so onDestroyView can release the bindings.
     */
    Unbinder unbinder;

    @BindView(R.id.recyclerView_history)
    RecyclerView recyclerViewHistory;
    @BindView(R.id.recyclerView_live)
    RecyclerView recyclerViewLive;
    @BindView(R.id.recyclerView_indicate)
    RecyclerView recyclerViewIndicate;

    @BindView(R.id.tablayout)
    MagicIndicator tablayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    /**
     * True from onStart to onEnd of the index request; while it is set, a pull-to-refresh only
     * stops its spinner and sends no second request.
     */
    boolean onLoad;

    /**
     * Whether a uid was present at the last check, so onResume can detect a login or logout that
     * happened while the screen was away.
     */
    private boolean islogin = false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_course, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
        // Records the login state before the first load, so the first onResume sees no change and
        // does not load a second time.
        if (MyApplication.preference.getUid().isEmpty()) {
            islogin = false;
        } else {
            islogin = true;
        }

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (!onLoad) {
                    initData();
                } else {
                    refreshLayout.setRefreshing(false);
                }
            }
        });

        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // verticalOffset is 0 when the app bar is fully expanded and negative once it
                // collapses. Refresh is enabled only at 0, so a downward drag on a collapsed bar
                // expands the bar instead of refreshing.
                if (verticalOffset >= 0) {
                    refreshLayout.setEnabled(true);
                } else {
                    refreshLayout.setEnabled(false);
                }
            }
        });
        initData();
    }

    /**
     * Each successful call replaces the history and banner adapters, the pager adapter and the tab
     * navigator with new ones built from that response.
     */
    public void initData() {
        // Without a uid the content is hidden and no request goes out; onStart of a later request
        // makes it visible again.
        if (TextUtils.isEmpty(MyApplication.preference.getUid())) {
            refreshLayout.setVisibility(View.INVISIBLE);
            return;
        }
        new CourseMyIndexJson(new AsyCallBack<CourseMyIndexJson.RespBean>() {
            @Override
            public void onStart(int what) throws Exception {
                super.onStart(what);
                onLoad = true;
                refreshLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onEnd(String toast, int type) throws Exception {
                super.onEnd(toast, type);
                onLoad = false;
                if (refreshLayout == null) return; // the view is gone: the screen was left first
                refreshLayout.setRefreshing(false);
                // Reloads only the pages within one position of the current one: with the pager on
                // page 2, pages 1, 2 and 3 reload. The cast holds because onSuccess fills the
                // pager with CourseListFragment pages alone.
                if (viewpager.getAdapter() != null) {
                    FixPagerAdapter adapter = (FixPagerAdapter) viewpager.getAdapter();
                    for (int i = 0; i < adapter.getCount(); i++) {
                        CourseListFragment item = (CourseListFragment) adapter.getItem(i);
                        if (item != null && Math.abs(i - viewpager.getCurrentItem()) <= 1) {
                            item.initData();
                        }
                    }
                }
            }

            @Override
            public void onSuccess(String toast, int type, final CourseMyIndexJson.RespBean respBean) throws Exception {
                super.onSuccess(toast, type, respBean);
                // Same check as in onEnd; every view used below is a bound field.
                if (refreshLayout == null) return;
                //加载历史记录
                if (!respBean.getData().getWatch().isEmpty()) {
                    // An empty watch list hides the history section. A non-empty one gets a fresh
                    // horizontal adapter on every load.
                    recyclerViewHistory.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
                    HistoryWithImageviewAdapter adapter = new HistoryWithImageviewAdapter(R.layout.item_course_history_pic, respBean.getData().getWatch());
                    recyclerViewHistory.setAdapter(adapter);
                    adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            // Reads from the respBean of the load that built this adapter, so the
                            // positions match the list on screen.
                            final CourseMyIndexJson.RespBean.DataBean.WatchBean watchBean = respBean.getData().getWatch().get(position);

                            // Type "1", or type "3" with islive "1", counts as live. Such an item
                            // opens LiveActivity when livestate is "1" or it has no video url.
                            // Otherwise, as with every other type, it plays the recorded video
                            // from its stored time. Example: type "3", islive "1", livestate "0"
                            // and a video url set goes to PlayVideoActivity at position getTime().
                            if (TextUtils.equals("1", watchBean.getType()) || (TextUtils.equals("3", watchBean.getType()) && TextUtils.equals("1", watchBean.getIslive()))) {
                                if (TextUtils.equals("1", watchBean.getLivestate()) || TextUtils.isEmpty(watchBean.getVideo())) {
                                    Intent intent = new Intent(getActivity(), LiveActivity.class);
                                    intent.putExtra("id", watchBean.getCourse_id());
                                    intent.putExtra("jid", watchBean.getZid());
                                    intent.putExtra("title", watchBean.getTitle());
                                    intent.putExtra("imroom", watchBean.getImroom());
                                    intent.putExtra("url", watchBean.getHttpPullurl());
                                    startActivity(intent);
                                } else {

                                    startActivity(new Intent(getActivity(), PlayVideoActivity.class)
                                            .putExtra("jid", watchBean.getZid()).putExtra("id", watchBean.getCourse_id())
                                            .putExtra("url", watchBean.getVideo()).putExtra("title", watchBean.getTitle())
                                            .putExtra("position", watchBean.getTime())
                                    );
                                }
                            } else {
                                startActivity(new Intent(getActivity(), PlayVideoActivity.class)
                                        .putExtra("jid", watchBean.getZid()).putExtra("id", watchBean.getCourse_id())
                                        .putExtra("url", watchBean.getVideo()).putExtra("title", watchBean.getTitle())
                                        .putExtra("position", watchBean.getTime())
                                );
                            }
                        }
                    });
                    llHistoryMain.setVisibility(View.VISIBLE);
                } else {
                    llHistoryMain.setVisibility(View.GONE);
                }
                //加载今日直播
                if (!respBean.getData().getCourse().isEmpty()) {
                    flLive.setShadowColor(Color.parseColor("#25a8f8"));
                    LinearLayoutManager manager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
                    recyclerViewLive.setLayoutManager(manager);
                    final LiveCourseBannerAdapter adapter = new LiveCourseBannerAdapter(R.layout.item_live_show_banner, respBean.getData().getCourse());
                    adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                            Intent intent = new Intent(getActivity(), LiveActivity.class);
                            // The course id goes out as id, the live item's own id as jid turned
                            // into a string, and its pull url as url.
                            intent.putExtra("id", respBean.getData().getCourse().get(position).getCourse_id());
                            intent.putExtra("imroom", respBean.getData().getCourse().get(position).getImroom());
                            intent.putExtra("jid", respBean.getData().getCourse().get(position).getId() + "");
                            intent.putExtra("url", respBean.getData().getCourse().get(position).getHttpPullurl());
                            intent.putExtra("title", respBean.getData().getCourse().get(position).getTitle());
                            startActivity(intent);
                        }
                    });
                    recyclerViewLive.setAdapter(adapter);
                    // Builds one indicator entry per banner item, and only the first gets item
                    // type 1; scrolling later passes positions to setSelect.
                    final List<IndicateBean> indicateBeans = new ArrayList<>();
                    for (int i = 0; i < recyclerViewLive.getAdapter().getItemCount(); i++) {
                        indicateBeans.add(new IndicateBean());
                    }
                    if (!indicateBeans.isEmpty()) {
                        indicateBeans.get(0).setItemType(1);
                    }
                    recyclerViewIndicate.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
                    recyclerViewIndicate.setAdapter(new IndicateAdapter(indicateBeans));
                    llLive.setVisibility(View.VISIBLE);
                    recyclerViewLive.addOnScrollListener(new RecyclerView.OnScrollListener() {
                        @Override
                        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                            super.onScrollStateChanged(recyclerView, newState);
                            // Reported only once the banner stops scrolling, so the indicator
                            // follows the item the banner settled on, not every position passed
                            // during a swipe.
                            LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                            int firstVisibleItemPosition = manager.findFirstCompletelyVisibleItemPosition();
                            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                                ((IndicateAdapter) recyclerViewIndicate.getAdapter()).setSelect(firstVisibleItemPosition);
                            }
                        }
                    });
                    // Makes the banner move one item per swipe, so the snapped item is the one
                    // fully visible. The list keeps the helper of its first load.
                    if (recyclerViewLive.getOnFlingListener() == null)
                        new PagerSnapHelper().attachToRecyclerView(recyclerViewLive);
                } else {
                    llLive.setVisibility(View.GONE);
                }
                //加载分类列表
                if (respBean.getData().getClassify() == null) {
                    respBean.getData().setClassify(new ArrayList<CourseMyIndexJson.RespBean.DataBean.ClassifyBean>());
                }
                List<Fragment> fragments = new ArrayList<>();
                final String[] titles = new String[respBean.getData().getClassify().size()];
                for (int i = 0; i < respBean.getData().getClassify().size(); i++) {
                    CourseMyIndexJson.RespBean.DataBean.ClassifyBean classifyBean = respBean.getData().getClassify().get(i);
                    // Each page gets its category id as the "id" argument, and titles[i] is that
                    // category's title, so tabs and pages line up by index.
                    CourseListFragment fragment = new CourseListFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("id", classifyBean.getId());
                    fragment.setArguments(bundle);
                    fragments.add(fragment);
                    titles[i] = classifyBean.getTitle();
                }
                // The pages are held by the child fragment manager, so they are nested in this
                // fragment rather than in the activity.
                FixPagerAdapter adapter = new FixPagerAdapter(getChildFragmentManager());
                adapter.setFragments(fragments);
                adapter.setTitles(titles);
                CommonNavigator commonNavigator = new CommonNavigator(getContext());
                commonNavigator.setAdjustMode(true);
                commonNavigator.setAdapter(new CommonNavigatorAdapter() {
                    @Override
                    public int getCount() {
                        // The tab count is the titles array length, which equals the page count.
                        return titles.length;
                    }

                    @Override
                    public IPagerTitleView getTitleView(Context context, final int index) {
                        ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                        //设置颜色
                        colorTransitionPagerTitleView.setNormalColor(getResources().getColor(R.color.colorDarkGray));
                        colorTransitionPagerTitleView.setSelectedColor(getResources().getColor(R.color.colorBlue));
                        colorTransitionPagerTitleView.setText(titles[index]);
                        colorTransitionPagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                        //点击事件
                        colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // A tab tap moves the pager to that tab's index, captured by each
                                // title view.
                                viewpager.setCurrentItem(index);
                            }
                        });
                        return colorTransitionPagerTitleView;
                    }

                    @Override
                    public IPagerIndicator getIndicator(Context context) {
                        LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                        linePagerIndicator.setLineHeight(QMUIDisplayHelper.dp2px(context, 3));
                        linePagerIndicator.setLineWidth(UIUtil.dip2px(context, 24.5));
                        linePagerIndicator.setColors(getResources().getColor(R.color.colorBlue));
                        // MODE_EXACTLY draws the line at the fixed 24.5 dp width rather than the
                        // title's width. The 1.5 dp corner radius is half of the 3 dp height, so
                        // the line's ends are fully rounded.
                        linePagerIndicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                        linePagerIndicator.setRoundRadius(UIUtil.dip2px(context, 1.5f));
                        return linePagerIndicator;
                    }
                });
                tablayout.setNavigator(commonNavigator);
                viewpager.setAdapter(adapter);
                // Binding after setAdapter keeps the tab strip and pager scrolling in step. The
                // binding of an earlier load is dropped first.
                viewpager.clearOnPageChangeListeners();
                ViewPagerHelper.bind(tablayout, viewpager);
            }
        },MyApplication.preference.getUid()).execute(false);

    }

    /**
     * Hides both data sections until a response fills them, and picks the live heading. When the
     * app's version code equals MyApplication.check's check number, the heading reads as today's
     * videos; otherwise it reads as today's live.
     */
    private void initView() {
        llHistoryMain.setVisibility(View.GONE);
        llLive.setVisibility(View.GONE);
        //检测上线
        if (UtilApp.versionCode() == MyApplication.check.getCheckNum())
            todayLive.setText("今日视频");
        else
            todayLive.setText("今日直播");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets the bound view fields to null, which the refreshLayout null checks in the
        // request callbacks rely on.
        unbinder.unbind();
    }

    @OnClick(R.id.ll_history)
    public void onViewClicked() {
        // Opens the full history list from the history header.
        startActivity(new Intent(getActivity(), CourseHistoryListActivity.class));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads only when the login state has flipped. Logged out before with a uid now present
        // loads the data; logged in before with no uid now makes initData hide the content. An
        // unchanged state does nothing.
        if (!islogin && !TextUtils.isEmpty(MyApplication.preference.getUid())) {
            islogin = true;
            initData();
        } else if (islogin && TextUtils.isEmpty(MyApplication.preference.getUid())) {
            islogin = false;
            initData();
        }
    }
}
