/*
 * Connects AccountBindActivity's icon, status text, row and top bar fields to views in its layout.
 * It routes clicks on the three platform rows to onViewClicked. All lookups are required, so
 * construction throws if the layout lacks any of these ids, and the layout must be set before
 * construction. unbind can run only once: it nulls every field and removes the row listeners,
 * using the row views it kept.
 */
package com.belrivel.youke.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.LinearLayoutCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrivel.youke.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class AccountBindActivity_ViewBinding implements Unbinder {

    /**
     * Set to null by unbind, so a second unbind can be detected and rejected.
     */
    private AccountBindActivity target;
    /**
     * This field and the next two hold the row views so their listeners can be removed after the
     * activity's fields are cleared.
     */
    private View llQqView;
    private View llWxView;
    private View llWbView;

    @UiThread
    public AccountBindActivity_ViewBinding(AccountBindActivity target) {
        // Uses the window's decor view as the root for every lookup.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AccountBindActivity_ViewBinding(final AccountBindActivity target, View source) {
        this.target = target;

        target.warningQq = Utils.findRequiredViewAsType(source, R.id.warning_qq, "field 'warningQq'", ImageView.class);
        target.bindStatus = Utils.findRequiredViewAsType(source, R.id.bind_status, "field 'bindStatus'", TextView.class);
        View view;
        // The row is looked up once and used both as the llQq field and as the click source, so
        // both refer to the same view.
        view = Utils.findRequiredView(source, R.id.ll_qq, "field 'llQq' and method 'onViewClicked'");
        target.llQq = Utils.castView(view, R.id.ll_qq, "field 'llQq'", LinearLayoutCompat.class);
        llQqView = view;
        // Debounced clicks pass the clicked view itself, which onViewClicked switches on by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.warningWx = Utils.findRequiredViewAsType(source, R.id.warning_wx, "field 'warningWx'", ImageView.class);
        target.bindStatusWx = Utils.findRequiredViewAsType(source, R.id.bind_status_wx, "field 'bindStatusWx'", TextView.class);
        // The WeChat row is bound the same way, so it also reaches the shared handler.
        view = Utils.findRequiredView(source, R.id.ll_wx, "field 'llWx' and method 'onViewClicked'");
        target.llWx = Utils.castView(view, R.id.ll_wx, "field 'llWx'", LinearLayoutCompat.class);
        llWxView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.warningWb = Utils.findRequiredViewAsType(source, R.id.warning_wb, "field 'warningWb'", ImageView.class);
        target.bindStatusWb = Utils.findRequiredViewAsType(source, R.id.bind_status_wb, "field 'bindStatusWb'", TextView.class);
        // The Weibo row completes the set of three click targets.
        view = Utils.findRequiredView(source, R.id.ll_wb, "field 'llWb' and method 'onViewClicked'");
        target.llWb = Utils.castView(view, R.id.ll_wb, "field 'llWb'", LinearLayoutCompat.class);
        llWbView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AccountBindActivity target = this.target;
        // Calling unbind twice throws instead of clearing the bindings again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared first, so a failure while clearing the other fields still leaves
        // the binder marked as unbound.
        this.target = null;

        target.warningQq = null;
        target.bindStatus = null;
        target.llQq = null;
        target.warningWx = null;
        target.bindStatusWx = null;
        target.llWx = null;
        target.warningWb = null;
        target.bindStatusWb = null;
        target.llWb = null;
        target.topbar = null;

        // Removing the listeners breaks the link from the row views back to the activity through
        // the anonymous listeners.
        llQqView.setOnClickListener(null);
        llQqView = null;
        llWxView.setOnClickListener(null);
        llWxView = null;
        llWbView.setOnClickListener(null);
        llWbView = null;
    }
}
