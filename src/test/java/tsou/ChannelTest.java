/*
 * Starts at the home, taps a channel icon, and checks the list screen it opens, its items and the
 * page screen an item opens; the three channels cover tiles, a plain item list and sub-channels.
 */
package tsou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import java.util.HashSet;
import java.util.List;

import org.junit.Test;

import tsou.lib.R;
import tsou.lib.activity.MainListActivity;
import tsou.lib.activity.WebViewShow;
import tsou.lib.bean.ImageListBean;

/** A home icon opens its channel, and an item of it opens its page. */
public class ChannelTest extends AppTest {

	private static void assertScreen(AppHost host, Class<?> screen, String title) {
		assertTrue(host.top().getClass().getSimpleName(), screen.isInstance(host.top()));
		// Checks the title bar's text as well, so a screen of the right class under another title
		// still fails.
		assertEquals(title, ((TextView) host.top().findViewById(R.id.title_text)).getText().toString());
	}

	private static void assertPage(AppHost host, String type, String id) {
		WebView web = host.top().findViewById(R.id.weibo_wv);
		// The page screen must have loaded the server's content address built from the item's type
		// and id.
		assertEquals("http://appserver.platform.example/MobiSoft/Content_Html?type=" + type + "&id=" + id,
				shadowOf(web).getLastLoadedUrl());
	}

	@Test
	public void newsChannelShowsTilesThatOpenTheirPage() {
		AppHost host = new AppHost();
		host.tap("新闻资讯");
		assertScreen(host, MainListActivity.class, "新闻资讯");
		// A set counts distinct titles, so a title repeated across tiles counts once.
		assertEquals(6, new HashSet<>(AppHost.titles(host.top().findViewById(R.id.list_content))).size());
		host.tap("县委全会");
		assertScreen(host, WebViewShow.class, "详情");
		assertPage(host, "news", "1001");
	}

	@Test
	public void otherChannelShowsAtMostEightItemsThatOpenTheirPage() {
		AppHost host = new AppHost();
		host.tap("政务公开");
		assertScreen(host, MainListActivity.class, "政务公开");
		int items = 0;
		for (View view : host.shown()) {
			// Counts over every shown view of the screen, not only the list.
			items += view.getTag() instanceof ImageListBean ? 1 : 0;
		}
		assertEquals(8, items);
		host.tap(AppHost.titles(host.top().findViewById(R.id.list_content)).get(0));
		assertPage(host, "image", "1007");
	}

	@Test
	public void subChannelsFillSevenOfEightSlotsAndOpenTheirChannel() {
		AppHost host = new AppHost();
		host.tap("旅游景点");
		List<String> titles = AppHost.titles(host.top().findViewById(R.id.list_content));
		assertEquals(7, titles.size());
		// The child at index 1 under the first tile's parent must be invisible rather than gone;
		// shown() skips it either way, so the title count alone can't tell.
		assertEquals(View.INVISIBLE, ((ViewGroup) host.find(titles.get(0)).getParent()).getChildAt(1).getVisibility());
		host.tap("古城");
		assertScreen(host, MainListActivity.class, "古城");
	}
}
