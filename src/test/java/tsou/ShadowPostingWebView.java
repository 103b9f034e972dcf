package tsou;

import android.webkit.WebView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWebView;

/** Robolectric's WebView records loadUrl but not postUrl: this records both, and the body of the last post. */
@Implements(WebView.class)
public class ShadowPostingWebView extends ShadowWebView {
	/**
	 * This stays null until the first post.
	 */
	public byte[] lastPostData;

	@Implementation
	protected void postUrl(String url, byte[] postData) {
		lastPostData = postData;
		// The post is recorded as a load, so getLastLoadedUrl reports it too.
		loadUrl(url);
	}
}
