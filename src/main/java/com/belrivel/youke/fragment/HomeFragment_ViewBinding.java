/*
 * Connects HomeFragment's annotated fields to the views in its layout and sends taps to its
 * onViewClicked. The constructor finds each view in source and stores it in the matching fragment
 * field. Nine views get a DebouncingOnClickListener that passes the tapped view to onViewClicked.
 * Each of those nine is also kept in its own field here, so unbind can remove its listener later.
 * unbind nulls the fragment's fields, removes every listener, and throws if called a second time.
 */
package com.belrivel.youke.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alin.lib.bannerlib.BannerView;
import com.belrivel.youke.R;
import com.belrivel.youke.view.TextSwitchView;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value means the bindings were already
   * cleared.
   */
  private HomeFragment target;

  /**
   * This field and the eight after it hold the clickable views, so unbind can remove their
   * listeners after the fragment fields are cleared.
   */
  private View view2131231069;

  private View view2131231053;

  private View view2131231096;

  private View view2131231093;

  private View view2131231092;

  private View view2131231055;

  private View view2131231061;

  private View view2131231095;

  private View view2131231067;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout has no view with this id; the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.ll_search, "field 'llSearch' and method 'onViewClicked'");
    target.llSearch = Utils.castView(view, R.id.ll_search, "field 'llSearch'", LinearLayoutCompat.class);
    view2131231069 = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before it re-enables itself, so a
    // quick double tap does not open two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are looked up and cast to the field's type in one step.
    target.bannerBv = Utils.findRequiredViewAsType(source, R.id.banner_bv, "field 'bannerBv'", BannerView.class);
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tvMessage'", TextSwitchView.class);
    target.recyclerViewFantastic = Utils.findRequiredViewAsType(source, R.id.recyclerView_fantastic, "field 'recyclerViewFantastic'", RecyclerView.class);
    target.recyclerViewFree = Utils.findRequiredViewAsType(source, R.id.recyclerView_free, "field 'recyclerViewFree'", RecyclerView.class);
    target.recyclerViewRecommend = Utils.findRequiredViewAsType(source, R.id.recyclerView_recommend, "field 'recyclerViewRecommend'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_breaking_news, "field 'llBreakingNews' and method 'onViewClicked'");
    target.llBreakingNews = Utils.castView(view, R.id.ll_breaking_news, "field 'llBreakingNews'", LinearLayoutCompat.class);
    view2131231053 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_record, "field 'menuRecord' and method 'onViewClicked'");
    target.menuRecord = Utils.castView(view, R.id.menu_record, "field 'menuRecord'", LinearLayoutCompat.class);
    view2131231096 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_live, "field 'menuLive' and method 'onViewClicked'");
    target.menuLive = Utils.castView(view, R.id.menu_live, "field 'menuLive'", LinearLayoutCompat.class);
    view2131231095 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_live, "field 'llLive' and method 'onViewClicked'");
    target.llLive = Utils.castView(view, R.id.ll_live, "field 'llLive'", LinearLayoutCompat.class);
    view2131231061 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.tvLiveCourse = Utils.findRequiredViewAsType(source, R.id.tv_live_course, "field 'tvLiveCourse'", TextView.class);
    target.tvFantasticLive = Utils.findRequiredViewAsType(source, R.id.tv_fantastic_live, "field 'tvFantasticLive'", TextView.class);
    // These four views only receive the click handler; the fragment has no field for them, so only
    // the local field here keeps each one.
    view = Utils.findRequiredView(source, R.id.menu_all, "method 'onViewClicked'");
    view2131231092 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_free, "method 'onViewClicked'");
    view2131231055 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_recommend, "method 'onViewClicked'");
    view2131231067 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_free, "method 'onViewClicked'");
    view2131231093 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // Calling unbind twice throws instead of passing silently, because target is nulled on the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the fields are cleared, so the state check above catches any later call.
    this.target = null;

    // Clearing the fragment's fields is what its response callbacks detect through their null
    // checks once the view is gone.
    target.llSearch = null;
    target.bannerBv = null;
    target.tvMessage = null;
    target.recyclerViewFantastic = null;
    target.recyclerViewFree = null;
    target.recyclerViewRecommend = null;
    target.llBreakingNews = null;
    target.menuRecord = null;
    target.menuLive = null;
    target.llLive = null;
    target.refreshLayout = null;
    target.tvLiveCourse = null;
    target.tvFantasticLive = null;

    // Each listener is removed so the views stop holding the fragment through their click
    // callbacks, then each stored view is dropped.
    view2131231069.setOnClickListener(null);
    view2131231069 = null;
    view2131231053.setOnClickListener(null);
    view2131231053 = null;
    view2131231096.setOnClickListener(null);
    view2131231096 = null;
    view2131231095.setOnClickListener(null);
    view2131231095 = null;
    view2131231061.setOnClickListener(null);
    view2131231061 = null;
    view2131231092.setOnClickListener(null);
    view2131231092 = null;
    view2131231055.setOnClickListener(null);
    view2131231055 = null;
    view2131231067.setOnClickListener(null);
    view2131231067 = null;
    view2131231093.setOnClickListener(null);
    view2131231093 = null;
  }
}
