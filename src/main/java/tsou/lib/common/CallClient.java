/*
 * WebView client that sends tel: links to the dialer and loads every other URL in the same
 * WebView, always returning true so the WebView takes no default action.
 */
package tsou.lib.common;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 链接在WebView内打开，电话链接交给拨号
 */
public class CallClient extends WebViewClient {
	private Activity mActivity;

	public CallClient(Activity activity) {
		mActivity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		if (url.startsWith("tel:")) {
			mActivity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse(url)));
		} else {
			view.loadUrl(url);
		}
		return true;
	}
}
