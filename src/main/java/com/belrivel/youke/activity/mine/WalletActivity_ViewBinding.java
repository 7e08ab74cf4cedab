/*
 * Fills WalletActivity's top bar, balance label and list from the layout. Clicks on the charge
 * button, which has no field of its own, go to the no-argument onViewClicked. unbind nulls the
 * three fields and detaches the charge listener; a second call throws.
 */
package com.belrivel.youke.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrivel.youke.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class WalletActivity_ViewBinding implements Unbinder {
  private WalletActivity target;

  /**
   * The only reference to the charge button, kept so unbind can remove its listener.
   */
  private View btChargeView;

  @UiThread
  public WalletActivity_ViewBinding(WalletActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WalletActivity_ViewBinding(final WalletActivity target, View source) {
    this.target = target;

    View view;
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
    // Looked up only for its click, but the lookup is the required kind, so a missing charge
    // button still throws.
    view = Utils.findRequiredView(source, R.id.bt_charge, "method 'onViewClicked'");
    btChargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WalletActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topbar = null;
    target.tvBalance = null;
    target.recyclerView = null;

    btChargeView.setOnClickListener(null);
    btChargeView = null;
  }
}
