/*
 * Connects CourseEvaluationDetailActivity to its layout. The constructor looks up each bound view
 * under a root view and stores it in the activity's field. For the thumb-up icon, the thumb-up
 * count and the send view it also installs a DebouncingOnClickListener that forwards to
 * onViewClicked. Those three clickable views are kept here so that unbind, after clearing every
 * field, can detach their listeners.
 */
package com.belrivel.youke.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrivel.youke.R;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class CourseEvaluationDetailActivity_ViewBinding implements Unbinder {
  private CourseEvaluationDetailActivity target;

  /**
   * These views are held only so unbind can remove the click listeners installed on them.
   */
  private View view2131231279;

  private View view2131231280;

  private View view2131231211;

  /**
   * Uses the activity window's decor view as the root, so the content view must already be set
   * before binding.
   */
  @UiThread
  public CourseEvaluationDetailActivity_ViewBinding(CourseEvaluationDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CourseEvaluationDetailActivity_ViewBinding(final CourseEvaluationDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup passes a description naming the field, and the method for clickable views, for
    // the error raised when the view cannot be bound.
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.thumb_up, "field 'thumbUp' and method 'onViewClicked'");
    target.thumbUp = Utils.castView(view, R.id.thumb_up, "field 'thumbUp'", ImageView.class);
    view2131231279 = view;
    // DebouncingOnClickListener drops clicks that arrive right after a previous one, so a double
    // tap sends a single like or reply request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.thumb_up_num, "field 'thumbUpNum' and method 'onViewClicked'");
    target.thumbUpNum = Utils.castView(view, R.id.thumb_up_num, "field 'thumbUpNum'", TextView.class);
    view2131231280 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.bottom = Utils.findRequiredView(source, R.id.bottom, "field 'bottom'");
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.llShow = Utils.findRequiredViewAsType(source, R.id.ll_show, "field 'llShow'", ConstraintLayout.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", EditText.class);
    view = Utils.findRequiredView(source, R.id.send, "field 'send' and method 'onViewClicked'");
    target.send = Utils.castView(view, R.id.send, "field 'send'", TextView.class);
    view2131231211 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llInput = Utils.findRequiredViewAsType(source, R.id.ll_input, "field 'llInput'", QMUILinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseEvaluationDetailActivity target = this.target;
    // A second unbind throws, since target is cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.thumbUp = null;
    target.thumbUpNum = null;
    target.bottom = null;
    target.recyclerView = null;
    target.topbar = null;
    target.refreshLayout = null;
    target.llShow = null;
    target.text = null;
    target.send = null;
    target.llInput = null;

    // Listeners are detached so the views no longer reference the activity through the forwarding
    // listeners.
    view2131231279.setOnClickListener(null);
    view2131231279 = null;
    view2131231280.setOnClickListener(null);
    view2131231280 = null;
    view2131231211.setOnClickListener(null);
    view2131231211 = null;
  }
}
