/*
 * Shows a page sent by the server in a WebView with JavaScript turned on. The base activity's
 * transparent progress overlay covers each page load: it starts when a page begins loading and is
 * removed when loading finishes or fails. A failure also shows the error description in a toast.
 * With no "url" extra, nothing is loaded and the screen stays blank until it is closed.
 */
package app.mobi.getassist;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.Toast;

import app.mobi.getassist.baseclasses.GABaseActivity;

/**
 * Opened when a lead purchase fails (codes 11010-11012): shows the page the server sent under
 * "url" (e.g. where to add credit or upgrade the plan). The close button only finishes.
 */
public class LeadPurchaseFailActivity extends GABaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lead_purchase_fail);

        WebView webView = findViewById(R.id.webViewLeadPurchaseFail);
        Button closeButton = findViewById(R.id.btnCloseLeadPurchaseFail);

        // JavaScript and the client are set before loadUrl, so the first page already runs its
        // scripts and shows the overlay.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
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
                hideTransparentProgress();
                Toast.makeText(LeadPurchaseFailActivity.this, description, Toast.LENGTH_SHORT).show();
            }
        });
        String url = getIntent().getStringExtra("url");
        if (url != null) {
            webView.loadUrl(url);
        }
        closeButton.setOnClickListener(view -> finish());
    }
}
