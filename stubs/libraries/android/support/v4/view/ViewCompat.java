// Stand-in for the support-v4 ViewCompat that Iconify 2.2.2 calls (isAttachedToWindow, postOnAnimation); hands on to the platform View.
package android.support.v4.view;

import android.view.View;

public class ViewCompat {
    public static boolean isAttachedToWindow(View view) {
        return view.isAttachedToWindow();
    }

    public static void postOnAnimation(View view, Runnable action) {
        view.postOnAnimation(action);
    }
}
