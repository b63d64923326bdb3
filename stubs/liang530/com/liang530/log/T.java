/* Stand-in for liang530's toast helper. */
package com.liang530.log;

import android.content.Context;
import android.widget.Toast;

public class T {
    public static void show(Context context, CharSequence text) {
        if (context != null && text != null) {
            Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT).show();
        }
    }
}
