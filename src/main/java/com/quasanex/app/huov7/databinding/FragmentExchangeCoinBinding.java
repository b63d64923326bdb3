/*
 * Binds R.layout.fragment_exchange_coin to a SwipeRefreshLayout and a RecyclerView under a
 * LinearLayout root. inflate creates the tree and calls bind. bind looks up the refresh layout
 * first and the list second, and throws on the first one not found, so a binding always holds
 * both.
 */
package com.quasanex.app.huov7.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.quasanex.app.huov7.R;

/**
 * Typed references into R.layout.fragment_exchange_coin, whose root must be a LinearLayout.
 */
public final class FragmentExchangeCoinBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentExchangeCoinBinding(@NonNull LinearLayout rootView, @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // The root is the view to use as the screen's content, for example the value a fragment
    // returns as its view.
    return rootView;
  }

  @NonNull
  public static FragmentExchangeCoinBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the three-argument form with no parent and attach false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExchangeCoinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the layout root itself; attaching is done
    // separately below.
    View root = inflater.inflate(R.layout.fragment_exchange_coin, parent, false);
    if (attachToParent) {
      // Throws if parent is null while attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExchangeCoinBinding bind(@NonNull View rootView) {
    // Each lookup first records the name reported if that view is missing.
    String missingId;
    // A failed lookup breaks out of the block to the throw below; success reaches the return
    // inside.
    missingId: {
      missingId = "swipeRefreshLayout";
      SwipeRefreshLayout swipeRefreshLayout = rootView.findViewById(R.id.swipe_refresh_layout);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      missingId = "recyclerView";
      // Looked up by R.id.recyclerView, the same id CommentListFragment uses for its list.
      RecyclerView recyclerView = rootView.findViewById(R.id.recyclerView);
      if (recyclerView == null) {
        break missingId;
      }

      return new FragmentExchangeCoinBinding((LinearLayout) rootView, swipeRefreshLayout, recyclerView);
    }
    // Example: if swipe_refresh_layout is missing, the lookup order means the recyclerView is
    // never looked up and the message reads "Missing required view with ID: swipeRefreshLayout".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
