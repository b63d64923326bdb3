/*
 * Wires the views of a game detail layout into the fields of a GameDetailFragment and later
 * detaches them. The constructor receives the fragment and the root view of its inflated layout,
 * looks up each id under that root and assigns the result to the matching fragment field. unbind
 * reverses this by nulling the same fields. The two lists must stay in step: a field added to one
 * needs a matching entry in the other, and unbind may run only once per constructed binding.
 */
package com.quasanex.app.huov7.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quasanex.app.huov7.R;
import com.quasanex.app.huov7.view.BetterRecyclerView;

public class GameDetailFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled. It stays set from construction until unbind, and null
   * afterwards marks the binding as already cleared.
   */
  private GameDetailFragment target;

  /**
   * Runs every lookup eagerly on the UI thread. A layout lacking any of these ids, or holding a
   * view of a different class under one of them, fails here rather than when the fragment first
   * touches the field.
   */
  @UiThread
  public GameDetailFragment_ViewBinding(GameDetailFragment target, View source) {
    // Stored before the lookups so unbind can later reach the same fragment.
    this.target = target;

    // Each call searches source for the id and casts the hit to the given class. The quoted text
    // only names the field in the error raised when the view is absent or of the wrong type.
    target.nsv_detail_container = Utils.findRequiredViewAsType(source, R.id.nsv_detail_container, "field 'nsv_detail_container'", NestedScrollView.class);
    target.rcyGameImgs = Utils.findRequiredViewAsType(source, R.id.rcy_game_imgs, "field 'rcyGameImgs'", BetterRecyclerView.class);
    target.iv_game_img = Utils.findRequiredViewAsType(source, R.id.iv_game_img, "field 'iv_game_img'", ImageView.class);
    target.tv_game_name = Utils.findRequiredViewAsType(source, com.adxyz11.xyzapp.R.id.tv_game_name, "field 'tv_game_name'", TextView.class);
    // Containers like this one are fetched with findRequiredView, which returns a plain View
    // without any cast, so these fields are typed as View.
    target.ll_discount_view = Utils.findRequiredView(source, R.id.ll_discount_view, "field 'll_discount_view'");
    target.tv_discount_num = Utils.findRequiredViewAsType(source, R.id.tv_discount_num, "field 'tv_discount_num'", TextView.class);
    target.tv_game_name_Suffix = Utils.findRequiredViewAsType(source, R.id.tv_game_name_Suffix, "field 'tv_game_name_Suffix'", TextView.class);
    target.tv_game_size = Utils.findRequiredViewAsType(source, R.id.tv_game_size, "field 'tv_game_size'", TextView.class);
    target.tv_played_count = Utils.findRequiredViewAsType(source, R.id.tv_played_count, "field 'tv_played_count'", TextView.class);
    target.rlv_game_category = Utils.findRequiredViewAsType(source, R.id.rlv_game_category, "field 'rlv_game_category'", RecyclerView.class);
    target.ll_container = Utils.findRequiredView(source, R.id.ll_container, "field 'll_container'");
    target.rl_start_server_container = Utils.findRequiredView(source, R.id.rl_start_server_container, "field 'rl_start_server_container'");
    target.tv_start_server_time = Utils.findRequiredViewAsType(source, R.id.tv_start_server_time, "field 'tv_start_server_time'", TextView.class);
    target.tv_server_name = Utils.findRequiredViewAsType(source, com.adxyz11.xyzapp.R.id.tv_server_name, "field 'tv_server_name'", TextView.class);
    target.ll_coupon_container = Utils.findRequiredView(source, R.id.ll_coupon_container, "field 'll_coupon_container'");
    target.ll_gift_container = Utils.findRequiredView(source, R.id.ll_gift_container, "field 'll_gift_container'");
    target.rl_reservation_count_container = Utils.findRequiredView(source, R.id.rl_reservation_count_container, "field 'rl_reservation_count_container'");
    target.tv_first_publish_time = Utils.findRequiredViewAsType(source, R.id.tv_first_publish_time, "field 'tv_first_publish_time'", TextView.class);
    target.tv_reservation_count = Utils.findRequiredViewAsType(source, R.id.tv_reservation_count, "field 'tv_reservation_count'", TextView.class);
    target.ll_game_introduce_title = Utils.findRequiredView(source, R.id.ll_game_introduce_title, "field 'll_game_introduce_title'");
    target.rcy_tag = Utils.findRequiredViewAsType(source, R.id.rcy_tag, "field 'rcy_tag'", RecyclerView.class);
    target.tv_game_des = Utils.findRequiredViewAsType(source, com.adxyz11.xyzapp.R.id.tv_game_des, "field 'tv_game_des'", TextView.class);
    target.tv_score_title = Utils.findRequiredViewAsType(source, R.id.tv_score_title, "field 'tv_score_title'", TextView.class);
    target.rl_score_container = Utils.findRequiredView(source, com.adxyz11.xyzapp.R.id.rl_score_container, "field 'rl_score_container'");
    target.tv_graded = Utils.findRequiredViewAsType(source, R.id.tv_graded, "field 'tv_graded'", TextView.class);
    target.tv_score_count = Utils.findRequiredViewAsType(source, com.adxyz11.xyzapp.R.id.tv_score_count, "field 'tv_score_count'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, com.wu.media.R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.ll_comment_container = Utils.findRequiredView(source, R.id.ll_comment_container, "field 'll_comment_container'");
    target.rcy_hot_comment = Utils.findRequiredViewAsType(source, R.id.rcy_hot_comment, "field 'rcy_hot_comment'", RecyclerView.class);
    target.ll_more_comment = Utils.findRequiredView(source, R.id.ll_more_comment, "field 'll_more_comment'");
    target.ll_like_game_container = Utils.findRequiredView(source, R.id.ll_like_game_container, "field 'll_like_game_container'");
    target.recyclerLike = Utils.findRequiredViewAsType(source, R.id.recycler_like, "field 'recyclerLike'", RecyclerView.class);
    target.tv_click_feedback = Utils.findRequiredViewAsType(source, R.id.tv_click_feedback, "field 'tv_click_feedback'", TextView.class);
    target.tv_checkpermissonlist = Utils.findRequiredViewAsType(source, R.id.tv_checkpermissonlist, "field 'tv_checkpermissonlist'", TextView.class);
    target.tv_check_privaty_page = Utils.findRequiredViewAsType(source, R.id.tv_check_privaty_page, "field 'tv_check_privaty_page'", TextView.class);
    target.tv_company_name = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'tv_company_name'", TextView.class);
    target.tv_game_version = Utils.findRequiredViewAsType(source, R.id.tv_game_version, "field 'tv_game_version'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GameDetailFragment target = this.target;
    // A second call finds target already null and throws rather than silently doing nothing, so
    // each binding object can be unbound only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The local copy lets the field be cleared first while the assignments below still reach the
    // fragment.
    this.target = null;

    // Fields are nulled in the same order they were bound. After this, any fragment code reading
    // them sees null and must not dereference them.
    target.nsv_detail_container = null;
    target.rcyGameImgs = null;
    target.iv_game_img = null;
    target.tv_game_name = null;
    target.ll_discount_view = null;
    target.tv_discount_num = null;
    target.tv_game_name_Suffix = null;
    target.tv_game_size = null;
    target.tv_played_count = null;
    target.rlv_game_category = null;
    target.ll_container = null;
    target.rl_start_server_container = null;
    target.tv_start_server_time = null;
    target.tv_server_name = null;
    target.ll_coupon_container = null;
    target.ll_gift_container = null;
    target.rl_reservation_count_container = null;
    target.tv_first_publish_time = null;
    target.tv_reservation_count = null;
    target.ll_game_introduce_title = null;
    target.rcy_tag = null;
    target.tv_game_des = null;
    target.tv_score_title = null;
    target.rl_score_container = null;
    target.tv_graded = null;
    target.tv_score_count = null;
    target.recyclerView = null;
    target.ll_comment_container = null;
    target.rcy_hot_comment = null;
    target.ll_more_comment = null;
    target.ll_like_game_container = null;
    target.recyclerLike = null;
    target.tv_click_feedback = null;
    target.tv_checkpermissonlist = null;
    target.tv_check_privaty_page = null;
    target.tv_company_name = null;
    target.tv_game_version = null;
  }
}
