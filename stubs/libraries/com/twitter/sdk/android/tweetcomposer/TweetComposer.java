// Stand-in for Twitter Kit's TweetComposer (a service that can't be had here): show() opens the web tweet intent with the text and link in the browser.
package com.twitter.sdk.android.tweetcomposer;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.net.URL;

public class TweetComposer {
    public static class Builder {
        private final Context context;
        private String text;
        private URL url;
        private Uri image;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder text(String text) {
            this.text = text;
            return this;
        }

        public Builder url(URL url) {
            this.url = url;
            return this;
        }

        public Builder image(Uri image) {
            this.image = image;
            return this;
        }

        public void show() {
            Uri.Builder uri = Uri.parse("https://twitter.com/intent/tweet").buildUpon();
            if (text != null) {
                uri.appendQueryParameter("text", text);
            }
            if (url != null) {
                uri.appendQueryParameter("url", url.toString());
            }
            Intent intent = new Intent(Intent.ACTION_VIEW, uri.build());
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}
