/*
 * Binds CompleteInfoActivity's top bar, five inputs and submit button, and sends the button's
 * click to onViewClicked. unbind nulls all seven fields and detaches the listener; the button view
 * is kept in its own field for that.
 */
package com.belrivel.youke.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrivel.youke.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class CompleteInfoActivity_ViewBinding implements Unbinder {
  private CompleteInfoActivity target;

  private View buttonView;

  @UiThread
  public CompleteInfoActivity_ViewBinding(CompleteInfoActivity target) {
    // Uses the decor view, so the activity's content must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CompleteInfoActivity_ViewBinding(final CompleteInfoActivity target, View source) {
    this.target = target;

    View view;
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
    target.etRealname = Utils.findRequiredViewAsType(source, R.id.et_realname, "field 'etRealname'", EditText.class);
    // The nickname field is bound even when the activity hides its row, because every binding here
    // is required.
    target.etNickname = Utils.findRequiredViewAsType(source, R.id.et_nickname, "field 'etNickname'", EditText.class);
    target.etYear = Utils.findRequiredViewAsType(source, R.id.et_year, "field 'etYear'", EditText.class);
    target.etMajor = Utils.findRequiredViewAsType(source, R.id.et_major, "field 'etMajor'", EditText.class);
    target.etLocal = Utils.findRequiredViewAsType(source, R.id.et_local, "field 'etLocal'", EditText.class);
    // Throws an IllegalStateException naming the field and the method if the id is missing;
    // castView fails if the view is not a Button.
    view = Utils.findRequiredView(source, R.id.button, "field 'button' and method 'onViewClicked'");
    target.button = Utils.castView(view, R.id.button, "field 'button'", Button.class);
    buttonView = view;
    // Debounced, so a quick double tap submits only once.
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
    CompleteInfoActivity target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topbar = null;
    target.etRealname = null;
    target.etNickname = null;
    target.etYear = null;
    target.etMajor = null;
    target.etLocal = null;
    target.button = null;

    buttonView.setOnClickListener(null);
    buttonView = null;
  }
}
