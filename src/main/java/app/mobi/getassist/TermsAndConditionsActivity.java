/*
 * Loads the server's terms-of-use page into a WebView and closes when OK is pressed. The URL is
 * the WSServiceCaller server URL followed by a fixed path. The page client shows the base class's
 * transparent progress when a page starts and hides it when the page finishes. The chrome client
 * also hides it at 100 percent, so either callback clears it. Load errors appear as a short toast
 * with the WebView's description.
 */
package app.mobi.getassist;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.Toast;

import app.mobi.getassist.baseclasses.GABaseActivity;
import app.mobi.getassist.ws.servicecaller.WSServiceCaller;

public class TermsAndConditionsActivity extends GABaseActivity {

    private WSServiceCaller wsServiceCaller;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_terms_and_conditions);

        wsServiceCaller = WSServiceCaller.getInstance(this);

        init();


    }

    private void init() {
        Button btnOK = findViewById(R.id.btnOKTermsCondition);
        WebView wv = findViewById(R.id.webViewTermsCondition);

        wv.getSettings().setLoadsImagesAutomatically(true);
        wv.getSettings().setJavaScriptEnabled(true);
        wv.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        wv.setWebChromeClient(new MyBrowser());
        wv.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                showTransparentProgress();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                hideTransparentProgress();
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                Toast.makeText(TermsAndConditionsActivity.this, "Oh no! " + description, Toast.LENGTH_SHORT).show();
            }
        });

        // No separator is inserted, so getServerUrl's value must end where this path can follow
        // directly.
        wv.loadUrl(wsServiceCaller.getServerUrl() + "home/home/mobiletermsofuse");

        btnOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private class MyBrowser extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int progress) {
            // WebView reports progress from 0 to 100; multiplying by 100 maps it onto the 0 to
            // 10000 range that Activity.setProgress takes, so 42 becomes 4200.
            setProgress(progress * 100);
            if (progress == 100) {
                hideTransparentProgress();
            }
        }
    }
}
