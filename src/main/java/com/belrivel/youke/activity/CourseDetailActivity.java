/*
 * Shows one course's detail page: it loads the course by the id passed in the Intent, fills the
 * header, and builds four tabbed pages that are linked to a MagicIndicator tab strip. onResume
 * runs the request every time the screen returns, and the success callback passes the response to
 * setDataToView. setDataToView stores the course in the shared data field and rebuilds the pager
 * each time. The buy and share dialogs read data, so they depend on a load having finished.
 * Purchase goes through MemberBuyJson and sharing goes through the Umeng ShareAction, whose
 * activity results are forwarded in onActivityResult.
 */
package com.belrivel.youke.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutCompat;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belrivel.youke.R;
import com.belrivel.youke.activity.mine.WalletActivity;
import com.belrivel.youke.adapter.FixPagerAdapter;
import com.belrivel.youke.base.BaseActivity;
import com.belrivel.youke.base.MyApplication;
import com.belrivel.youke.conn.CourseDetailJson;
import com.belrivel.youke.conn.MemberBuyJson;
import com.belrivel.youke.fragment.CourseChapterFragment;
import com.belrivel.youke.fragment.CourseEvaluationFragment;
import com.belrivel.youke.fragment.CourseTeacherFragment;
import com.belrivel.youke.fragment.WebFragment;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.fenrilio.helper.http.AsyCallBack;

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

