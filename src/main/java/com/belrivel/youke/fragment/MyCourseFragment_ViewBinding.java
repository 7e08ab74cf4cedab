/*
 * Binds the many views of a MyCourseFragment layout into its fields: the history row and its list,
 * the live section and its lists, the app bar, a custom swipe-refresh layout, a MagicIndicator tab
 * strip and a ViewPager. Only the history row gets a click listener, and it is kept in
 * llHistoryView so unbind can remove it. Unbind nulls every fragment field and then detaches that
 * listener.
 */
package com.belrivel.youke.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrivel.youke.R;
import com.belrivel.youke.view.VpSwipeRefreshLayout;
import com.qmuiteam.qmui.layout.QMUIFrameLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MyCourseFragment_ViewBinding implements Unbinder {
  private MyCourseFragment target;

  /**
   * Kept only so unbind can clear the click listener on ll_history.
   */
  private View llHistoryView;

  @UiThread
  public MyCourseFragment_ViewBinding(final MyCourseFragment target, View source) {
    this.target = target;

    View view;
    // ll_history is both the llHistory field and the click source, so the view is found once and
    // cast to LinearLayoutCompat.
    view = Utils.findRequiredView(source, R.id.ll_history, "field 'llHistory' and method 'onViewClicked'");
    target.llHistory = Utils.castView(view, R.id.ll_history, "field 'llHistory'", LinearLayoutCompat.class);
    llHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The handler takes no view argument, since only one view is wired to it.
        target.onViewClicked();
      }
    });
    // The remaining views are bound as fields only and have no listeners.
    target.todayLive = Utils.findRequiredViewAsType(source, R.id.today_live, "field 'todayLive'", TextView.class);
    target.flLive = Utils.findRequiredViewAsType(source, R.id.fl_live, "field 'flLive'", QMUIFrameLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
    target.llLive = Utils.findRequiredViewAsType(source, R.id.ll_live, "field 'llLive'", LinearLayoutCompat.class);
    // The swipe layout is bound as VpSwipeRefreshLayout, so the layout must declare that class at
    // this id or binding throws.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", VpSwipeRefreshLayout.class);
    target.llHistoryMain = Utils.findRequiredViewAsType(source, R.id.ll_history_main, "field 'llHistoryMain'", LinearLayoutCompat.class);
    target.recyclerViewHistory = Utils.findRequiredViewAsType(source, R.id.recyclerView_history, "field 'recyclerViewHistory'", RecyclerView.class);
    target.recyclerViewLive = Utils.findRequiredViewAsType(source, R.id.recyclerView_live, "field 'recyclerViewLive'", RecyclerView.class);
    target.recyclerViewIndicate = Utils.findRequiredViewAsType(source, R.id.recyclerView_indicate, "field 'recyclerViewIndicate'", RecyclerView.class);
    // The tab strip is a MagicIndicator and the pager a standard ViewPager. Binding only stores
    // them and does not connect the two.
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", MagicIndicator.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCourseFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw at the check above.
    this.target = null;

    target.llHistory = null;
    target.todayLive = null;
    target.flLive = null;
    target.appBarLayout = null;
    target.llLive = null;
    target.refreshLayout = null;
    target.llHistoryMain = null;
    target.recyclerViewHistory = null;
    target.recyclerViewLive = null;
    target.recyclerViewIndicate = null;
    target.tablayout = null;
    target.viewpager = null;

    // The listener is removed last, after every fragment field has been nulled.
    llHistoryView.setOnClickListener(null);
    llHistoryView = null;
  }
}
