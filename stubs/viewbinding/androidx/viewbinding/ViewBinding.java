/*
 * Stand-in for androidx.viewbinding.ViewBinding (the AAR is not served by the registry here):
 * the one member the app's databinding classes implement.
 */
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
