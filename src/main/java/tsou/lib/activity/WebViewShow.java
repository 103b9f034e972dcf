/*
 * Shows a web page in an embedded WebView, taking the address and an optional title from the
 * launching Intent extras "ExtraWebUrl" and "ExtraTitle". onCreate reads the URL before initView,
 * which sets up the WebView and then either loads the page at once or, for login-gated addresses,
 * depends on the shared cookie list in AppShareData. When those cookies are missing it opens
 * LoadOrRegister for a result, and onActivityResult then either pushes the cookies and loads the
 * page or closes the screen. JavaScript alert, confirm and prompt calls and geolocation requests
 * are all answered through modal native dialogs.
 */
package tsou.lib.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.GeolocationPermissions;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;

import java.util.List;

import org.apache.http.cookie.Cookie;

import tsou.lib.R;
import tsou.lib.base.AppShareData;
import tsou.lib.base.TsouActivity;
import tsou.lib.common.CallClient;
import tsou.lib.config.NetworkConstant;
import tsou.lib.config.TsouConfig;
import tsou.lib.util.HelpClass;
import tsou.lib.util.MyPreference;

/**
 * 用来显示W3C页面
 * 
 */
public class WebViewShow extends TsouActivity {
	// 供用于跳转选择而设置的requestCode标示符
	public static final int REQUESTCODE = 10000;

