// Stand-in for the YouTube Player API's YouTubeBaseActivity (a service that can't be had here): a plain Activity.
package com.google.android.youtube.player;

import android.app.Activity;

public class YouTubeBaseActivity extends Activity {
}
