/*
 * Binds MineFragment's tvLogin field and attaches a click listener to each of its six rows. Every
 * listener forwards the tapped view to onViewClicked, which picks a screen from the view's id. The
 * views are kept in private fields so unbind can remove those listeners and drop its references.
 */
package com.belrivel.youke.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrivel.youke.R;

public class MineFragment_ViewBinding implements Unbinder {
  private MineFragment target;

  /**
   * Each of these six fields holds one clicked row. Only tv_login is also copied into a fragment
   * field.
   */
  private View tvLoginView;

  private View tvMessageView;

  private View tvWalletView;

  private View tvFeedbackView;

  private View tvAboutView;

  private View tvSettingView;

  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // tv_login serves both as a bound field and as a click source, so it is found once and then
    // cast to TextView.
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onViewClicked'");
    target.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", TextView.class);
    tvLoginView = view;
    // DebouncingOnClickListener, from ButterKnife, filters out rapid repeat clicks, so a quick
    // double tap does not start the same screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on, because onViewClicked tells the rows apart by view id.
        target.onViewClicked(p0);
      }
    });
    // The remaining rows are needed only for their clicks, so no fragment field is set for them.
    view = Utils.findRequiredView(source, R.id.tv_message, "method 'onViewClicked'");
    tvMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wallet, "method 'onViewClicked'");
    tvWalletView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_feedback, "method 'onViewClicked'");
    tvFeedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_about, "method 'onViewClicked'");
    tvAboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_setting, "method 'onViewClicked'");
    tvSettingView = view;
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
    MineFragment target = this.target;
    // A repeated unbind throws here, before anything is cleared twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only tvLogin was assigned on the fragment, so it is the only fragment field reset.
    target.tvLogin = null;

    // Removing each listener breaks the link from the view back to the fragment through the
    // anonymous listener.
    tvLoginView.setOnClickListener(null);
    tvLoginView = null;
    tvMessageView.setOnClickListener(null);
    tvMessageView = null;
    tvWalletView.setOnClickListener(null);
    tvWalletView = null;
    tvFeedbackView.setOnClickListener(null);
    tvFeedbackView = null;
    tvAboutView.setOnClickListener(null);
    tvAboutView = null;
    tvSettingView.setOnClickListener(null);
    tvSettingView = null;
  }
}
