/*
 * Binds ten views of SetPasswordActivity and attaches click listeners to three of them: the submit
 * button, the check box image and the agreement text. All three pass the clicked view to the same
 * onViewClicked, so the handler can tell them apart by id. The three clickable views are also kept
 * in fields of their own, so unbind can remove their listeners after clearing the target's fields.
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

public class SetPasswordActivity_ViewBinding implements Unbinder {
  private SetPasswordActivity target;

  private View buttonView;

  private View ivCheckBoxView;

  private View tvRegistrationAgreementView;

  @UiThread
  public SetPasswordActivity_ViewBinding(SetPasswordActivity target) {
    // Uses the decor view, so the content view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetPasswordActivity_ViewBinding(final SetPasswordActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    // The two divider lines are bound as plain View with no type check, unlike the other fields.
    target.viewLine2 = Utils.findRequiredView(source, R.id.view_line2, "field 'viewLine2'");
    target.tvPasswordSure = Utils.findRequiredViewAsType(source, R.id.tv_password_sure, "field 'tvPasswordSure'", TextView.class);
    target.etPasswordSure = Utils.findRequiredViewAsType(source, R.id.et_password_sure, "field 'etPasswordSure'", EditText.class);
    target.viewLine3 = Utils.findRequiredView(source, R.id.view_line3, "field 'viewLine3'");
    // findRequiredView throws an IllegalStateException naming the field and the method if the id
    // is absent; castView then checks the type.
    view = Utils.findRequiredView(source, R.id.button, "field 'button' and method 'onViewClicked'");
    target.button = Utils.castView(view, R.id.button, "field 'button'", Button.class);
    buttonView = view;
    // Debouncing drops a click that arrives before the main thread resets the shared guard, so
    // rapid taps on different views here also collapse to one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_check_box, "field 'ivCheckBox' and method 'onViewClicked'");
    target.ivCheckBox = Utils.castView(view, R.id.iv_check_box, "field 'ivCheckBox'", ImageView.class);
    ivCheckBoxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.textView3 = Utils.findRequiredViewAsType(source, R.id.textView3, "field 'textView3'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_registration_agreement, "field 'tvRegistrationAgreement' and method 'onViewClicked'");
    target.tvRegistrationAgreement = Utils.castView(view, R.id.tv_registration_agreement, "field 'tvRegistrationAgreement'", TextView.class);
    tvRegistrationAgreementView = view;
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
    SetPasswordActivity target = this.target;
    // A second unbind throws; target is cleared first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.etPassword = null;
    target.viewLine2 = null;
    target.tvPasswordSure = null;
    target.etPasswordSure = null;
    target.viewLine3 = null;
    target.button = null;
    target.ivCheckBox = null;
    target.textView3 = null;
    target.tvRegistrationAgreement = null;

    // Detaching the listeners drops the anonymous classes that call back into the activity.
    buttonView.setOnClickListener(null);
    buttonView = null;
    ivCheckBoxView.setOnClickListener(null);
    ivCheckBoxView = null;
    tvRegistrationAgreementView.setOnClickListener(null);
    tvRegistrationAgreementView = null;
  }
}
