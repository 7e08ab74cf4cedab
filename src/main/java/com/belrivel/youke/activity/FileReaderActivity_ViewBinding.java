/*
 * Assigns FileReaderActivity's top bar and main frame layout to its fields and clears them in
 * unbind; no click handlers are bound.
 */
package com.belrivel.youke.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrivel.youke.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class FileReaderActivity_ViewBinding implements Unbinder {
  private FileReaderActivity target;

  @UiThread
  public FileReaderActivity_ViewBinding(FileReaderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FileReaderActivity_ViewBinding(FileReaderActivity target, View source) {
    this.target = target;

    // Either lookup throws an IllegalStateException naming the field if the id is missing or the
    // view has another type.
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
    target.flMain = Utils.findRequiredViewAsType(source, R.id.fl_main, "field 'flMain'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FileReaderActivity target = this.target;
    // A second unbind throws; target is nulled before the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topbar = null;
    target.flMain = null;
  }
}
