/*
 * Binds HomeFragment's header, tab, pager and icon views by id from the inflated source view and
 * routes clicks on seven of them to the single target.onClick method. For each clickable view it
 * keeps its own reference, because unbind clears the target's fields first and then uses these
 * references to remove the listeners. Construction fails if any required view is missing or has
 * the wrong type, and unbind throws if called twice.
 */
package com.quasanex.app.huov7.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quasanex.app.huov7.R;
import com.flyco.tablayout.SlidingTabLayout;
import com.liang530.views.viewpager.SViewPager;
import com.superluo.textbannerlibrary.TextBannerView;

public class HomeFragment_ViewBinding implements Unbinder {
    private HomeFragment target;

    /**
     * These seven references exist only so unbind can detach the listeners after the target's
     * fields have been set to null.
     */
    private View llTabContainerView;
    private View titleContainerView;
    private View gameSearchView;
    private View downManagerView;
    private View msgView;
    private View rankView;
    private View trailerView;

    @UiThread
    public HomeFragment_ViewBinding(final HomeFragment target, View source) {
        this.target = target;

        View view;
        // The message text names both the field and the click method and is used in the error
        // raised when the view is absent.
        view = Utils.findRequiredView(source, R.id.ll_tab_container, "field 'll_tab_container' and method 'onClick'");
        target.ll_tab_container = view;
        llTabContainerView = view;
        // DebouncingOnClickListener drops a click that arrives while an earlier one is still
        // pending; all seven clickable views call the same target.onClick, so that method has to
        // tell them apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tablayout = Utils.findRequiredViewAsType(source, com.adxyz11.xyzapp.R.id.tablayout, "field 'tablayout'", SlidingTabLayout.class);
        view = Utils.findRequiredView(source, R.id.title_container, "field 'title_container' and method 'onClick'");
        target.title_container = view;
        titleContainerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.main_tj_gameSearch, "field 'main_tj_gameSearch' and method 'onClick'");
        // The view is looked up once as a plain View, then cast for the typed field, so the
        // listener and the field refer to the same object.
        target.main_tj_gameSearch = Utils.castView(view, R.id.main_tj_gameSearch, "field 'main_tj_gameSearch'", TextView.class);
        gameSearchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Bound as a plain View with no cast and no click handler, so it needs no retained
        // reference for unbind.
        target.cl_recommend_title_right_container = Utils.findRequiredView(source, R.id.cl_recommend_title_right_container, "field 'cl_recommend_title_right_container'");
        target.has_msg_tip = Utils.findRequiredViewAsType(source, R.id.has_msg_tip, "field 'has_msg_tip'", TextView.class);
        target.vp_home = Utils.findRequiredViewAsType(source, R.id.vp_home, "field 'vp_home'", SViewPager.class);
        view = Utils.findRequiredView(source, R.id.iv_tj_downManager, "field 'iv_tj_downManager' and method 'onClick'");
        target.iv_tj_downManager = Utils.castView(view, R.id.iv_tj_downManager, "field 'iv_tj_downManager'", LinearLayout.class);
        downManagerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_tj_msg, "field 'iv_tj_msg' and method 'onClick'");
        target.iv_tj_msg = Utils.castView(view, R.id.iv_tj_msg, "field 'iv_tj_msg'", LinearLayout.class);
        msgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_rank, "field 'll_rank' and method 'onClick'");
        target.ll_rank = Utils.castView(view, R.id.ll_rank, "field 'll_rank'", LinearLayout.class);
        rankView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_trailer, "field 'll_trailer' and method 'onClick'");
        target.ll_trailer = Utils.castView(view, R.id.ll_trailer, "field 'll_trailer'", LinearLayout.class);
        trailerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tv_download = Utils.findRequiredViewAsType(source, R.id.tv_download, "field 'tv_download'", TextView.class);
        target.tv_msg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tv_msg'", TextView.class);
        target.iv_search_icon = Utils.findRequiredViewAsType(source, R.id.iv_search_icon, "field 'iv_search_icon'", ImageView.class);
        target.iv_download_icon = Utils.findRequiredViewAsType(source, R.id.iv_download_icon, "field 'iv_download_icon'", ImageView.class);
        target.iv_msg_icon = Utils.findRequiredViewAsType(source, R.id.iv_msg_icon, "field 'iv_msg_icon'", ImageView.class);
        target.rl_search_container = Utils.findRequiredView(source, R.id.rl_search_container, "field 'rl_search_container'");
        target.tv_banner = Utils.findRequiredViewAsType(source, R.id.tv_banner, "field 'tv_banner'", TextBannerView.class);
        target.tv_search = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tv_search'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeFragment target = this.target;
        // Clearing target first makes a repeated unbind throw instead of running the listener
        // cleanup on references that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ll_tab_container = null;
        target.tablayout = null;
        target.title_container = null;
        target.main_tj_gameSearch = null;
        target.cl_recommend_title_right_container = null;
        target.has_msg_tip = null;
        target.vp_home = null;
        target.iv_tj_downManager = null;
        target.iv_tj_msg = null;
        target.ll_rank = null;
        target.ll_trailer = null;
        target.tv_download = null;
        target.tv_msg = null;
        target.iv_search_icon = null;
        target.iv_download_icon = null;
        target.iv_msg_icon = null;
        target.rl_search_container = null;
        target.tv_banner = null;
        target.tv_search = null;

        // Listeners are removed through the retained references, after the target fields are
        // already null, so the views no longer call back into the fragment.
        llTabContainerView.setOnClickListener(null);
        llTabContainerView = null;
        titleContainerView.setOnClickListener(null);
        titleContainerView = null;
        gameSearchView.setOnClickListener(null);
        gameSearchView = null;
        downManagerView.setOnClickListener(null);
        downManagerView = null;
        msgView.setOnClickListener(null);
        msgView = null;
        rankView.setOnClickListener(null);
        rankView = null;
        trailerView.setOnClickListener(null);
        trailerView = null;
    }
}
