// Stand-in for the Facebook SDK's FacebookSdk (a sign-in service that can't be had here): keeps the application context for its cache folder.
package com.facebook;

import android.content.Context;

import java.io.File;

public class FacebookSdk {
    private static Context context;

    public static void sdkInitialize(Context applicationContext) {
        context = applicationContext.getApplicationContext();
    }

    public static File getCacheDir() {
        return context == null ? null : context.getCacheDir();
    }
}
