/*
 * Builds the home screen: a search bar, an image banner, a scrolling news line, three course lists
 * and menu entries that open list screens. One request, WeblistIndexJson with the stored user id,
 * feeds all of it. Its success handler fills the news switcher and then hands each part of the
 * response to setUpFantasticList, setUpFreeList, setUpClass and setUpBanner. The request is issued
 * from onActivityCreated, from onResume and on each pull-to-refresh, and onEnd stops the spinner.
 * Item and menu taps go through startVerifyActivity, which puts the target class on an Intent that
 * carries extras such as a course id or list type.
 */
package com.belrivel.youke.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alin.lib.bannerlib.BannerView;
import com.alin.lib.bannerlib.listener.OnBannerClickListener;
import com.alin.lib.bannerlib.view.BannerImageView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belrivel.youke.R;
import com.belrivel.youke.activity.BreakingNewsActivity;
import com.belrivel.youke.activity.CourseDetailActivity;
import com.belrivel.youke.activity.CourseTypeActivity;
import com.belrivel.youke.activity.LiveCourseListActivity;
import com.belrivel.youke.activity.SearchActivity;
import com.belrivel.youke.activity.WebActivity;
import com.belrivel.youke.adapter.HomeCourseAdapter;
import com.belrivel.youke.adapter.SingleImageviewCourseAdapter;
import com.belrivel.youke.base.MyApplication;
import com.belrivel.youke.conn.WeblistIndexJson;
import com.belrivel.youke.util.MyImageLoader;
import com.belrivel.youke.view.TextSwitchView;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.util.UtilApp;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends Fragment {

    @BindView(R.id.ll_search)
    LinearLayoutCompat llSearch;

    @BindView(R.id.banner_bv)
    BannerView bannerBv;

    @BindView(R.id.tv_message)
    TextSwitchView tvMessage;

    @BindView(R.id.recyclerView_fantastic)
    RecyclerView recyclerViewFantastic;

    @BindView(R.id.recyclerView_free)
    RecyclerView recyclerViewFree;

    @BindView(R.id.recyclerView_recommend)
    RecyclerView recyclerViewRecommend;

    @BindView(R.id.ll_breaking_news)
    LinearLayoutCompat llBreakingNews;

    @BindView(R.id.menu_record)
    LinearLayoutCompat menuRecord;

    /**
     * Set by ButterKnife.bind in onCreateView and released in onDestroyView, after which all bound
     * view fields are null.
     */
    Unbinder unbinder;

    @BindView(R.id.menu_live)
    LinearLayoutCompat menuLive;

    @BindView(R.id.ll_live)
    LinearLayoutCompat llLive;

    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;

    /**
     * Replaced on every response by setUpClass, so it always refers to the recommend list's
     * current adapter.
     */
    private HomeCourseAdapter homeCourseAdapter;

    @BindView(R.id.tv_live_course)
    TextView tvLiveCourse;

    @BindView(R.id.tv_fantastic_live)
    TextView tvFantasticLive;

    /**
     * adapter backs the fantastic list and courseAdapter backs the free list. Both are created
     * once per view and refilled with setNewData, while the recommend list gets a new adapter on
     * each load.
     */
    private SingleImageviewCourseAdapter adapter;

    private SingleImageviewCourseAdapter courseAdapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        // Binding must come before onActivityCreated, since initView sets labels and the refresh
        // listener on bound views.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // initView runs before initData so the refresh listener and labels are in place before the
        // first response arrives.
        initView();
        initData();
    }

    private void initData() {
        new WeblistIndexJson(new AsyCallBack<WeblistIndexJson.RespBean>() {
            @Override
            public void onSuccess(String toast, int what, WeblistIndexJson.RespBean respBean) throws Exception {
                super.onSuccess(toast, what, respBean);
                if (refreshLayout == null) return; // the view is gone: the screen was left first
                // News goes to the switcher only when the list is non-empty, so an empty list
                // leaves the earlier text; the same still time of 3000 is set again in onStart.
                if (!respBean.getData().getNews().isEmpty()) {
                    tvMessage.setResources(respBean.getData().getNews());//文字滚动
                    tvMessage.setTextStillTime(3000);
                }

                // Each setup method is given only its part of the response, and the click
                // listeners they install capture that same list, so a tapped position indexes the
                // data the adapter was built from.
                setUpFantasticList(respBean.getData().getCourse());

                setUpFreeList(respBean.getData().getCoursefee());

                setUpClass(respBean.getData().getClassX());

                setUpBanner(respBean.getData().getBanner());
            }

            @Override
            public void onEnd(String toast, int what) throws Exception {
                super.onEnd(toast, what);

                // The spinner is stopped only while the view still exists.
                if (refreshLayout != null) refreshLayout.setRefreshing(false);
            }
        }, MyApplication.preference.getUid()).execute(true);
    }

    private void setUpClass(final List<WeblistIndexJson.RespBean.DataBean.ClassBean> classX) {
        // The layout manager is set once per view and reports no vertical scrolling, so this list
        // does not scroll on its own.
        if (recyclerViewRecommend.getLayoutManager() == null)
            recyclerViewRecommend.setLayoutManager(new LinearLayoutManager(getContext()) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });
        // Unlike the other two lists, a new adapter is made on every response instead of refilling
        // one with setNewData.
        homeCourseAdapter = new HomeCourseAdapter(classX);
        recyclerViewRecommend.setAdapter(homeCourseAdapter);
        homeCourseAdapter.notifyDataSetChanged();
        System.out.println("homeCourseAdapter.getItemCount() = " + homeCourseAdapter.getItemCount());
        homeCourseAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The id is read from the classX list captured for this adapter and sent as a
                // string extra; an id of 42 becomes "42".
                startVerifyActivity(CourseDetailActivity.class, new Intent().putExtra("id", Integer.toString(classX.get(position).getId())));
            }
        });
    }

    private void setUpFreeList(final List<WeblistIndexJson.RespBean.DataBean.CourseBean> coursefee) {
        if (recyclerViewFree.getLayoutManager() == null)
            recyclerViewFree.setLayoutManager(new GridLayoutManager(getContext(), 2) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });
        // A new adapter is made when none exists yet or when the RecyclerView has none. A
        // recreated view starts with no adapter while courseAdapter survives in the fragment.
        // Otherwise setNewData swaps the new list into the existing adapter.
        if (courseAdapter == null || recyclerViewFree.getAdapter() == null) {
            courseAdapter = new SingleImageviewCourseAdapter(R.layout.item_course_single_corner_imageview, coursefee);
            recyclerViewFree.setAdapter(courseAdapter);
            courseAdapter.notifyDataSetChanged();
        } else courseAdapter.setNewData(coursefee);
        // The listener is set again on each load so taps read from the newest coursefee list; the
        // id goes into the extra as getId returns it, without the string conversion used in
        // setUpClass.
        courseAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                startVerifyActivity(CourseDetailActivity.class, new Intent().putExtra("id", coursefee.get(position).getId()));
            }
        });
    }

    private void setUpFantasticList(final List<WeblistIndexJson.RespBean.DataBean.CourseBean> course) {
        if (recyclerViewFantastic.getLayoutManager() == null)
            recyclerViewFantastic.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        // Same reuse rule as the free list: rebuild only when there is no adapter on either side,
        // else refill with setNewData.
        if (adapter == null || recyclerViewFantastic.getAdapter() == null) {
            adapter = new SingleImageviewCourseAdapter(R.layout.item_course_single_corner_imageview, course);
            recyclerViewFantastic.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        } else adapter.setNewData(course);
        // Set again each load so a tapped position maps into the newest course list.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                startVerifyActivity(CourseDetailActivity.class, new Intent().putExtra("id", course.get(position).getId()));
            }
        });
    }

    private void initView() {
        // Picks one of two label pairs for the live-course menu and its section title. The first
        // pair is used when the app's version code equals the check number from
        // MyApplication.check, and the other in every other case.
        if (UtilApp.versionCode() == MyApplication.check.getCheckNum()){
            tvLiveCourse.setText("视频课");
            tvFantasticLive.setText("精彩视频");
        } else {
            tvLiveCourse.setText("直播课");
            tvFantasticLive.setText("精彩直播");
        }

        // A pull reloads the whole screen through setDataToView, which simply calls initData.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                setDataToView();
            }
        });
    }

    private void setDataToView() {
        initData();
    }

    private void setUpBanner(final List<WeblistIndexJson.RespBean.DataBean.BannerBean> banner) {
        // Only each banner's image is collected, in the same order, so a position from the click
        // listener indexes the matching banner entry; an empty banner list gives an empty url
        // list.
        List<String> urls = new ArrayList<>();
        for (WeblistIndexJson.RespBean.DataBean.BannerBean bannerBean : banner) {
            urls.add(bannerBean.getImg());
        }
        // Loader, images and autoplay are applied again on every response, not only on the first.
        bannerBv.setImageLoader(new MyImageLoader());
        bannerBv.setImages(urls).start();
        bannerBv.startAutoPlay();
        bannerBv.setOnBannerClickListener(new OnBannerClickListener() {
            @Override
            public void onBannerClickListener(BannerImageView view, Object path, int position) {
                // Only banners with a non-empty action open the web screen, with the action as its
                // url and the detail string as its title; a tap on any other banner does nothing.
                if (!TextUtils.isEmpty(banner.get(position).getAction()))
                    startVerifyActivity(WebActivity.class, new Intent().putExtra("title", getString(R.string.detail)).putExtra("url", banner.get(position).getAction()));
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views so a response that arrives later fails the refreshLayout null
        // check and skips all view work.
        unbinder.unbind();
    }

    /**
     * Every clickable menu comes here. Most open LiveCourseListActivity with a type extra:
     * menu_live gives "1", menu_record "2", menu_free and ll_free both "3", ll_recommend "4" and
     * ll_live "8". Search, breaking news and menu_all start their screens without extras.
     */
    @OnClick({R.id.ll_search, R.id.ll_breaking_news, R.id.menu_live, R.id.menu_all, R.id.ll_free, R.id.ll_live, R.id.ll_recommend, R.id.menu_free, R.id.menu_record})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_search:
                startActivity(new Intent(getActivity(), SearchActivity.class));
                break;
            case R.id.ll_breaking_news:
                startActivity(new Intent(getActivity(), BreakingNewsActivity.class));
                break;
            case R.id.menu_live:
                startVerifyActivity(LiveCourseListActivity.class, new Intent().putExtra("type", "1"));
                break;
            case R.id.menu_record:
                startVerifyActivity(LiveCourseListActivity.class, new Intent().putExtra("type", "2"));
                break;
            case R.id.menu_free:
            case R.id.ll_free:
                startVerifyActivity(LiveCourseListActivity.class, new Intent().putExtra("type", "3"));
                break;
            case R.id.ll_recommend:
                startVerifyActivity(LiveCourseListActivity.class, new Intent().putExtra("type", "4"));
                break;
            case R.id.menu_all:
                startActivity(new Intent(getActivity(), CourseTypeActivity.class));
                break;
            case R.id.ll_live:
                startVerifyActivity(LiveCourseListActivity.class, new Intent().putExtra("type", "8"));
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs the full load on every resume, so coming back to this screen refreshes all lists
        // and the banner; onActivityCreated also loads when the fragment is first created.
        initData();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The switcher's timer is restarted on start and cancelled on stop only when isEnable
        // reports true, so it does not run while the fragment is stopped.
        if (tvMessage.isEnable())
            tvMessage.setTextStillTime(3000);
    }

    @Override
    public void onStop() {
        super.onStop();
        if (tvMessage.isEnable())
            tvMessage.cancelTime();
    }

    /**
     * Opens cls with an empty Intent, meaning no extras.
     */
    public void startVerifyActivity(Class<?> cls) {
        startVerifyActivity(cls, new Intent());
    }

    public void startVerifyActivity(Class<?> cls, Intent intent) {
        // setClass puts the target on the caller's Intent, so extras the caller already added are
        // kept.
        startActivity(intent.setClass(getActivity(), cls));
    }
}
