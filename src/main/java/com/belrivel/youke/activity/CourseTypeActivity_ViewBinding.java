/*
 * Connects CourseTypeActivity's annotated fields to views in its layout and sends search-bar
 * clicks to onViewClicked. The one-argument constructor searches the window's decor view, so it
 * has to run after setContentView. unbind clears every field and the click listener, and it can
 * succeed only once.
 */
package com.belrivel.youke.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.LinearLayoutCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrivel.youke.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class CourseTypeActivity_ViewBinding implements Unbinder {
  private CourseTypeActivity target;

  private View llSearchView;

  @UiThread
  public CourseTypeActivity_ViewBinding(CourseTypeActivity target) {
    // The decor view contains the whole window, so every id in the content layout can be found
    // from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CourseTypeActivity_ViewBinding(final CourseTypeActivity target, View source) {
    this.target = target;

    View view;
    // A missing id makes the lookup throw, and the message names the field it was meant for.
    target.rvLeft = Utils.findRequiredViewAsType(source, R.id.rv_left, "field 'rvLeft'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_search, "field 'llSearch' and method 'onViewClicked'");
    target.llSearch = Utils.castView(view, R.id.ll_search, "field 'llSearch'", LinearLayoutCompat.class);
    llSearchView = view;
    // The debouncing listener ignores taps that arrive while a previous click is still pending, so
    // a double tap on the search bar opens one search screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseTypeActivity target = this.target;
    // A second unbind throws instead of silently working on fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvLeft = null;
    target.llSearch = null;
    target.tablayout = null;
    target.viewPager = null;

    // llSearchView keeps its own reference so the listener can still be removed after the
    // activity's field has been nulled.
    llSearchView.setOnClickListener(null);
    llSearchView = null;
  }
}
