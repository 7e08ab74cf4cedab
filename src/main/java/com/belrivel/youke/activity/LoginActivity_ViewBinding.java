/*
 * Binds the login screen's views to fields of a LoginActivity and sends clicks on seven of them to
 * the activity's single onViewClicked method. unbind undoes all of this. The constructor looks up
 * each view by id under a root view, casts it to the declared type and stores it on the target.
 * The seven clickable views are also kept in this object's own fields so that unbind can later
 * remove their listeners. Construction must come after the layout is set, and unbind may run only
 * once.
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

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private LoginActivity target;

  /**
   * The clickable views are held here as well as on the target because unbind nulls the target's
   * fields before it removes these listeners.
   */
  private View view2131231025;

  private View view2131230817;

  private View view2131231319;

  private View view2131231345;

  private View view2131231029;

  private View view2131231021;

  private View view2131231030;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the search root, so the activity's content must already be
    // set or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an IllegalStateException naming this description when the id is not
    // in the layout, so a missing view fails here rather than later as a NullPointerException.
    view = Utils.findRequiredView(source, R.id.iv_shut_down, "field 'ivShutDown' and method 'onViewClicked'");
    target.ivShutDown = Utils.castView(view, R.id.iv_shut_down, "field 'ivShutDown'", ImageView.class);
    view2131231025 = view;
    // The debouncing listener drops clicks that arrive in quick succession, so one tap runs
    // onViewClicked once. The handler receives the clicked view and must tell the seven sources
    // apart by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Views with no click handling are found and cast in one step and are not kept in this object.
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'", TextView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.textView2 = Utils.findRequiredViewAsType(source, R.id.textView2, "field 'textView2'", TextView.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.button, "field 'button' and method 'onViewClicked'");
    target.button = Utils.castView(view, R.id.button, "field 'button'", Button.class);
    view2131230817 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_find_password, "field 'tvFindPassword' and method 'onViewClicked'");
    target.tvFindPassword = Utils.castView(view, R.id.tv_find_password, "field 'tvFindPassword'", TextView.class);
    view2131231319 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register, "field 'tvRegister' and method 'onViewClicked'");
    target.tvRegister = Utils.castView(view, R.id.tv_register, "field 'tvRegister'", TextView.class);
    view2131231345 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_wechat, "field 'ivWechat' and method 'onViewClicked'");
    target.ivWechat = Utils.castView(view, R.id.iv_wechat, "field 'ivWechat'", ImageView.class);
    view2131231029 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_qq, "field 'ivQq' and method 'onViewClicked'");
    target.ivQq = Utils.castView(view, R.id.iv_qq, "field 'ivQq'", ImageView.class);
    view2131231021 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_weibo, "field 'ivWeibo' and method 'onViewClicked'");
    target.ivWeibo = Utils.castView(view, R.id.iv_weibo, "field 'ivWeibo'", ImageView.class);
    view2131231030 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.otherLogin = Utils.findRequiredViewAsType(source, R.id.other_login, "field 'otherLogin'", TextView.class);
    // left and textView6 are bound as plain View, so no type cast is checked for them.
    target.left = Utils.findRequiredView(source, R.id.left, "field 'left'");
    target.textView6 = Utils.findRequiredView(source, R.id.textView6, "field 'textView6'");
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // Reading and clearing the target first means a second unbind throws instead of nulling the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivShutDown = null;
    target.ivLogo = null;
    target.textView = null;
    target.etPhone = null;
    target.textView2 = null;
    target.etPassword = null;
    target.button = null;
    target.tvFindPassword = null;
    target.tvRegister = null;
    target.ivWechat = null;
    target.ivQq = null;
    target.ivWeibo = null;
    target.otherLogin = null;
    target.left = null;
    target.textView6 = null;

    // Removing each listener drops the anonymous class's reference to the activity, so a view that
    // outlives the activity does not keep it alive.
    view2131231025.setOnClickListener(null);
    view2131231025 = null;
    view2131230817.setOnClickListener(null);
    view2131230817 = null;
    view2131231319.setOnClickListener(null);
    view2131231319 = null;
    view2131231345.setOnClickListener(null);
    view2131231345 = null;
    view2131231029.setOnClickListener(null);
    view2131231029 = null;
    view2131231021.setOnClickListener(null);
    view2131231021 = null;
    view2131231030.setOnClickListener(null);
    view2131231030 = null;
  }
}
