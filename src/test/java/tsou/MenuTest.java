/*
 * Drives the home's menu: the menu button toggles the bar, each entry opens its screen, and the
 * personal and collection entries pass through the login screen while logged out; after a login
 * the home shows the user.
 */
package tsou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.apache.http.cookie.Cookie;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import tsou.activity.zhihuiyudu.R;
import tsou.lib.activity.AppStart;
import tsou.lib.activity.BaiduMapActivity;
import tsou.lib.activity.LoadOrRegister;
import tsou.lib.activity.MainCollectionActivity;
import tsou.lib.activity.MainListActivity;
import tsou.lib.activity.MainSearchActivity;
import tsou.lib.activity.MainSettingActivity;
import tsou.lib.activity.PersonalCenterActivity;
import tsou.lib.base.AppShareData;
import tsou.lib.util.MyPreference;
import tsou.zxing.MipcaActivityCapture;

/** The menu, its screens, the login and the user it shows. */
public class MenuTest extends AppTest {

	private static String text(AppHost host, int id) {
		return ((TextView) host.top().findViewById(id)).getText().toString();
	}

	/** Opens the menu entry while logged out and logs in on the login screen it leads to. */
	private static AppHost loginFrom(String entry, String password) {
		AppHost host = new AppHost();
		host.tap("菜单");
		host.tap(entry);
		assertTrue(host.top() instanceof LoadOrRegister);
		host.type("用户名", "demo");
		host.type("密码", password);
		host.tap("登录");
		return host;
	}

	@Test
	public void menuButtonOpensAndClosesTheMenu() {
		AppHost host = new AppHost();
		host.tap("菜单");
		assertEquals(View.VISIBLE, host.top().findViewById(R.id.main_menu_bar).getVisibility());
		host.tap("菜单");
		// A second tap on the same button hides the bar as gone, not invisible.
		assertEquals(View.GONE, host.top().findViewById(R.id.main_menu_bar).getVisibility());
	}

	@Test
	public void menuEntriesCloseTheMenuAndOpenTheirScreens() {
		AppHost host = new AppHost();
		// Each row holds the entry's view id, the screen class it must open and that screen's
		// title; two entries lead to the settings screen.
		Object[][] entries = { { R.id.search, MainSearchActivity.class, "搜索" }, { R.id.map, BaiduMapActivity.class, "地图" },
				{ R.id.more, MainSettingActivity.class, "设置" }, { R.id.set, MainSettingActivity.class, "设置" },
				{ R.id.saoyisao, MipcaActivityCapture.class, "扫一扫" }, { R.id.bianmin, MainListActivity.class, "便民服务" } };
		for (Object[] entry : entries) {
			host.tap("菜单");
			// Clicking by id skips AppHost.tap, so settle has to be called here to follow the
			// started screen.
			host.top().findViewById((Integer) entry[0]).performClick();
			host.settle();
			assertTrue(entry[0] + " opens " + host.top(), ((Class<?>) entry[1]).isInstance(host.top()));
			assertEquals(entry[2], text(host, R.id.title_text));
			host.tap("back");
			// Back returns to the home, and the bar must be closed there, or the next round's menu
			// tap would close it instead of opening it.
			assertEquals(View.GONE, host.top().findViewById(R.id.main_menu_bar).getVisibility());
		}
	}

	@Test
	public void personalLeadsThroughLoginToThePersonalCenterAndTheMenuShowsTheUser() {
		AppHost host = loginFrom("个人中心", "123456");
		assertTrue(host.top() instanceof PersonalCenterActivity);
		// The right password sets the user id and session cookie from the server's answer and
		// keeps the password in MyPreference.
		assertEquals("7", AppShareData.userId);
		assertEquals("JSESSIONID", ((Cookie) AppShareData.cookies.get(0)).getName());
		assertEquals("123456", new MyPreference(host.top()).passWord);
		host.tap("back");
		assertTrue(host.top() instanceof AppStart);
		// Once back on top, the home must show the logged-in user's nickname and a logo.
		assertEquals("张三", text(host, R.id.user_nick));
		assertNotNull(((ImageView) host.top().findViewById(R.id.img_user_logo)).getDrawable());
	}

	@Test
	public void loggedInCollectOpensTheCollection() {
		// Set before the home starts, so the collection opens without the login screen.
		AppShareData.userId = "7";
		AppHost host = new AppHost();
		host.tap("菜单");
		host.tap("收藏");
		assertTrue(host.top() instanceof MainCollectionActivity);
		assertEquals("我的收藏", text(host, R.id.title_text));
	}

	@Test
	public void wrongPasswordKeepsTheLoginOpen() {
		AppHost host = loginFrom("收藏", "wrong");
		assertTrue(host.top() instanceof LoadOrRegister);
		// A failed login leaves the user id empty and shows a failure toast, and the login screen
		// stays open.
		assertEquals("", AppShareData.userId);
		assertEquals("登录失败", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void unknownUserLeavesTheNameAsItWas() {
		// An id the server has no user for leaves the nickname at its logged-out text.
		AppShareData.userId = "999";
		AppHost host = new AppHost();
		assertEquals("未登录", text(host, R.id.user_nick));
	}
}
