/*
 * One shared HTTP client for the whole app, so cookies set by the login reply are sent with later
 * requests and can be copied out. Requests are routed through the system's default proxy selector.
 * GET requests are serialized on the instance lock.
 */
package tsou.lib.protocol;

import android.content.Context;

import java.net.ProxySelector;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.cookie.Cookie;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.ProxySelectorRoutePlanner;
import org.apache.http.util.EntityUtils;

/**
 * 访问服务器；同一个client保存登录的cookie
 */
public class Protocol {
	private static Protocol sInstance;
	private DefaultHttpClient mClient = new DefaultHttpClient();

	private Protocol() {
		mClient.setRoutePlanner(new ProxySelectorRoutePlanner(mClient
				.getConnectionManager().getSchemeRegistry(), ProxySelector.getDefault()));
	}

	/**
	 * synchronized so that concurrent first calls still create only one client and one cookie
	 * store.
	 */
	public static synchronized Protocol getInstance(Context context) {
		if (sInstance == null) {
			sInstance = new Protocol();
		}
		return sInstance;
	}

	public String getJsonData(String url) {
		return getHttpGet(url);
	}

	// GET的内容，失败时为null
	public synchronized String getHttpGet(String url) {
		try {
			// Runs under the method's lock, so only one request uses the shared client at a time.
			HttpResponse response = mClient.execute(new HttpGet(url));
			// The body is read before the status check, which consumes the entity so the client
			// can run its next request; a 404 page therefore yields null.
			String body = EntityUtils.toString(response.getEntity(), "UTF-8");
			return response.getStatusLine().getStatusCode() == 200 ? body : null;
		} catch (Exception e) {
			return null;
		}
	}

	public List<Cookie> getCookies() {
		return mClient.getCookieStore().getCookies();
	}
}
