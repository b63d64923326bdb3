/* Stand-in for liang530's banner page holder: makes a page's view and fills it with the page's data. */
package com.liang530.views.convenientbanner.holder;

import android.content.Context;
import android.view.View;

public interface Holder<T> {
    View createView(Context context);

    void UpdateUI(Context context, int position, T data);
}