public class CourseDetailActivity extends BaseActivity {
    /**
     * Intent extra key for the course id. iniData sends it with the request, and the same key
     * carries it into the chapter, teacher and evaluation fragments.
     */
    public static final String ID = "id";
    /**
     * Turns true once the share button is on the top bar. setDataToView runs after every resume,
     * so without this flag each reload would add another share button.
     */
    boolean isAdd = false;

    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_peice_head)
    TextView tvPeiceHead;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.buy)
    TextView buy;
    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    @BindView(R.id.tablayout)
    MagicIndicator tablayout;
    @BindView(R.id.ll_main)
    LinearLayoutCompat llMain;
    @BindView(R.id.iv_time)
    ImageView ivTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_detail);
        ButterKnife.bind(this);
        // Sets up the bar and hides the content before any data exists; iniData runs later, from
        // onResume.
        initView();
    }

    /**
     * Sends the course id and the stored user id. Only onSuccess is overridden, so a failed
     * request leaves the previous content (or the hidden layout) unchanged.
     */
    private void iniData() {
        new CourseDetailJson(new AsyCallBack<CourseDetailJson.RespBean>() {
            @Override
            public void onSuccess(String toast, int type, CourseDetailJson.RespBean respBean) throws Exception {
                super.onSuccess(toast, type, respBean);
                setDataToView(respBean);
            }
        }, getIntent().getStringExtra(ID), MyApplication.preference.getUid()).execute(true);
    }

    private void initView() {
        topbar.setTitle(getString(R.string.course_detail));
        topbar.addLeftImageButton(R.mipmap.iv_back_white, R.id.backid).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Keeps the header and tabs hidden until setDataToView has filled them, which makes them
        // visible at its end.
        llMain.setVisibility(View.INVISIBLE);
    }

    /**
     * Null until the first successful load. The buy dialog, the purchase request and share all
     * dereference it.
     */
    private CourseDetailJson.RespBean.DataBean data;

    private void setDataToView(CourseDetailJson.RespBean respBean) {
        data = respBean.getData();
        name.setText(data.getTitle());

        // The time row is shown only for type 1, or for type 3 with islive equal to 1. For
        // example, type 3 with islive 0 hides both the time text and its icon.
        if (data.getType() == 1 ||
                (data.getType() == 3 && data.getIslive() == 1)) {
            // With no end date, only the start is shown. With start A and end B, the text becomes
            // "A~B".
            if (TextUtils.isEmpty(data.getDate_e())) {
                tvTime.setText(data.getDate_s());
            } else {
                tvTime.setText(data.getDate_s() + "~" + data.getDate_e());
            }
        } else {
            tvTime.setVisibility(View.INVISIBLE);
            ivTime.setVisibility(View.INVISIBLE);
        }
        tvPrice.setText(data.getPrice());
        // The buy button is shown only when buy equals 2; any other value removes it from the
        // layout.
        if (2 == data.getBuy()) {
            buy.setVisibility(View.VISIBLE);
        } else {
            buy.setVisibility(View.GONE);
        }
        if (!isAdd) {//添加分享
            topbar.addRightImageButton(R.mipmap.course_share, R.id.searchid).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showSharedialog();
                }
            });
            isAdd = true;
        }
        //详情直接用webview链接
        final List<Fragment> fragments = new ArrayList<>();
        // A new set of fragments is made on every load. Their order (web detail, chapters,
        // teachers, evaluations) must match the titles array, because the tab at index i switches
        // the pager to page i.
        WebFragment fragment1 = new WebFragment();
        Bundle bundle1 = new Bundle();
        bundle1.putString("URL", data.getDetail());
        fragment1.setArguments(bundle1);
        fragments.add(fragment1);

        // One Bundle holding the course id is shared as arguments by the three fragments after the
        // web page.
        Bundle bundle2 = new Bundle();
        bundle2.putString(ID, getIntent().getStringExtra(ID));
        CourseChapterFragment fragment2 = new CourseChapterFragment();
        fragment2.setArguments(bundle2);
        fragments.add(fragment2);

        CourseTeacherFragment fragment3 = new CourseTeacherFragment();
        fragment3.setArguments(bundle2);
        fragments.add(fragment3);

        CourseEvaluationFragment fragment4 = new CourseEvaluationFragment();
        fragment4.setArguments(bundle2);
        fragments.add(fragment4);

        // getCount returns titles.length, so the tab count follows this array rather than the
        // fragment list; the two must stay the same length.
        final String[] titles = new String[]{"详情", "章节", "教师", "评论"};
        FixPagerAdapter adapter = new FixPagerAdapter(getSupportFragmentManager());
        adapter.setFragments(fragments);
        adapter.setTitles(titles);

        //设置顶部为magicindicator
        final CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the titles across the full width of the strip instead of letting
        // them scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setNormalColor(getResources().getColor(R.color.colorDarkGray));
                colorTransitionPagerTitleView.setSelectedColor(getResources().getColor(R.color.colorBlue));
                colorTransitionPagerTitleView.setText(titles[index]);
                colorTransitionPagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Passing false jumps straight to the page with no smooth-scroll
                        // animation.
                        viewpager.setCurrentItem(index, false);
                    }
                });
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setLineHeight(QMUIDisplayHelper.dp2px(context, 3));
                indicator.setLineWidth(QMUIDisplayHelper.dp2px(context, 25));
                indicator.setColors(getResources().getColor(R.color.colorBlue));
                // MODE_EXACTLY draws the underline at the fixed 25dp width set above, whatever the
                // title's width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setRoundRadius(UIUtil.dip2px(context, 1.5));
                return indicator;
            }
        });
        tablayout.setNavigator(commonNavigator);
        viewpager.setAdapter(adapter);
        // Binding links page scrolls to the indicator, so it comes after both the navigator and
        // the adapter are set. The binding of an earlier load is dropped first.
        viewpager.clearOnPageChangeListeners();
        ViewPagerHelper.bind(tablayout, viewpager);

        // Revealed only after the views, adapter and indicator binding are all in place.
        llMain.setVisibility(View.VISIBLE);
    }

    /***
     * 购买弹窗
     * @param price
     */
    protected void showChosedialog(String price) {
        // The price argument only fills the confirmation text; the purchase request sends
        // data.getId() as a string.
        final BottomSheetDialog mBottomSheetDialog = new BottomSheetDialog(this, R.style.myTransparentDialog);
        View view = getLayoutInflater().inflate(R.layout.bsd_buy, null);

        ImageView iv_shut_down = (ImageView) view.findViewById(R.id.iv_shut_down);


        TextView text = (TextView) view.findViewById(R.id.text);
        text.setText("需支付"+price+"元，且不能退款。\n是否确认支付？");

        Button btn = (Button) view.findViewById(R.id.button);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new MemberBuyJson(new AsyCallBack<MemberBuyJson.RespBean>() {

                    @Override
                    public void onSuccess(String toast, int type, MemberBuyJson.RespBean respBean) throws Exception {
                        super.onSuccess(toast, type, respBean);

                        // A data value of "0" leads to a message and a jump to the wallet screen,
                        // and the dialog stays open. Any other value, including null, counts as a
                        // completed purchase.
                        if (respBean.getData() != null && TextUtils.equals("0", respBean.getData())){
                            Toast.makeText(CourseDetailActivity.this,respBean.getMsg(),Toast.LENGTH_SHORT).show();
                            startVerifyActivity(WalletActivity.class);
                        }else{
                            // On a completed purchase, success tips are shown, the buy button is
                            // hidden so it can't be tapped again, and the sheet is closed.
                            showSuccessTips(buy, respBean.getMsg(), new DialogInterface.OnDismissListener() {
                                @Override
                                public void onDismiss(DialogInterface dialog) {

                                }
                            });
                            buy.setVisibility(View.GONE);
                            mBottomSheetDialog.dismiss();
                        }
                    }

                    @Override
                    public void onFail(String toast, int type) throws Exception {
                        super.onFail(toast, type);
                        // On failure the sheet stays open, so the user can retry.
                        showFailTips(buy, toast);
                    }
                }, MyApplication.preference.getUid(), Integer.toString(data.getId())).execute(true);
            }
        });
        iv_shut_down.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mBottomSheetDialog.dismiss();
            }
        });

        mBottomSheetDialog.setContentView(view);
        mBottomSheetDialog.show();
    }

    @OnClick(R.id.buy)//购买
    public void onViewClicked() {
        // Nothing happens unless isLogin() returns true.
        if (isLogin())
            showChosedialog(data.getPrice());
    }

    /***
     * 分享弹窗
     */
    protected void showSharedialog() {
        final BottomSheetDialog mBottomSheetDialog = new BottomSheetDialog(this, R.style.myTransparentDialog);
        View view = getLayoutInflater().inflate(R.layout.bottom_dialog_share, null);

        LinearLayout ll_friend = (LinearLayout) view.findViewById(R.id.ll_friend);
        LinearLayout ll_moment = (LinearLayout) view.findViewById(R.id.ll_moment);
        LinearLayout ll_qq = (LinearLayout) view.findViewById(R.id.ll_qq);
        LinearLayout ll_qzone = (LinearLayout) view.findViewById(R.id.ll_qzone);
        LinearLayout ll_weibo = (LinearLayout) view.findViewById(R.id.ll_weibo);

        // A single listener serves all five rows and picks the platform from the tapped view's id.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.ll_friend:
                        share(SHARE_MEDIA.WEIXIN);
                        break;
                    case R.id.ll_moment:
                        share(SHARE_MEDIA.WEIXIN_CIRCLE);
                        break;
                    case R.id.ll_qq:
                        share(SHARE_MEDIA.QQ);
                        break;
                    case R.id.ll_qzone:
                        share(SHARE_MEDIA.QZONE);
                        break;
                    case R.id.ll_weibo:
                        share(SHARE_MEDIA.SINA);
                        break;
                }
                // The sheet closes after any tap on a row, including ids the switch does not
                // match.
                mBottomSheetDialog.dismiss();
            }
        };
        ll_friend.setOnClickListener(listener);
        ll_moment.setOnClickListener(listener);
        ll_qq.setOnClickListener(listener);
        ll_qzone.setOnClickListener(listener);
        ll_weibo.setOnClickListener(listener);
        mBottomSheetDialog.setContentView(view);
        mBottomSheetDialog.setCanceledOnTouchOutside(true);
        mBottomSheetDialog.show();
    }

    /**
     * 分享实现类
     */
    private void share(SHARE_MEDIA platform) {
        // Shares a web link built from the course: its link URL, the app name as title, the
        // launcher icon as thumbnail and the course title as description.
        UMWeb web = new UMWeb(data.getLink());
        web.setTitle(getString(R.string.app_name));
        web.setThumb(new UMImage(context, R.mipmap.ic_launcher));
        web.setDescription(data.getTitle());
        new ShareAction(CourseDetailActivity.this).setPlatform(platform).withMedia(web)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                        Toast.makeText(context, "成功", Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                        Toast.makeText(context, "失败" + throwable.getMessage(), Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {
                        Toast.makeText(context, "取消", Toast.LENGTH_LONG).show();
                    }
                }).share();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here refreshes the page after returning from other screens, such as after
        // buying or topping up in the wallet.
        iniData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is passed to UMShareAPI so the share SDK can deliver its callbacks after a
        // platform app returns.
        UMShareAPI.get(CourseDetailActivity.this).onActivityResult(requestCode, resultCode, data);
    }
}
