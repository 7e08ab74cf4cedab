/*
 * Connects PlayVideoActivity's annotated view fields to the views under a given root and wires the
 * teacher row's clicks to onViewClicked. The constructor looks up each id and fails if a view is
 * missing or has the wrong type. unbind clears every field and the click listener, and may run
 * only once.
 */
package com.belrivel.youke.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.LinearLayoutCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrivel.youke.R;
import com.tencent.liteav.demo.play.SuperPlayerView;

import de.hdodenhof.circleimageview.CircleImageView;

public class PlayVideoActivity_ViewBinding implements Unbinder {
  private PlayVideoActivity target;

  /**
   * Keeps the teacher row so unbind can detach its click listener.
   */
  private View view7f080165;

  @UiThread
  public PlayVideoActivity_ViewBinding(PlayVideoActivity target) {
    // Uses the window's decor view as the root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlayVideoActivity_ViewBinding(final PlayVideoActivity target, View source) {
    this.target = target;

    target.player = Utils.findRequiredViewAsType(source, R.id.player, "field 'player'", SuperPlayerView.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", LinearLayoutCompat.class);
    target.hide = Utils.findRequiredViewAsType(source, R.id.hide, "field 'hide'", LinearLayoutCompat.class);
    target.tvCName = Utils.findRequiredViewAsType(source, R.id.tvCName, "field 'tvCName'", TextView.class);
    target.tvTimes = Utils.findRequiredViewAsType(source, R.id.tv_times, "field 'tvTimes'", TextView.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    // Looked up as a plain View because it serves both as the llTeacher field and as the click
    // target.
    view7f080165 = Utils.findRequiredView(source, R.id.ll_teacher, "field 'llTeacher' and method 'onViewClicked'");
    target.llTeacher = Utils.castView(view7f080165, R.id.ll_teacher, "field 'llTeacher'", LinearLayoutCompat.class);
    // A debouncing listener drops extra clicks that arrive in quick succession.
    view7f080165.setOnClickListener(new DebouncingOnClickListener() {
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
    PlayVideoActivity target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.player = null;
    target.appBarLayout = null;
    target.hide = null;
    target.tvCName = null;
    target.tvTimes = null;
    target.ivHead = null;
    target.tvName = null;
    target.llTeacher = null;
    target.recyclerView = null;

    // Removing the listener stops the view from keeping a path back to the activity after
    // unbinding.
    view7f080165.setOnClickListener(null);
    view7f080165 = null;
  }
}
