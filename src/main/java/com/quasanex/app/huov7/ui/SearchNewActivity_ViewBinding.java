/*
 * Wires the views of SearchNewActivity's layout into its fields and later releases them. The
 * constructor looks up every view by id under the given root and stores it on the activity. unbind
 * nulls the same fields so the activity no longer holds the view tree. The two lists must name the
 * same fields: a field that is bound but not cleared stays reachable after unbind.
 */
package com.quasanex.app.huov7.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.quasanex.app.huov7.R;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * Binds SearchNewActivity's views.
 */
public class SearchNewActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, which marks this binding as cleared.
   */
  private SearchNewActivity target;


  /**
   * Runs on the UI thread. Every lookup is required: a missing id or a view of another class makes
   * it throw, and the quoted field name appears in the message.
   */
  @UiThread
  public SearchNewActivity_ViewBinding(final SearchNewActivity target, View source) {
    this.target = target;
    // Assigns straight onto the activity's fields, so those fields cannot be private there.
    target.iv_titleLeft = Utils.findRequiredViewAsType(source, R.id.iv_titleLeft, "field 'iv_titleLeft'", ImageView.class);
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    target.iv_delete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'iv_delete'", ImageView.class);
    target.llSearchHistoryTitle = Utils.findRequiredViewAsType(source, R.id.ll_search_history_title, "field 'llSearchHistoryTitle'", LinearLayout.class);
    target.tfl_history = Utils.findRequiredViewAsType(source, R.id.tfl_history, "field 'tfl_history'", TagFlowLayout.class);
    target.tv_clear_history = Utils.findRequiredViewAsType(source, R.id.tv_clear_history, "field 'tv_clear_history'", TextView.class);
    target.swrefresh = Utils.findRequiredViewAsType(source, R.id.swrefresh, "field 'swrefresh'", SwipeRefreshLayout.class);
    target.rcySearchResult = Utils.findRequiredViewAsType(source, R.id.rcy_search_result, "field 'rcySearchResult'", RecyclerView.class);
    target.llHotSearch = Utils.findRequiredViewAsType(source, R.id.ll_hot_search, "field 'llHotSearch'", LinearLayout.class);
    // These entries are kept as plain View, so callers get only View methods on them without a
    // cast.
    target.ll_hot_search_title = Utils.findRequiredViewAsType(source, R.id.ll_hot_search_title, "field 'll_hot_search_title'", View.class);
    target.tflHotSearch = Utils.findRequiredViewAsType(source, R.id.tfl_hot_search, "field 'tflHotSearch'", TagFlowLayout.class);
    target.ll_recommend_game = Utils.findRequiredViewAsType(source, R.id.ll_recommend_game, "field 'll_recommend_game'", View.class);
    target.ll_recommend_title = Utils.findRequiredViewAsType(source, R.id.ll_recommend_title, "field 'll_recommend_title'", View.class);
    target.tv_exchange = Utils.findRequiredViewAsType(source, R.id.tv_exchange, "field 'tv_exchange'", TextView.class);
    target.recyclerView_recommend_game = Utils.findRequiredViewAsType(source, R.id.recyclerView_recommend_game, "field 'recyclerView_recommend_game'", RecyclerView.class);
    target.ll_more_recommend_game = Utils.findRequiredViewAsType(source, R.id.ll_more_recommend_game, "field 'll_more_recommend_game'", View.class);
    target.tv_search = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tv_search'", TextView.class);
    target.rl_title_container = Utils.findRequiredViewAsType(source, R.id.rl_title_container, "field 'rl_title_container'", RelativeLayout.class);
    target.iv_refresh = Utils.findRequiredViewAsType(source, R.id.iv_refresh, "field 'iv_refresh'", ImageView.class);
    target.sv_container = Utils.findRequiredViewAsType(source, R.id.sv_container, "field 'sv_container'", ScrollView.class);
    target.tv_search_no_result = Utils.findRequiredViewAsType(source, R.id.tv_search_no_result, "field 'tv_search_no_result'", TextView.class);
  }

  /**
   * Can run only once: a second call finds target null and throws. An override must call through
   * to this method.
   */
  @Override
  @CallSuper
  public void unbind() {
    SearchNewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later call fails at once instead of repeating the work.
    this.target = null;
    // Dropping each view reference keeps the activity from holding on to the old view hierarchy
    // after unbind.
    target.iv_titleLeft = null;
    target.et_search = null;
    target.iv_delete = null;
    target.llSearchHistoryTitle = null;
    target.tfl_history = null;
    target.tv_clear_history = null;
    target.swrefresh = null;
    target.rcySearchResult = null;
    target.llHotSearch = null;
    target.ll_hot_search_title = null;
    target.tflHotSearch = null;
    target.ll_recommend_game = null;
    target.ll_recommend_title = null;
    target.tv_exchange = null;
    target.recyclerView_recommend_game = null;
    target.ll_more_recommend_game = null;
    target.tv_search = null;
    target.rl_title_container = null;
    target.iv_refresh = null;
    target.sv_container = null;
    target.tv_search_no_result = null;
  }
}
