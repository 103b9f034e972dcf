/*
 * Starts WebViewShow straight on an address and checks what it loads: ordinary addresses at once,
 * gated ones only after a login screen, the logged-in mall page with a posted login body; its
 * location prompt and JavaScript dialogs are answered through the dialogs it shows.
 */
package tsou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.webkit.CookieManager;
import android.webkit.GeolocationPermissions;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.http.impl.cookie.BasicClientCookie;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;

import tsou.lib.R;
import tsou.lib.activity.LoadOrRegister;
import tsou.lib.activity.WebViewShow;
import tsou.lib.base.AppShareData;
import tsou.lib.config.NetworkConstant;
import tsou.lib.util.MyPreference;

/** WebViewShow loads its address, asking for login first where the address needs it. */
public class WebViewShowTest extends AppTest {

	private static AppHost show(String url) {
		// The address goes in the ExtraWebUrl extra, the one WebViewShow reads.
		return new AppHost(new Intent(RuntimeEnvironment.getApplication(), WebViewShow.class).putExtra("ExtraWebUrl", url));
	}

	private static String loaded(AppHost host) {
		// Robolectric's WebView shadow records the last loaded address; ShadowPostingWebView makes
		// a post count as a load too.
		return shadowOf((WebView) host.top().findViewById(R.id.weibo_wv)).getLastLoadedUrl();
	}

	@Test
	public void ordinaryAddressIsLoadedUnderTheDefaultTitle() {
		String url = "http://appserver.platform.example/MobiSoft/Content_Html?type=news&id=1001";
		AppHost host = show(url);
		assertEquals(url, loaded(host));
		assertEquals("详情", ((TextView) host.top().findViewById(R.id.title_text)).getText().toString());
	}

	@Test
	public void gatedAddressAsksForLoginThenLoadsWithTheLoginCookie() {
		AppHost host = show(NetworkConstant.URL_COUPON);
		// The coupon address needs a login, so the login screen is on top before any page loads.
		assertTrue(host.top() instanceof LoadOrRegister);
		host.type("用户名", "demo");
		host.type("密码", "123456");
		host.tap("登录");
		// AppHost hands the login's result back to WebViewShow, which then loads the address with
		// the session cookie set in the CookieManager.
		assertEquals(NetworkConstant.URL_COUPON, loaded(host));
		assertTrue(CookieManager.getInstance().getCookie(NetworkConstant.URL_COUPON).contains("JSESSIONID="));
	}

	@Test
	public void cancelledLoginClosesThePage() {
		AppHost host = show(NetworkConstant.URL_LOTTERY);
		// Back closes the login screen; WebViewShow then finishes too, but AppHost keeps the last
		// screen on its stack, so it stays top while finishing.
		host.tap("back");
		assertTrue(host.top() instanceof WebViewShow);
		assertTrue(host.top().isFinishing());
	}

	@Test
	public void loggedInFleaMarketLoadsAtOnceWithTheCredentials() {
		AppShareData.userId = "7";
		AppShareData.cookies = Collections.singletonList(new BasicClientCookie("JSESSIONID", "s1"));
		// User id, cookies and saved credentials are all set before the screen starts, so no login
		// screen is pushed.
		new MyPreference(RuntimeEnvironment.getApplication()).save("demo", "123456");
		AppHost host = show(NetworkConstant.URL_TIAOWEIPINSHANGCHENG);
		assertEquals(NetworkConstant.URL_TIAOWEIPINSHANGCHENG, loaded(host));
		ShadowPostingWebView web = Shadow.extract(host.top().findViewById(R.id.weibo_wv));
		// The mall page is posted a form body with the saved user name, the password and a softid
		// field.
		assertEquals("username=demo&password=123456&softid=1001", new String(web.lastPostData));
	}

	@Test
	public void locationIsSharedOnlyWhenTheUserAllows() {
		AppHost host = show("http://appserver.platform.example/");
		WebView web = host.top().findViewById(R.id.weibo_wv);
		final List<Boolean> allowed = new ArrayList<>();
		GeolocationPermissions.Callback callback = new GeolocationPermissions.Callback() {
			@Override
			public void invoke(String origin, boolean allow, boolean retain) {
				allowed.add(allow);
			}
		};
		shadowOf(web).getWebChromeClient().onGeolocationPermissionsShowPrompt("http://a.example", callback);
		// No answer is given until a dialog button is pressed.
		assertEquals(List.of(), allowed);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(web).getWebChromeClient().onGeolocationPermissionsShowPrompt("http://a.example", callback);
		// The negative button answers false and the positive one true, in the order pressed.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		host.settle();
		assertEquals(List.of(false, true), allowed);
	}

	@Test
	public void jsDialogButtonsConfirmAndCancel() {
		AppHost host = show("http://appserver.platform.example/");
		WebView web = host.top().findViewById(R.id.weibo_wv);
		WebChromeClient chrome = shadowOf(web).getWebChromeClient();
		final List<JsResult> confirmed = new ArrayList<>();
		JsResult.ResultReceiver receiver = new JsResult.ResultReceiver() {
			@Override
			public void onJsResultComplete(JsResult result) {
				confirmed.add(result);
			}
		};
		JsResult alert = new JsResult(receiver);
		chrome.onJsAlert(web, "", "已提交", alert);
		assertEquals("已提交", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		JsResult confirm = new JsResult(receiver);
		chrome.onJsConfirm(web, "", "删除吗", confirm);
		// Cancelling the confirm is read from its shadow; the receiver list holds only the alert
		// that was confirmed.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		host.settle();
		assertEquals(List.of(alert), confirmed);
		assertTrue(shadowOf(confirm).wasCancelled());
	}
}
