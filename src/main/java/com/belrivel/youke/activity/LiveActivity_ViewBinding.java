/*
 * Binds LiveActivity's view fields to views found under a root view, sends clicks on four of those
 * views to target.onViewClicked, and undoes both in unbind. The constructor looks up each view by
 * id and casts it to the field's type. It also keeps each clickable view in a private field so
 * that unbind can detach that view's listener later. unbind works once per binding: it clears
 * target first, so a second call throws IllegalStateException.
 */
package com.belrivel.youke.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.LinearLayoutCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrivel.youke.R;
import com.tencent.liteav.demo.play.SuperPlayerView;

public class LiveActivity_ViewBinding implements Unbinder {
  private LiveActivity target;

  private View view2131231315;

  private View view2131230940;

  private View view2131231218;

  private View view2131231212;

  @UiThread
  public LiveActivity_ViewBinding(LiveActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set
    // when this runs, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiveActivity_ViewBinding(final LiveActivity target, View source) {
    this.target = target;

    View view;
    target.player = Utils.findRequiredViewAsType(source, R.id.player, "field 'player'", SuperPlayerView.class);
    target.messages = Utils.findRequiredViewAsType(source, R.id.messages, "field 'messages'", RecyclerView.class);
    target.gifts = Utils.findRequiredViewAsType(source, R.id.gifts, "field 'gifts'", RecyclerView.class);
    // The view is looked up once into a local so the same instance can be cast into the field and
    // given a listener; the description string names both uses for the error thrown when the id is
    // absent.
    view = Utils.findRequiredView(source, R.id.tv_danmu, "field 'tvDanmu' and method 'onViewClicked'");
    target.tvDanmu = Utils.castView(view, R.id.tv_danmu, "field 'tvDanmu'", TextView.class);
    view2131231315 = view;
    // DebouncingOnClickListener filters rapid repeated taps, so a double tap on this view does not
    // reach onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.gift, "field 'gift' and method 'onViewClicked'");
    target.gift = Utils.castView(view, R.id.gift, "field 'gift'", LinearLayoutCompat.class);
    view2131230940 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shut, "field 'shut' and method 'onViewClicked'");
    target.shut = Utils.castView(view, R.id.shut, "field 'shut'", TextView.class);
    view2131231218 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.editDanmu = Utils.findRequiredViewAsType(source, R.id.edit_danmu, "field 'editDanmu'", EditText.class);
    view = Utils.findRequiredView(source, R.id.sent, "field 'sent' and method 'onViewClicked'");
    target.sent = Utils.castView(view, R.id.sent, "field 'sent'", TextView.class);
    view2131231212 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llInput = Utils.findRequiredViewAsType(source, R.id.ll_input, "field 'llInput'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveActivity target = this.target;
    // Nulling target before anything else means any later unbind call fails here instead of
    // clearing fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.player = null;
    target.messages = null;
    target.gifts = null;
    target.tvDanmu = null;
    target.gift = null;
    target.shut = null;
    target.editDanmu = null;
    target.sent = null;
    target.llInput = null;

    // Each listener references target, so removing listeners and dropping the view fields stops
    // these views from keeping the activity reachable.
    view2131231315.setOnClickListener(null);
    view2131231315 = null;
    view2131230940.setOnClickListener(null);
    view2131230940 = null;
    view2131231218.setOnClickListener(null);
    view2131231218 = null;
    view2131231212.setOnClickListener(null);
    view2131231212 = null;
  }
}
