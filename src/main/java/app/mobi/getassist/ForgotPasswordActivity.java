/*
 * Shows the server's forgot-password page in a JavaScript-enabled WebView, with the URL built from
 * WSServiceCaller's server URL. A progress overlay is shown when each page starts and hidden when
 * it finishes or reports 100% progress. Load errors show a toast, and the activity finishes when
 * navigation reaches the server's home page.
 */
package app.mobi.getassist;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import app.mobi.getassist.baseclasses.GABaseActivity;
import app.mobi.getassist.ws.servicecaller.WSServiceCaller;

/**
 * The Class ForgotPasswordActivity
 */
public class ForgotPasswordActivity extends GABaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_forgot_password);

		final WSServiceCaller wsServiceCaller = WSServiceCaller
				.getInstance(this);

		WebView webViewForgotPwd = findViewById(R.id.webViewForgotPwd);
		webViewForgotPwd.getSettings().setLoadsImagesAutomatically(true);
		webViewForgotPwd.getSettings().setJavaScriptEnabled(true);

		webViewForgotPwd
				.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
		webViewForgotPwd.setWebChromeClient(new MyBrowser());
		webViewForgotPwd.setWebViewClient(new WebViewClient() {

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {

				// Reaching the home page means the flow is done
				if (url.equalsIgnoreCase(wsServiceCaller.getServerUrl()
						+ "home/home/index")) {
					finish();
				} else {
					showTransparentProgress();
				}

			}

			@Override
			public void onPageFinished(WebView view, String url) {
				hideTransparentProgress();
			}

			@Override
			public void onReceivedError(WebView view, int errorCode,
					String description, String failingUrl) {
				Toast.makeText(ForgotPasswordActivity.this,
						"Oh no! " + description, Toast.LENGTH_SHORT).show();
			}
		});

		// The page opened first, with the mobile device parameter appended to the path.
		webViewForgotPwd
				.loadUrl(wsServiceCaller.getServerUrl()
						+ "home/home/forgotpassword&device=mobile");
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_forgot_password, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();

		// noinspection SimplifiableIfStatement
		if (id == R.id.action_settings) {
			return true;
		}

		return super.onOptionsItemSelected(item);
	}

	private class MyBrowser extends WebChromeClient {

		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			System.out.println("Progress--->" + newProgress);
			// WebChromeClient reports 0 to 100, while Activity.setProgress uses 0 to 10000, so 45
			// becomes 4500.
			setProgress(newProgress * 100);
			if (newProgress == 100) {
				hideTransparentProgress();
				System.out.println("Loading completed...");
			}
		}

	}
}
