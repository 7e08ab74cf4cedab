/*
 * Connects AboutActivity's annotated fields to views in its layout and routes clicks on the phone
 * and address views to onViewClicked. Every lookup is required, so construction throws if an id is
 * absent from the source view. The constructor must therefore run after the layout is set. unbind
 * reverses all of this exactly once: it clears the fields and detaches the two listeners, whose
 * views it keeps references to.
 */
package com.belrivel.youke.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrivel.youke.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class AboutActivity_ViewBinding implements Unbinder {

    /**
     * Set to null by unbind, which is how a second unbind is detected.
     */
    private AboutActivity target;
    /**
     * Kept only so unbind can remove this view's click listener after the activity's field has
     * been cleared.
     */
    private View telView;
    private View urlView;

    @UiThread
    public AboutActivity_ViewBinding(AboutActivity target) {
        // Searches the whole window by starting from the decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AboutActivity_ViewBinding(final AboutActivity target, View source) {
        this.target = target;

        target.logo = Utils.findRequiredViewAsType(source, R.id.logo, "field 'logo'", ImageView.class);
        View view;
        // One lookup serves both the field and the click target, and the message names both uses
        // for the error thrown when the id is missing.
        view = Utils.findRequiredView(source, R.id.tel, "field 'tel' and method 'onViewClicked'");
        target.tel = Utils.castView(view, R.id.tel, "field 'tel'", TextView.class);
        telView = view;
        // The debouncing listener filters rapid repeat clicks before forwarding the view to
        // onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.url, "field 'url' and method 'onViewClicked'");
        target.url = Utils.castView(view, R.id.url, "field 'url'", TextView.class);
        urlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvIntroduce = Utils.findRequiredViewAsType(source, R.id.tv_introduce, "field 'tvIntroduce'", TextView.class);
        target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AboutActivity target = this.target;
        // A second call fails here instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.logo = null;
        target.tel = null;
        target.url = null;
        target.tvIntroduce = null;
        target.topbar = null;

        // Detaching the listeners stops the views from holding the anonymous listeners, which
        // refer to the activity.
        telView.setOnClickListener(null);
        telView = null;
        urlView.setOnClickListener(null);
        urlView = null;
    }
}
