// Stand-in for Twitter Kit's Twitter (a service that can't be had here): nothing to set up, as TweetComposer needs no session.
package com.twitter.sdk.android.core;

import android.content.Context;

public class Twitter {
    public static void initialize(Context context) {
    }
}
