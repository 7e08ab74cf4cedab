/*
 * Connects a ResetPasswordActivity to its layout. The constructor looks up each view by id and
 * stores it in the matching activity field. It also attaches click listeners to the submit button
 * and the get-code text, and both listeners call the activity's onViewClicked(View). unbind undoes
 * this by nulling every field and removing the two listeners, and it can run only once for each
 * binding. Between the two calls the binding holds the activity and both clickable views.
 */
package com.belrivel.youke.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrivel.youke.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class ResetPasswordActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, and a null value is how a second unbind call
   * is detected.
   */
  private ResetPasswordActivity target;

  /**
   * Kept so that unbind can remove the button's click listener.
   */
  private View view2131230817;

  /**
   * Kept so that unbind can remove the get-code view's click listener.
   */
  private View view2131231320;

  @UiThread
  public ResetPasswordActivity_ViewBinding(ResetPasswordActivity target) {
    // With no explicit root, every lookup searches the window's decor view, so the activity's
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResetPasswordActivity_ViewBinding(final ResetPasswordActivity target, View source) {
    this.target = target;

    View view;
    // If an id is absent from source, each required lookup throws an exception naming the field,
    // so a layout missing any of these ids fails at construction.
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
    // Found as a plain View first, so one reference can be cast into the field and also receive
    // the listener.
    view = Utils.findRequiredView(source, R.id.button, "field 'button' and method 'onViewClicked'");
    target.button = Utils.castView(view, R.id.button, "field 'button'", Button.class);
    view2131230817 = view;
    // The debouncing listener suppresses rapid repeated clicks before forwarding to doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on, so a single handler serves both the button and tvGetCode.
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
    ResetPasswordActivity target = this.target;
    // A second unbind on the same binding throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding stops holding the activity.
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
    target.tvGetCode = null;
    target.viewCode = null;
    target.topbar = null;

    // Removing the listeners drops the references those anonymous listeners keep to the activity.
    view2131230817.setOnClickListener(null);
    view2131230817 = null;
    view2131231320.setOnClickListener(null);
    view2131231320 = null;
  }
}
