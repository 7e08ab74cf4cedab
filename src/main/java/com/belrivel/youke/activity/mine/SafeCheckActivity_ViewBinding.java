/*
 * Fills SafeCheckActivity's top bar, password, phone and code fields, get-code label and button
 * from the layout. The label and the button both forward clicks to the same onViewClicked through
 * debouncing listeners, and the activity tells the two apart by view id. unbind nulls every field
 * and removes both listeners; calling it twice throws.
 */
package com.belrivel.youke.activity.mine;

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

public class SafeCheckActivity_ViewBinding implements Unbinder {
  private SafeCheckActivity target;

  /**
   * Kept, like buttonView, so unbind can remove each click listener after the target's fields are
   * nulled.
   */
  private View tvGetCodeView;

  private View buttonView;

  @UiThread
  public SafeCheckActivity_ViewBinding(SafeCheckActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SafeCheckActivity_ViewBinding(final SafeCheckActivity target, View source) {
    this.target = target;

    View view;
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    // The description string only feeds the exception thrown when this view is missing from the
    // layout.
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'onViewClicked'");
    target.tvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
    tvGetCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // view is reused for the second lookup; its first value is already saved in tvGetCodeView.
    view = Utils.findRequiredView(source, R.id.button, "field 'button' and method 'onViewClicked'");
    target.button = Utils.castView(view, R.id.button, "field 'button'", Button.class);
    buttonView = view;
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
    SafeCheckActivity target = this.target;
    // Without this check, a second call would go on to the listener views below, which the first
    // call already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topbar = null;
    target.etPassword = null;
    target.etPhone = null;
    target.etCode = null;
    target.tvGetCode = null;
    target.button = null;

    tvGetCodeView.setOnClickListener(null);
    tvGetCodeView = null;
    buttonView.setOnClickListener(null);
    buttonView = null;
  }
}
