/*
 * Connects ChargeActivity's annotated fields to the views in its layout and sends clicks on the
 * two payment check images and the pay button to onViewClicked. The constructor finds each view by
 * id under the given root and stores it in the activity's field. The three clickable views are
 * also kept here so that unbind can detach their listeners. unbind nulls every field and listener
 * and may be called only once.
 */
package com.belrivel.youke.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrivel.youke.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class ChargeActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which is how a second unbind call is detected.
   */
  private ChargeActivity target;

  private View aliCheckBoxView;
  private View wxCheckBoxView;
  private View buttonView;

  @UiThread
  public ChargeActivity_ViewBinding(ChargeActivity target) {
    // Searches from the window's decor view, so the content view must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChargeActivity_ViewBinding(final ChargeActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an error that names the field if the id is not found under source;
    // the AsType variants also check the view's class.
    target.indicate = Utils.findRequiredView(source, R.id.indicate, "field 'indicate'");
    target.chargeMoney = Utils.findRequiredViewAsType(source, R.id.charge_money, "field 'chargeMoney'", TextView.class);
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.rmb = Utils.findRequiredViewAsType(source, R.id.rmb, "field 'rmb'", TextView.class);
    target.money = Utils.findRequiredViewAsType(source, R.id.money, "field 'money'", EditText.class);
    target.indicateBottom = Utils.findRequiredView(source, R.id.indicate_bottom, "field 'indicateBottom'");
    target.chargeWay = Utils.findRequiredViewAsType(source, R.id.charge_way, "field 'chargeWay'", TextView.class);
    target.alipay = Utils.findRequiredViewAsType(source, R.id.alipay, "field 'alipay'", ImageView.class);
    target.aliWay = Utils.findRequiredViewAsType(source, R.id.ali_way, "field 'aliWay'", TextView.class);
    // A view with a click handler is found once, cast for its typed field, and also kept as a
    // plain View for unbind.
    view = Utils.findRequiredView(source, R.id.ali_check_box, "field 'aliCheckBox' and method 'onViewClicked'");
    target.aliCheckBox = Utils.castView(view, R.id.ali_check_box, "field 'aliCheckBox'", ImageView.class);
    aliCheckBoxView = view;
    // The debouncing listener collapses fast repeated taps, so a double tap on the pay button
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.wxpay = Utils.findRequiredViewAsType(source, R.id.wxpay, "field 'wxpay'", ImageView.class);
    target.wxWay = Utils.findRequiredViewAsType(source, R.id.wx_way, "field 'wxWay'", TextView.class);
    view = Utils.findRequiredView(source, R.id.wx_check_box, "field 'wxCheckBox' and method 'onViewClicked'");
    target.wxCheckBox = Utils.castView(view, R.id.wx_check_box, "field 'wxCheckBox'", ImageView.class);
    wxCheckBoxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.line1 = Utils.findRequiredView(source, R.id.line1, "field 'line1'");
    view = Utils.findRequiredView(source, R.id.button, "field 'button' and method 'onViewClicked'");
    target.button = Utils.castView(view, R.id.button, "field 'button'", Button.class);
    buttonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChargeActivity target = this.target;
    // A second call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.indicate = null;
    target.chargeMoney = null;
    target.line = null;
    target.rmb = null;
    target.money = null;
    target.indicateBottom = null;
    target.chargeWay = null;
    target.alipay = null;
    target.aliWay = null;
    target.aliCheckBox = null;
    target.wxpay = null;
    target.wxWay = null;
    target.wxCheckBox = null;
    target.line1 = null;
    target.button = null;
    target.topbar = null;

    // The listeners are removed so the views no longer hold the activity through the anonymous
    // listener classes.
    aliCheckBoxView.setOnClickListener(null);
    aliCheckBoxView = null;
    wxCheckBoxView.setOnClickListener(null);
    wxCheckBoxView = null;
    buttonView.setOnClickListener(null);
    buttonView = null;
  }
}
