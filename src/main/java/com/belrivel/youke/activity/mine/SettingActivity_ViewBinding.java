/*
 * Connects SettingActivity's annotated fields to the views in its layout and wires their clicks.
 * The constructor looks up each view by id, casts it into the matching field on the target, keeps
 * its own reference to every clickable view, and attaches a listener that forwards the tap to
 * onViewClicked. unbind reverses this: it nulls the target's fields, removes the listeners and
 * drops its own references. Binding needs the activity's content already set, and unbind can
 * succeed only once.
 */
package com.belrivel.youke.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.LinearLayoutCompat;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrivel.youke.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind sets it to null; a null value is how a repeated unbind is detected.
   */
  private SettingActivity target;

  /**
   * These references are kept apart from the target's fields so unbind can still remove the
   * listeners after it has nulled those fields.
   */
  private View llSt01View;
  private View llSt02View;
  private View llSt03View;
  private View llSt04View;
  private View tvVersionView;
  private View tvCheckVersionView;
  private View llSt05View;
  private View tvClearCacheView;
  private View llSt06View;
  private View btQuitView;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // Uses the window's decor view as the search root, so the layout must already be set on the
    // activity when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // Uses findRequiredView, so a missing id fails the binding at once. The text names both the
    // field and the handler so the failure points to what needed the view.
    view = Utils.findRequiredView(source, R.id.ll_st_01, "field 'llSt01' and method 'onViewClicked'");
    target.llSt01 = Utils.castView(view, R.id.ll_st_01, "field 'llSt01'", LinearLayoutCompat.class);
    llSt01View = view;
    // The debouncing listener suppresses rapid repeat taps, so one tap calls onViewClicked once
    // and a row such as the update check cannot be fired twice by a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_st_02, "field 'llSt02' and method 'onViewClicked'");
    target.llSt02 = Utils.castView(view, R.id.ll_st_02, "field 'llSt02'", LinearLayoutCompat.class);
    llSt02View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_st_03, "field 'llSt03' and method 'onViewClicked'");
    target.llSt03 = Utils.castView(view, R.id.ll_st_03, "field 'llSt03'", LinearLayoutCompat.class);
    llSt03View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_st_04, "field 'llSt04' and method 'onViewClicked'");
    target.llSt04 = Utils.castView(view, R.id.ll_st_04, "field 'llSt04'", LinearLayoutCompat.class);
    llSt04View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_version, "field 'tvVersion' and method 'onViewClicked'");
    target.tvVersion = Utils.castView(view, R.id.tv_version, "field 'tvVersion'", TextView.class);
    tvVersionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_check_version, "field 'tvCheckVersion' and method 'onViewClicked'");
    target.tvCheckVersion = Utils.castView(view, R.id.tv_check_version, "field 'tvCheckVersion'", TextView.class);
    tvCheckVersionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_st_05, "field 'llSt05' and method 'onViewClicked'");
    target.llSt05 = Utils.castView(view, R.id.ll_st_05, "field 'llSt05'", LinearLayoutCompat.class);
    llSt05View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_clear_cache, "field 'tvClearCache' and method 'onViewClicked'");
    target.tvClearCache = Utils.castView(view, R.id.tv_clear_cache, "field 'tvClearCache'", TextView.class);
    tvClearCacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_st_06, "field 'llSt06' and method 'onViewClicked'");
    target.llSt06 = Utils.castView(view, R.id.ll_st_06, "field 'llSt06'", LinearLayoutCompat.class);
    llSt06View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_quit, "field 'btQuit' and method 'onViewClicked'");
    target.btQuit = Utils.castView(view, R.id.bt_quit, "field 'btQuit'", Button.class);
    btQuitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The top bar has no click handler, so it is bound only by type and no separate view reference
    // is kept for unbind.
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields, so the activity is not held after unbinding even if
    // a later step fails.
    this.target = null;

    target.llSt01 = null;
    target.llSt02 = null;
    target.llSt03 = null;
    target.llSt04 = null;
    target.tvVersion = null;
    target.tvCheckVersion = null;
    target.llSt05 = null;
    target.tvClearCache = null;
    target.llSt06 = null;
    target.btQuit = null;
    target.topbar = null;

    // Removing each listener drops the anonymous listener, which still refers to the activity, so
    // the views no longer point back to it.
    llSt01View.setOnClickListener(null);
    llSt01View = null;
    llSt02View.setOnClickListener(null);
    llSt02View = null;
    llSt03View.setOnClickListener(null);
    llSt03View = null;
    llSt04View.setOnClickListener(null);
    llSt04View = null;
    tvVersionView.setOnClickListener(null);
    tvVersionView = null;
    tvCheckVersionView.setOnClickListener(null);
    tvCheckVersionView = null;
    llSt05View.setOnClickListener(null);
    llSt05View = null;
    tvClearCacheView.setOnClickListener(null);
    tvClearCacheView = null;
    llSt06View.setOnClickListener(null);
    llSt06View = null;
    btQuitView.setOnClickListener(null);
    btQuitView = null;
  }
}
