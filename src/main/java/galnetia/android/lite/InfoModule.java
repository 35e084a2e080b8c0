/*
 * Shows a progress dialog and loads a fixed info page in the WebView, fitted to the screen with
 * zoom controls. The dialog is dismissed when the page finishes loading. The back image leaves the
 * activity.
 */
package galnetia.android.lite;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class InfoModule extends Activity {
	WebView infowv;
	ImageView infoBack;
	Dialog d;
	LinearLayout lnr;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.info);

		// Shown before the load starts; only onPageFinished dismisses it.
		d=ProgressDialog.show(InfoModule.this, "Please Wait","data is retrieving...");
		infowv = (WebView) findViewById(R.id.webView1);
		infoBack=(ImageView)findViewById(R.id.imginfoback);
		infoBack.setOnClickListener(new android.view.View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		
		// Overview mode and a wide viewport together fit the whole page width on screen.
		infowv.getSettings().setLoadWithOverviewMode(true);
		infowv.getSettings().setUseWideViewPort(true);
		infowv.getSettings().setBuiltInZoomControls(true);
		infowv.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
		infowv.setScrollbarFadingEnabled(true);
		
		String url = "http://appinfo.example/android/AbsoluteVintageLITE.html";
		infowv.loadUrl(url);
		// onPageFinished dismisses the progress dialog once the page has loaded.
		infowv.setWebViewClient(new WebViewClient() {
			
			@Override
			public void onPageFinished(WebView view, String url) {
				d.dismiss();
			
			}
		});
		
	}
}
