/*
 * Binds GuideActivity's pager, four indicator views and enter button by id, and sends enter-button
 * clicks to onViewClicked. Binding through the window's decor view requires the content view to be
 * set already. unbind nulls every field, detaches the click listener and throws if it is called
 * twice.
 */
package com.belrivel.youke.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrivel.youke.R;

public class GuideActivity_ViewBinding implements Unbinder {
  private GuideActivity target;

  private View intoView;

  @UiThread
  public GuideActivity_ViewBinding(GuideActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GuideActivity_ViewBinding(final GuideActivity target, View source) {
    this.target = target;

    View view;
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    // The indicators are plain View fields, so they are assigned without a cast.
    target.view1 = Utils.findRequiredView(source, R.id.view_1, "field 'view1'");
    target.view2 = Utils.findRequiredView(source, R.id.view_2, "field 'view2'");
    target.view3 = Utils.findRequiredView(source, R.id.view_3, "field 'view3'");
    target.view4 = Utils.findRequiredView(source, R.id.view_4, "field 'view4'");
    view = Utils.findRequiredView(source, R.id.into, "field 'into' and method 'onViewClicked'");
    target.into = Utils.castView(view, R.id.into, "field 'into'", Button.class);
    intoView = view;
    // The debouncing listener ignores rapid repeat taps, so the enter button cannot launch
    // MainActivity twice from one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GuideActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.view1 = null;
    target.view2 = null;
    target.view3 = null;
    target.view4 = null;
    target.into = null;

    // intoView still holds the button after target.into has been nulled, so its listener can still
    // be removed here.
    intoView.setOnClickListener(null);
    intoView = null;
  }
}
