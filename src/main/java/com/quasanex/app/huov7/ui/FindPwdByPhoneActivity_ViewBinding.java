/*
 * Binds the views of a find-password-by-phone screen into fields of FindPwdByPhoneActivity and
 * sends every click on eight of those views to the activity's single onViewClicked method. The
 * constructor must run once on the inflated root view, before the activity touches any of these
 * fields. unbind reverses that work: it nulls the activity fields, detaches each click listener
 * and drops the held views. A second unbind throws.
 */
package com.quasanex.app.huov7.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quasanex.app.huov7.R;

/**
 * Holds the bound activity plus each clickable view, because unbind needs those views again to
 * remove their listeners.
 */
public class FindPwdByPhoneActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled first in unbind, so a null value means the bindings are
     * already cleared.
     */
    private FindPwdByPhoneActivity activity;
    /**
     * Three of these views are also stored in activity fields, while the back, submit and three
     * delete views are held only here, as click targets without fields.
     */
    private View showPwdView;
    private View sendCodeView;
    private View showPwdConfirmView;
    private View backView;
    private View submitView;
    private View accountDeleteView;
    private View pwdDeleteView;
    private View pwdDeleteConfirmView;

    @UiThread
    public FindPwdByPhoneActivity_ViewBinding(final FindPwdByPhoneActivity activity,
            View source) {
        this.activity = activity;
        // Utils.findRequiredViewAsType throws if the id is missing or the view has another type,
        // and puts the quoted description in the error message.
        activity.huoSdkEtAccount = Utils.findRequiredViewAsType(source, R.id.huo_sdk_et_account, "field 'huoSdkEtAccount'", EditText.class);
        // The view is looked up once and then cast, so the same object serves both as the activity
        // field and as the click target.
        View view = Utils.findRequiredView(source, R.id.huo_sdk_img_show_pwd, "field 'huoSdkImgShowPwd' and method 'onViewClicked'");
        activity.huoSdkImgShowPwd = Utils.castView(view, R.id.huo_sdk_img_show_pwd, "field 'huoSdkImgShowPwd'", ImageView.class);
        showPwdView = view;
        // A DebouncingOnClickListener ignores a second click that comes quickly after the first.
        // All handlers call the same onViewClicked, so the activity has to tell them apart by the
        // clicked view's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });
        activity.huoSdkEtPwd = Utils.findRequiredViewAsType(source, com.adxyz11.xyzapp.R.id.huo_sdk_et_pwd, "field 'huoSdkEtPwd'", EditText.class);
        view = Utils.findRequiredView(source, R.id.huo_sdk_btn_code, "field 'huoSdkBtnCode' and method 'onViewClicked'");
        activity.huoSdkBtnCode = Utils.castView(view, R.id.huo_sdk_btn_code, "field 'huoSdkBtnCode'", TextView.class);
        sendCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });
        activity.huoSdkEtCode = Utils.findRequiredViewAsType(source, R.id.huo_sdk_et_code, "field 'huoSdkEtCode'", EditText.class);
        view = Utils.findRequiredView(source, R.id.huo_sdk_img_show_pwd_confirm, "field 'huo_sdk_img_show_pwd_confirm' and method 'onViewClicked'");
        activity.huo_sdk_img_show_pwd_confirm = Utils.castView(view, R.id.huo_sdk_img_show_pwd_confirm, "field 'huo_sdk_img_show_pwd_confirm'", ImageView.class);
        showPwdConfirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });
        activity.huo_sdk_et_pwd_confirm = Utils.findRequiredViewAsType(source, R.id.huo_sdk_et_pwd_confirm, "field 'huo_sdk_et_pwd_confirm'", EditText.class);
        // The back button gets only a click handler; the activity keeps no field for it.
        view = Utils.findRequiredView(source, com.adxyz11.xyzapp.R.id.iv_back, "method 'onViewClicked'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onViewClicked'");
        submitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_account_delete, "method 'onViewClicked'");
        accountDeleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, com.adxyz11.xyzapp.R.id.iv_pwd_delete, "method 'onViewClicked'");
        pwdDeleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_pwd_delete_confirm, "method 'onViewClicked'");
        pwdDeleteConfirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        FindPwdByPhoneActivity target = activity;
        // Stops a second unbind from working on fields that were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        activity = null;
        target.huoSdkEtAccount = null;
        target.huoSdkImgShowPwd = null;
        target.huoSdkEtPwd = null;
        target.huoSdkBtnCode = null;
        target.huoSdkEtCode = null;
        target.huo_sdk_img_show_pwd_confirm = null;
        target.huo_sdk_et_pwd_confirm = null;

        // Each anonymous listener captures the activity, so removing it keeps the views from
        // holding the activity after unbind.
        showPwdView.setOnClickListener(null);
        showPwdView = null;
        sendCodeView.setOnClickListener(null);
        sendCodeView = null;
        showPwdConfirmView.setOnClickListener(null);
        showPwdConfirmView = null;
        backView.setOnClickListener(null);
        backView = null;
        submitView.setOnClickListener(null);
        submitView = null;
        accountDeleteView.setOnClickListener(null);
        accountDeleteView = null;
        pwdDeleteView.setOnClickListener(null);
        pwdDeleteView = null;
        pwdDeleteConfirmView.setOnClickListener(null);
        pwdDeleteConfirmView = null;
    }
}
