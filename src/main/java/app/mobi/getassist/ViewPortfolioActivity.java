/*
 * Shows the page whose address arrives in the PORTFOLIOURL extra, in a WebView with JavaScript and
 * automatic image loading on. The page client shows the base class's transparent progress when a
 * page starts and hides it when it finishes. The chrome client also hides it at 100 percent. Load
 * errors appear as a toast, and Close simply finishes the activity.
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

public class ViewPortfolioActivity extends GABaseActivity {

    /**
     * Key under which callers put the page address in the launch intent.
     */
    public final static String EXTRAS_PORTFOLIOURL = "PORTFOLIOURL";


    private String portfolioUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_portfolio);
        Bundle extras = getIntent().getExtras();
        // Without extras, or without this key, portfolioUrl stays null and loadUrl receives null.
        if(extras != null){
            portfolioUrl = extras.getString(EXTRAS_PORTFOLIOURL);
        }
        init();
    }


    private void init(){
        Button btnClose = findViewById(R.id.btnClosePortfolio);
        WebView wv = findViewById(R.id.webViewViewPortfolio);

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
                Toast.makeText(ViewPortfolioActivity.this, "Oh no! " + description, Toast.LENGTH_SHORT).show();
            }
        });

        wv.loadUrl(portfolioUrl);

        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private class MyBrowser extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int progress) {
            // Progress from 0 to 100 is scaled to the 0 to 10000 range of Activity.setProgress, so
            // 75 becomes 7500; reaching 100 also hides the overlay in case onPageFinished has not
            // yet run.
            setProgress(progress * 100);
            if(progress == 100) {
                hideTransparentProgress();
            }
        }
    }

}