	private WebView mWebView;
	private String title;
	private ViewGroup contentview;
	private String mUrl;

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.weibo_xml);
		contentview = (ViewGroup) findViewById(R.id.llcontent);

		// mUrl must be set before initView runs, because initView compares it with the gated
		// addresses and loads it.
		mUrl = getIntent().getStringExtra("ExtraWebUrl");
		initView();

		mTitle = getIntent().getStringExtra("ExtraTitle");
		// The base class title stays unless the extra is empty, which gives "详情", or equals one of
		// the two listed titles; any other title is ignored.
		if (HelpClass.isEmpty(mTitle)) {
			mMainTitleView.setText("详情");
		} else {
			if (mTitle.equals("关于我们") || mTitle.equals("新手帮助")) {
				mMainTitleView.setText(mTitle);
			}
		}
	}

	@SuppressLint("SetJavaScriptEnabled")
	private void initView() {
		mWebView = (WebView) findViewById(R.id.weibo_wv);
		final WebSettings settings = mWebView.getSettings();
		settings.setJavaScriptEnabled(true);// 启用js
		
		settings.setSavePassword(false);// 不保存密码
		
		settings.setAllowFileAccess(true);// 设置允许访问文件数据
		
		// Gesture zoom with hidden on-screen controls is turned on only for this exact address;
		// every other page cannot be zoomed.
		if("http://m.wsq.qq.com/".equals(mUrl)) {
			settings.setSupportZoom(true);
			settings.setDisplayZoomControls(false);
			mWebView.setInitialScale(-2);
			settings.setBuiltInZoomControls(true); // 设置显示缩放按钮

		} else {
			settings.setBuiltInZoomControls(false); // 设置内置的缩放控件。若为false，则该WebView不可缩放
		}
		
		// 用户存储webview中的信息
		settings.setDomStorageEnabled(true);
		settings.setGeolocationEnabled(true);
		mWebView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
		mWebView.setWebViewClient(new CallClient(this));
		//如果是云商店需要先登录只能在登陆之后才能加载
		if (TsouConfig.LOGIN_ANDROID_AND_WEB) {
			if (AppShareData.cookies != null&&HelpClass.isEqual(mUrl, NetworkConstant.URL_COUPON,NetworkConstant.URL_INTEGRAL,NetworkConstant.URL_LOTTERY,NetworkConstant.URL_SCORESEXCHANGE,NetworkConstant.URL_TIAOWEIPINSHANGCHENG)) {
			    UrlPushCookie();
			}else if (HelpClass.isEqual(mUrl, NetworkConstant.URL_COUPON,NetworkConstant.URL_INTEGRAL,NetworkConstant.URL_LOTTERY,NetworkConstant.URL_SCORESEXCHANGE,NetworkConstant.URL_TIAOWEIPINSHANGCHENG)){
				//需要登陆之后在加载
				startActivityForResult(new Intent(this, LoadOrRegister.class).putExtra("ExtraHasBack", true),REQUESTCODE);
			} else {
				mWebView.loadUrl(mUrl);
		        mWebView.requestFocus();
			}
		} else {
			mWebView.loadUrl(mUrl);
	        mWebView.requestFocus();
		}
		mWebView.setWebChromeClient(new WebChromeClient() {
		    public void onGeolocationPermissionsShowPrompt(final String origin,
			    final GeolocationPermissions.Callback callback) {
			// The dialog cannot be cancelled, so the callback always gets true or false; the final
			// false means the choice is not retained.
			new AlertDialog.Builder(WebViewShow.this).setTitle("提示信息").setMessage(origin + " 请求获取您的位置").setPositiveButton("允许", new DialogInterface.OnClickListener() {
			    @Override
			    public void onClick(DialogInterface dialog, int which) {
				callback.invoke(origin, true, false);
			    }
			}).setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
			    @Override
			    public void onClick(DialogInterface dialog, int which) {
				callback.invoke(origin, false, false);
			    }
			}).setCancelable(false).show();
		    }
		    
		    // Returning true tells the WebView the dialog is handled here, so alertDialog must
		    // confirm or cancel the JsResult.
		    @Override
		    public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
			alertDialog(message, result, null);
			return true;
		    }
		    
		    @Override
		    public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
			// Confirm reuses the alert dialog: OK confirms and Cancel cancels, so the script
			// receives true or false.
			alertDialog(message, result, null);
			return true;
		    }
		    
		    @Override
		    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, final JsPromptResult result) {
			// The field is prefilled with the page's default value, and its text is what OK
			// returns to the script.
			EditText input = new EditText(WebViewShow.this);
			input.setText(defaultValue);
			alertDialog(message, result, input);
			return true;
		    }
		    
		});
	}
	
	/**
	 * Joins the cookies as "name=value;" pairs (for example, a=1 and b=2 give "a=1;b=2;"), sets
	 * that string for mUrl, syncs, then loads the page; callers first check that
	 * AppShareData.cookies is not null.
	 */
	public void UrlPushCookie(){
		

		List<Cookie> cookies = AppShareData.cookies;
		String postData = null;

		String strCookies = "";

		for (Cookie cookie : cookies) {

		     strCookies += cookie.getName()+"="+cookie.getValue()+";";

		}	
		
		// Only this address is opened with a POST that carries the stored user name, password and
		// app id plus a custom user agent; all others use a plain GET.
		if(HelpClass.isEqual(mUrl, NetworkConstant.URL_TIAOWEIPINSHANGCHENG)){
		    MyPreference mPreference = new MyPreference(mContext);
		    postData = "username=" + mPreference.userName + "&password="
			    + mPreference.passWord + "&softid=" + TsouConfig.APP_CID;
		    mWebView.getSettings().setUserAgentString("vendor.example;android" + android.os.Build.VERSION.RELEASE + ";"
			    + android.os.Build.USER + android.os.Build.MODEL);
		}
		// 获取CookieManager对象
        CookieManager cManager = CookieManager.getInstance();
        // Clearing every cookie first means the page sees only the cookies from the current login.
        cManager.removeAllCookie();
        // 设置是否允许写入cookie
        cManager.setAcceptCookie(true);
        cManager.setCookie(mUrl, strCookies);
        CookieSyncManager.getInstance().sync();
	if (postData == null) {
	    mWebView.loadUrl(mUrl);
	} else {
	    mWebView.postUrl(mUrl, postData.getBytes());
	}
    	mWebView.requestFocus();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back always closes the screen instead of going back through the page history.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// super.onDestroy runs first; after this the WebView is destroyed and must not be used
		// again.
		mWebView.stopLoading();
		mWebView.destroy();

	}

	@Override
	protected void onPause() {
		super.onPause();
		// Every pause reloads the current page.
		mWebView.reload();
	}
	
	/**
	 * One dialog serves alert, confirm and prompt. A null input means alert or confirm; a non-null
	 * input means the result is a JsPromptResult, and OK returns the typed text. The dialog cannot
	 * be cancelled, so the script always gets an answer.
	 */
	private void alertDialog(String message, final JsResult result, final EditText input) {
	    new AlertDialog.Builder(this).setTitle("提示信息").setMessage(message).setView(input).setPositiveButton("确定", new DialogInterface.OnClickListener() {
		@Override
		public void onClick(DialogInterface dialog, int which) {
		    if (input == null) {
			result.confirm();
		    } else {
			((JsPromptResult) result).confirm(input.getText().toString());
		    }
		    dialog.dismiss();
		}
		}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
		    @Override
		    public void onClick(DialogInterface dialog, int which) {
			result.cancel();
			dialog.dismiss();
		    }
		}).setCancelable(false).show();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any other outcome, such as a cancelled login that leaves the cookies null, finishes the
		// activity.
		if (REQUESTCODE == requestCode && AppShareData.cookies != null) {
			UrlPushCookie();
		}else {
			finish();
		}
	}

}
