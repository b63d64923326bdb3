/*
 * Wires the inflated user-center layout into a UserCenterFragment: the constructor looks up each
 * view by id, assigns it to the fragment's field, and gives every clickable view a debouncing
 * listener that calls either the fragment's onClick or its onClickNoLogin with the tapped view.
 * Each clickable view is also kept in a private field of this binder, because some of them have no
 * field on the fragment and unbind still has to reach them. The binder must be built on the UI
 * thread after the layout exists. unbind nulls the fragment's fields, removes every listener, and
 * may be called only once.
 */
package com.quasanex.app.huov7.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quasanex.app.huov7.R;
import com.quasanex.app.huov7.util.GradientTextView;
import com.liang530.views.convenientbanner.ConvenientBanner;
import com.liang530.views.imageview.roundedimageview.RoundedImageView;

/**
 * Holds the fragment plus one reference per clickable view; the constructor fills both and unbind
 * clears both, so the two lists must stay in step.
 */
public class UserCenterFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and set to null by unbind; a null value means the bindings are already
   * cleared, and unbind uses that as its run-once check.
   */
  private UserCenterFragment target;

  /**
   * Each view field below is kept only so unbind can detach its click listener; adding a clickable
   * view means adding a field here, a store in the constructor and a clear in unbind.
   */
  private View viewMsgContainer;

  private View viewSettingContainer;

  private View viewHeadImg;

  private View viewBasicDataContainer;

  private View viewTaskHallContainer;

  private View viewSnatchTreasureContainer;

  private View viewDeviceInfoContainer;

  private View viewUmengDevicetoken;

  private View viewHonorVipContainer;

  private View viewMonthcardContainer;

  private View viewVipContainer;

  private View viewTiktok;

  private View viewDailySignin;

  private View viewScoreMall;

  private View viewRebateContainer;

  private View viewActivityCenterContainer;

  private View viewOpenServerContainer;

  private View viewHelpAndFeedbackContainer;

  private View viewEarnCoinContainer;

  private View viewRecharge;

  private View viewGiftBagContainer;

  private View viewRechargeRecordContainer;

  private View viewFavoriteContainer;

  private View viewCouponCenterContainer;

  private View viewWelfareCoinTip;

  @UiThread
  public UserCenterFragment_ViewBinding(final UserCenterFragment target, View source) {
    this.target = target;

    // Reused for every clickable view, so the store into the matching view field must come
    // straight after each lookup.
    View view;
    // findRequiredViewAsType does the lookup and the class check in one call, for views that need
    // a field but no listener.
    target.swiperefresh_user_center = Utils.findRequiredViewAsType(source, R.id.swiperefresh_user_center, "field 'swiperefresh_user_center'", SwipeRefreshLayout.class);
    target.nsv_user_center = Utils.findRequiredViewAsType(source, R.id.nsv_user_center, "field 'nsv_user_center'", NestedScrollView.class);
    view = Utils.findRequiredView(source, R.id.rl_msg_container, "field 'rl_msg_container' and method 'onClick'");
    // The view is found once and cast separately, so the same instance goes to the fragment field,
    // the binder field and the listener.
    target.rl_msg_container = Utils.castView(view, R.id.rl_msg_container, "field 'rl_msg_container'", RelativeLayout.class);
    // Without this store unbind could not remove the listener, and the listener would keep its
    // reference to the fragment.
    viewMsgContainer = view;
    // The debounce flag in DebouncingOnClickListener is shared by all its instances. A second tap
    // on any of these views is ignored until the main thread re-enables clicks, so two quick taps
    // on different items run only the first handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The tapped view is passed on, which lets one handler method serve every view that is
        // routed to it.
        target.onClick(v);
      }
    });
    target.tv_msg_count = Utils.findRequiredViewAsType(source, R.id.tv_msg_count, "field 'tv_msg_count'", TextView.class);
    // This view goes to onClickNoLogin instead of onClick; which handler a view uses is fixed here
    // and can change only by editing the binding.
    view = Utils.findRequiredView(source, R.id.rl_setting_container, "field 'rl_setting_container' and method 'onClickNoLogin'");
    target.rl_setting_container = Utils.castView(view, R.id.rl_setting_container, "field 'rl_setting_container'", RelativeLayout.class);
    viewSettingContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickNoLogin(v);
      }
    });
    view = Utils.findRequiredView(source, com.adxyz11.xyzapp.R.id.riv_head_img, "field 'riv_head_img' and method 'onClick'");
    target.riv_head_img = Utils.castView(view, com.adxyz11.xyzapp.R.id.riv_head_img, "field 'riv_head_img'", RoundedImageView.class);
    viewHeadImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The basic-data row shares the onClick handler with the message container and the head image,
    // so that handler gets all three.
    view = Utils.findRequiredView(source, R.id.ll_basic_data_container, "field 'll_basic_data_container' and method 'onClick'");
    target.ll_basic_data_container = Utils.castView(view, R.id.ll_basic_data_container, "field 'll_basic_data_container'", LinearLayout.class);
    viewBasicDataContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_nickName = Utils.findRequiredViewAsType(source, R.id.tv_nickName, "field 'tv_nickName'", TextView.class);
    target.tv_account = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tv_account'", TextView.class);
    target.tv_coin_amount = Utils.findRequiredViewAsType(source, R.id.tv_coin_amount, "field 'tv_coin_amount'", TextView.class);
    target.tv_my_score = Utils.findRequiredViewAsType(source, com.adxyz11.xyzapp.R.id.tv_my_score, "field 'tv_my_score'", TextView.class);
    target.tv_welfare_coin_amount = Utils.findRequiredViewAsType(source, R.id.tv_welfare_coin_amount, "field 'tv_welfare_coin_amount'", TextView.class);
    // The task, treasure, device-info and device-token views below all route to onClickNoLogin.
    view = Utils.findRequiredView(source, R.id.ll_task_hall_container, "field 'll_task_hall_container' and method 'onClickNoLogin'");
    target.ll_task_hall_container = Utils.castView(view, R.id.ll_task_hall_container, "field 'll_task_hall_container'", LinearLayout.class);
    viewTaskHallContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickNoLogin(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_snatch_treasure_container, "field 'll_snatch_treasure_container' and method 'onClickNoLogin'");
    target.ll_snatch_treasure_container = Utils.castView(view, R.id.ll_snatch_treasure_container, "field 'll_snatch_treasure_container'", LinearLayout.class);
    viewSnatchTreasureContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickNoLogin(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_device_info_container, "field 'll_device_info_container' and method 'onClickNoLogin'");
    target.ll_device_info_container = Utils.castView(view, R.id.ll_device_info_container, "field 'll_device_info_container'", LinearLayout.class);
    viewDeviceInfoContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickNoLogin(v);
      }
    });
    // A text view with a listener follows the same steps as the layout containers; any view type
    // can be made clickable this way.
    view = Utils.findRequiredView(source, R.id.tv_umeng_devicetoken, "field 'tv_umeng_devicetoken' and method 'onClickNoLogin'");
    target.tv_umeng_devicetoken = Utils.castView(view, R.id.tv_umeng_devicetoken, "field 'tv_umeng_devicetoken'", TextView.class);
    viewUmengDevicetoken = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickNoLogin(v);
      }
    });
    // Status views with no listener are bound by one typed lookup each; the fragment fills them in
    // later.
    target.tv_coupon_count = Utils.findRequiredViewAsType(source, com.adxyz11.xyzapp.R.id.tv_coupon_count, "field 'tv_coupon_count'", TextView.class);
    target.tv_vip_status = Utils.findRequiredViewAsType(source, R.id.tv_vip_status, "field 'tv_vip_status'", TextView.class);
    target.tv_vip_expiration_time = Utils.findRequiredViewAsType(source, R.id.tv_vip_expiration_time, "field 'tv_vip_expiration_time'", TextView.class);
    target.tv_monthcard_status = Utils.findRequiredViewAsType(source, R.id.tv_monthcard_status, "field 'tv_monthcard_status'", TextView.class);
    target.tv_monthcard_expiration_time = Utils.findRequiredViewAsType(source, R.id.tv_monthcard_expiration_time, "field 'tv_monthcard_expiration_time'", TextView.class);
    target.iv_monthcard_tip = Utils.findRequiredViewAsType(source, R.id.iv_monthcard_tip, "field 'iv_monthcard_tip'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_honor_vip_container, "field 'll_honor_vip_container' and method 'onClickNoLogin'");
    target.ll_honor_vip_container = Utils.castView(view, R.id.ll_honor_vip_container, "field 'll_honor_vip_container'", LinearLayout.class);
    viewHonorVipContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickNoLogin(v);
      }
    });
    // No cast is applied, so the fragment field only gets a plain View, and its declared type must
    // accept one.
    target.ll_user_vip_container = Utils.findRequiredView(source, R.id.ll_user_vip_container, "field 'll_user_vip_container'");
    view = Utils.findRequiredView(source, R.id.ll_monthcard_container, "field 'll_monthcard_container' and method 'onClickNoLogin'");
    target.ll_monthcard_container = Utils.castView(view, R.id.ll_monthcard_container, "field 'll_monthcard_container'", LinearLayout.class);
    viewMonthcardContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickNoLogin(v);
      }
    });
    // The divider is bound as a plain View, which is enough for changing its visibility.
    target.view_user_vip_divider = Utils.findRequiredView(source, R.id.view_user_vip_divider, "field 'view_user_vip_divider'");
    view = Utils.findRequiredView(source, R.id.ll_vip_container, "field 'll_vip_container' and method 'onClickNoLogin'");
    target.ll_vip_container = Utils.castView(view, R.id.ll_vip_container, "field 'll_vip_container'", LinearLayout.class);
    viewVipContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickNoLogin(v);
      }
    });
    // All three status images are RoundedImageView, so a plain ImageView in the layout would fail
    // the class check.
    target.iv_backmoney_status = Utils.findRequiredViewAsType(source, R.id.iv_backmoney_status, "field 'iv_backmoney_status'", RoundedImageView.class);
    target.iv_task_status = Utils.findRequiredViewAsType(source, R.id.iv_task_status, "field 'iv_task_status'", RoundedImageView.class);
    target.iv_have_feedback = Utils.findRequiredViewAsType(source, R.id.iv_have_feedback, "field 'iv_have_feedback'", RoundedImageView.class);
    target.ll_zyx_benefit_redemption = Utils.findRequiredViewAsType(source, R.id.ll_zyx_benefit_redemption, "field 'll_zyx_benefit_redemption'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_tiktok, "field 'iv_tiktok' and method 'onClick'");
    target.iv_tiktok = Utils.castView(view, R.id.iv_tiktok, "field 'iv_tiktok'", ImageView.class);
    viewTiktok = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The banner and its indicator row are bound separately; the fragment has to keep them in step
    // itself.
    target.convenientBanner = Utils.findRequiredViewAsType(source, R.id.convenientBanner, "field 'convenientBanner'", ConvenientBanner.class);
    target.iv_holiday_img = Utils.findRequiredViewAsType(source, R.id.iv_holiday_img, "field 'iv_holiday_img'", ImageView.class);
    target.ll_indicators = Utils.findRequiredViewAsType(source, com.adxyz11.xyzapp.R.id.ll_indicators, "field 'll_indicators'", LinearLayout.class);
    target.gt_honor_level = Utils.findRequiredViewAsType(source, R.id.gt_honor_level, "field 'gt_honor_level'", GradientTextView.class);
    target.tv_next_level = Utils.findRequiredViewAsType(source, R.id.tv_next_level, "field 'tv_next_level'", TextView.class);
    target.rl_usercenter_ad = Utils.findRequiredViewAsType(source, R.id.rl_usercenter_ad, "field 'rl_usercenter_ad'", RelativeLayout.class);
    target.tv_head_vip_icon = Utils.findRequiredViewAsType(source, R.id.tv_head_vip_icon, "field 'tv_head_vip_icon'", TextView.class);
    target.tv_head_monthcard_icon = Utils.findRequiredViewAsType(source, R.id.tv_head_monthcard_icon, "field 'tv_head_monthcard_icon'", TextView.class);
    // The field keeps the id's spelling rl_daily_singin while the binder field is viewDailySignin;
    // both point to the same view.
    view = Utils.findRequiredView(source, R.id.rl_daily_singin, "field 'rl_daily_singin' and method 'onClick'");
    target.rl_daily_singin = Utils.castView(view, R.id.rl_daily_singin, "field 'rl_daily_singin'", RelativeLayout.class);
    viewDailySignin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ll_potraint_tip_container = Utils.findRequiredViewAsType(source, R.id.ll_potraint_tip_container, "field 'll_potraint_tip_container'", LinearLayout.class);
    view = Utils.findRequiredView(source, com.adxyz11.xyzapp.R.id.ll_score_mall, "field 'll_score_mall' and method 'onClickNoLogin'");
    target.ll_score_mall = Utils.castView(view, com.adxyz11.xyzapp.R.id.ll_score_mall, "field 'll_score_mall'", LinearLayout.class);
    viewScoreMall = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickNoLogin(v);
      }
    });
    // Filler views are bound as plain View with no listener, so unbind only nulls them.
    target.view_fill_one = Utils.findRequiredView(source, R.id.view_fill_one, "field 'view_fill_one'");
    target.view_fill_two = Utils.findRequiredView(source, R.id.view_fill_two, "field 'view_fill_two'");
    // From here on the views exist only to take clicks: the fragment gets no field, and the quoted
    // text names only the handler. The binder field is the only reference, so unbind relies on it.
    view = Utils.findRequiredView(source, R.id.ll_rebate_container, "method 'onClickNoLogin'");
    viewRebateContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickNoLogin(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_activity_center_container, "method 'onClickNoLogin'");
    viewActivityCenterContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickNoLogin(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_open_server_container, "method 'onClickNoLogin'");
    viewOpenServerContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickNoLogin(v);
      }
    });
    // Help, feedback and earn-coin rows are the last views routed to onClickNoLogin; the rows
    // below all go to onClick.
    view = Utils.findRequiredView(source, R.id.ll_help_and_feedback_container, "method 'onClickNoLogin'");
    viewHelpAndFeedbackContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickNoLogin(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_earn_coin_container, "method 'onClickNoLogin'");
    viewEarnCoinContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickNoLogin(v);
      }
    });
    // The recharge, gift bag, recharge record, favorite, coupon center and welfare-coin tip rows
    // all call onClick with the tapped view.
    view = Utils.findRequiredView(source, R.id.ll_recharge, "method 'onClick'");
    viewRecharge = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_gift_bag_container, "method 'onClick'");
    viewGiftBagContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_recharge_record_container, "method 'onClick'");
    viewRechargeRecordContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, com.adxyz11.xyzapp.R.id.ll_favorite_container, "method 'onClick'");
    viewFavoriteContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_coupon_center_container, "method 'onClick'");
    viewCouponCenterContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The welfare-coin tip is the last binding; unbind removes its listener last as well.
    view = Utils.findRequiredView(source, R.id.ll_welfare_coin_tip, "method 'onClick'");
    viewWelfareCoinTip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserCenterFragment target = this.target;
    // A second call finds target already null and throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other work, so a second call is refused even while this one is still
    // running.
    this.target = null;

    // Nulling these lets the fragment outlive its view without keeping the old view tree. Views
    // reached only through a binder field are handled in the block below.
    target.swiperefresh_user_center = null;
    target.nsv_user_center = null;
    target.rl_msg_container = null;
    target.tv_msg_count = null;
    target.rl_setting_container = null;
    target.riv_head_img = null;
    target.ll_basic_data_container = null;
    target.tv_nickName = null;
    target.tv_account = null;
    target.tv_coin_amount = null;
    target.tv_my_score = null;
    target.tv_welfare_coin_amount = null;
    target.ll_task_hall_container = null;
    target.ll_snatch_treasure_container = null;
    target.ll_device_info_container = null;
    target.tv_umeng_devicetoken = null;
    target.tv_coupon_count = null;
    target.tv_vip_status = null;
    target.tv_vip_expiration_time = null;
    target.tv_monthcard_status = null;
    target.tv_monthcard_expiration_time = null;
    target.iv_monthcard_tip = null;
    target.ll_honor_vip_container = null;
    target.ll_user_vip_container = null;
    target.ll_monthcard_container = null;
    target.view_user_vip_divider = null;
    target.ll_vip_container = null;
    target.iv_backmoney_status = null;
    target.iv_task_status = null;
    target.iv_have_feedback = null;
    target.ll_zyx_benefit_redemption = null;
    target.iv_tiktok = null;
    target.convenientBanner = null;
    target.iv_holiday_img = null;
    target.ll_indicators = null;
    target.gt_honor_level = null;
    target.tv_next_level = null;
    target.rl_usercenter_ad = null;
    target.tv_head_vip_icon = null;
    target.tv_head_monthcard_icon = null;
    target.rl_daily_singin = null;
    target.ll_potraint_tip_container = null;
    target.ll_score_mall = null;
    target.view_fill_one = null;
    target.view_fill_two = null;

    // Each listener holds the fragment, so removing it stops the views from keeping the fragment
    // alive. The binder field is nulled after that.
    viewMsgContainer.setOnClickListener(null);
    viewMsgContainer = null;
    viewSettingContainer.setOnClickListener(null);
    viewSettingContainer = null;
    viewHeadImg.setOnClickListener(null);
    viewHeadImg = null;
    viewBasicDataContainer.setOnClickListener(null);
    viewBasicDataContainer = null;
    viewTaskHallContainer.setOnClickListener(null);
    viewTaskHallContainer = null;
    viewSnatchTreasureContainer.setOnClickListener(null);
    viewSnatchTreasureContainer = null;
    viewDeviceInfoContainer.setOnClickListener(null);
    viewDeviceInfoContainer = null;
    viewUmengDevicetoken.setOnClickListener(null);
    viewUmengDevicetoken = null;
    viewHonorVipContainer.setOnClickListener(null);
    viewHonorVipContainer = null;
    viewMonthcardContainer.setOnClickListener(null);
    viewMonthcardContainer = null;
    viewVipContainer.setOnClickListener(null);
    viewVipContainer = null;
    viewTiktok.setOnClickListener(null);
    viewTiktok = null;
    viewDailySignin.setOnClickListener(null);
    viewDailySignin = null;
    viewScoreMall.setOnClickListener(null);
    viewScoreMall = null;
    // The listener-only views from here on have no fragment field, so this block is the only place
    // they are released.
    viewRebateContainer.setOnClickListener(null);
    viewRebateContainer = null;
    viewActivityCenterContainer.setOnClickListener(null);
    viewActivityCenterContainer = null;
    viewOpenServerContainer.setOnClickListener(null);
    viewOpenServerContainer = null;
    viewHelpAndFeedbackContainer.setOnClickListener(null);
    viewHelpAndFeedbackContainer = null;
    viewEarnCoinContainer.setOnClickListener(null);
    viewEarnCoinContainer = null;
    viewRecharge.setOnClickListener(null);
    viewRecharge = null;
    viewGiftBagContainer.setOnClickListener(null);
    viewGiftBagContainer = null;
    viewRechargeRecordContainer.setOnClickListener(null);
    viewRechargeRecordContainer = null;
    viewFavoriteContainer.setOnClickListener(null);
    viewFavoriteContainer = null;
    viewCouponCenterContainer.setOnClickListener(null);
    viewCouponCenterContainer = null;
    viewWelfareCoinTip.setOnClickListener(null);
    viewWelfareCoinTip = null;
  }
}
