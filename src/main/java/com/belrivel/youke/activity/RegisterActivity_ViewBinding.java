/*
 * Binds RegisterActivity's views with ButterKnife. The constructor looks up each field's view by
 * id under the source view, casting to the declared type. The four clickable views get a
 * debouncing listener that forwards to onViewClicked, and they are kept in fields so unbind can
 * detach those listeners. unbind nulls the activity's view fields and the listeners, and may run
 * only once.
 */
package com.belrivel.youke.activity;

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

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  private View view2131231346;

  private View view2131230999;

  private View view2131230817;

  private View view2131231320;

  /**
   * Uses the activity window's decor view as the lookup root, so the layout must already be set
   * when this runs.
   */
  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    target.viewLine3 = Utils.findRequiredView(source, R.id.view_line3, "field 'viewLine3'");
    target.viewLine2 = Utils.findRequiredView(source, R.id.view_line2, "field 'viewLine2'");
    target.viewLine1 = Utils.findRequiredView(source, R.id.view_line1, "field 'viewLine1'");
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.tvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tvCode'", TextView.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    target.tvPassword = Utils.findRequiredViewAsType(source, R.id.tv_password, "field 'tvPassword'", TextView.class);
    target.editText2 = Utils.findRequiredViewAsType(source, R.id.editText2, "field 'editText2'", EditText.class);
    target.tvPasswordSure = Utils.findRequiredViewAsType(source, R.id.tv_password_sure, "field 'tvPasswordSure'", TextView.class);
    target.etPasswordSure = Utils.findRequiredViewAsType(source, R.id.et_password_sure, "field 'etPasswordSure'", EditText.class);
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    // The button is found once as a plain View, cast for the field, and kept so unbind can clear
    // its listener. The check box, agreement text and get-code text repeat the same pattern.
    view = Utils.findRequiredView(source, R.id.button, "field 'button' and method 'onViewClicked'");
    target.button = Utils.castView(view, R.id.button, "field 'button'", Button.class);
    view2131230817 = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled on
    // the main thread, so a fast double tap on submit reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_check_box, "field 'ivCheckBox' and method 'onViewClicked'");
    target.ivCheckBox = Utils.castView(view, R.id.iv_check_box, "field 'ivCheckBox'", ImageView.class);
    view2131230999 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.textView3 = Utils.findRequiredViewAsType(source, R.id.textView3, "field 'textView3'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_registration_agreement, "field 'tvRegistrationAgreement' and method 'onViewClicked'");
    target.tvRegistrationAgreement = Utils.castView(view, R.id.tv_registration_agreement, "field 'tvRegistrationAgreement'", TextView.class);
    view2131231346 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'onViewClicked'");
    target.tvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
    view2131231320 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.viewCode = Utils.findRequiredView(source, R.id.view_code, "field 'viewCode'");
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterActivity target = this.target;
    // A second call finds target already null and throws, so each binding may be unbound at most
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewLine3 = null;
    target.viewLine2 = null;
    target.viewLine1 = null;
    target.tvPhone = null;
    target.etPhone = null;
    target.tvCode = null;
    target.etCode = null;
    target.tvPassword = null;
    target.editText2 = null;
    target.tvPasswordSure = null;
    target.etPasswordSure = null;
    target.viewLine = null;
    target.button = null;
    target.ivCheckBox = null;
    target.textView3 = null;
    target.tvRegistrationAgreement = null;
    target.tvGetCode = null;
    target.viewCode = null;
    target.topbar = null;

    // The anonymous listeners capture target, so detaching them drops the views' last path back to
    // the activity.
    view2131231346.setOnClickListener(null);
    view2131231346 = null;
    view2131230999.setOnClickListener(null);
    view2131230999 = null;
    view2131231320.setOnClickListener(null);
    view2131231320 = null;
    view2131230817.setOnClickListener(null);
    view2131230817 = null;
  }
}
