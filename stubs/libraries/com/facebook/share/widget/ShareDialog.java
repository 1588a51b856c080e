// Stand-in for the Facebook SDK's ShareDialog (a sharing service that can't be had here): show() opens the web share page for the link and hashtag in the browser.
package com.facebook.share.widget;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.facebook.share.model.ShareLinkContent;

public class ShareDialog {
    private final Activity activity;
    private final Fragment fragment;

    public enum Mode {
        AUTOMATIC, NATIVE, WEB, FEED
    }

    public ShareDialog(Activity activity) {
        this.activity = activity;
        this.fragment = null;
    }

    public ShareDialog(Fragment fragment) {
        this.activity = null;
        this.fragment = fragment;
    }

    public void show(ShareLinkContent content, Mode mode) {
        Uri.Builder uri = Uri.parse("https://www.facebook.com/sharer/sharer.php").buildUpon();
        if (content.getContentUrl() != null) {
            uri.appendQueryParameter("u", content.getContentUrl().toString());
        }
        if (content.getShareHashtag() != null && content.getShareHashtag().getHashtag() != null) {
            uri.appendQueryParameter("hashtag", content.getShareHashtag().getHashtag());
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, uri.build());
        if (fragment != null) {
            fragment.startActivity(intent);
        } else {
            activity.startActivity(intent);
        }
    }
}
