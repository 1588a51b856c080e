/*
 * A screen that shows one web page, whose address comes from the "url" extra of the starting
 * intent, in a WebView with JavaScript and image loading enabled. A header Back button goes back,
 * and a transparent progress indicator is shown while a page loads and hidden when it finishes or
 * reaches full progress.
 */
package app.mobi.getassist.customuicontrols;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.mobi.getassist.R;
import app.mobi.getassist.baseclasses.GABaseActivity;

public class WebViewCustom extends GABaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.custom_webview);
		Bundle bundle = getIntent().getExtras();
		DialogHeaderRelativeLayout headerDialogLayout = findViewById(R.id.headerDialogLayout);
		headerDialogLayout.showLeftHeaderLayout(true);
		headerDialogLayout.showRightHeaderButton(false);
		headerDialogLayout.setLeftText(getString(R.string.back));
		headerDialogLayout.setLeftCallback(v -> onBackPressed());
		WebView webView = findViewById(R.id.webviewCustom);
		webView.getSettings().setLoadsImagesAutomatically(true);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
		webView.setWebChromeClient(new MyBrowser());
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				showTransparentProgress();
			}
			@Override
			public void onPageFinished(WebView view, String url) {
				hideTransparentProgress();
			}
		});
		// With no extras nothing is loaded and the WebView stays blank.
		if (bundle != null) {
			webView.loadUrl(bundle.getString("url"));
		}
	}

	private class MyBrowser extends WebChromeClient {
		@Override
		public void onProgressChanged(WebView view, int progress) {
			// WebView reports 0 to 100, while Activity.setProgress takes 0 to 10000, so the value
			// is scaled; for example 45 becomes 4500.
			WebViewCustom.this.setProgress(progress * 100);
			// Hiding here too covers the case where full progress arrives before onPageFinished.
			if (progress == 100) {
				hideTransparentProgress();
			}
		}
	}
}
