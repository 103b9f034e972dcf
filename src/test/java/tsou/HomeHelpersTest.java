/*
 * Reaches the home view of the running AppStart by reflection and calls its layout helpers on
 * fresh views and beans, checking the tags, pages, page points and clicks they set up, and the
 * login check.
 */
package tsou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import tsou.activity.zhihuiyudu.R;
import tsou.lib.activity.AppStart;
import tsou.lib.activity.MainListActivity;
import tsou.lib.base.AppShareData;
import tsou.lib.bean.ChannelBean;
import tsou.lib.bean.ImageListBean;
import tsou.view.MyOtherView;
import tsou.widget.XImageView;

/** The home view's public helpers, called on the running home. */
public class HomeHelpersTest extends AppTest {

	private static MyOtherView home(AppHost host) throws Exception {
		// The home view is private, so it is read from the field; this works only while AppStart
		// is the top screen.
		Field field = AppStart.class.getDeclaredField("mOtherView");
		field.setAccessible(true);
		return (MyOtherView) field.get(host.top());
	}

	private static List<ImageListBean> items(int count) {
		List<ImageListBean> items = new ArrayList<>();
		for (int i = 0; i < count; i++) {
			items.add(new ImageListBean());
		}
		return items;
	}

	private static void assertPoint(View point, int drawable) {
		// Drawables loaded from one resource share a constant state, so comparing states tells
		// which resource a point shows.
		assertSame(point.getContext().getDrawable(drawable).getConstantState(), point.getBackground().getConstantState());
	}

	@Test
	public void typeMetroBindsTheChannelsToItsTilesThatOpenThem() throws Exception {
		AppHost host = new AppHost();
		List<ChannelBean> channels = new ArrayList<>();
		// Channels are gathered from the home's tagged views in tree order, so the home must bind
		// at least eight.
		for (View view : host.shown()) {
			if (view.getTag() instanceof ChannelBean) {
				channels.add((ChannelBean) view.getTag());
			}
		}
		View metro = home(host).typeMetro(channels);
		List<String> titles = AppHost.titles(metro);
		assertEquals(8, titles.size());
		assertEquals(channels.get(7).getTitle(), titles.get(7));
		// Index 0 of shown() is the metro view itself; settle then follows the screen the click
		// starts.
		AppHost.shown(metro).get(3).performClick();
		host.settle();
		assertTrue(host.top() instanceof MainListActivity);
	}

	@Test
	public void typeViewPagerPagesTheItemsWithOnePointPerPage() throws Exception {
		AppHost host = new AppHost();
		for (int idswitch = 1; idswitch <= 3; idswitch++) {
			ViewPager pager = new ViewPager(host.top());
			pager.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
			LinearLayout points = new LinearLayout(host.top());
			// Seven items at three per page give pages of 3, 3 and 1: three pages, one item on
			// page index 2 and three points; the current page's point shows classify1, the others
			// classify2.
			home(host).typeViewPager(idswitch, pager, points, items(7), 3, R.drawable.classify1, R.drawable.classify2, 100, 100);
			assertEquals(3, pager.getAdapter().getCount());
			assertEquals(1, ((GridView) pager.getAdapter().instantiateItem(pager, 2)).getAdapter().getCount());
			assertEquals(3, points.getChildCount());
			assertPoint(points.getChildAt(0), R.drawable.classify1);
			pager.setCurrentItem(1);
			assertPoint(points.getChildAt(0), R.drawable.classify2);
			assertPoint(points.getChildAt(1), R.drawable.classify1);
		}
	}

	@Test
	public void typeLineTagsTheImagesOfAGroupInOrder() throws Exception {
		AppHost host = new AppHost();
		LinearLayout group = new LinearLayout(host.top());
		LinearLayout row = new LinearLayout(host.top());
		group.addView(row, new LinearLayout.LayoutParams(-1, -2));
		List<XImageView> images = new ArrayList<>();
		// Two images sit in a nested row and one directly in the group, so the beans must be
		// tagged in depth-first tree order, not by direct children only.
		for (ViewGroup parent : new ViewGroup[] { row, row, group }) {
			XImageView image = new XImageView(host.top());
			parent.addView(image, new LinearLayout.LayoutParams(-2, -2));
			images.add(image);
		}
		List<ImageListBean> data = items(3);
		home(host).typeLine(group, data, false, 100, 100, true);
		for (int i = 0; i < 3; i++) {
			assertSame(data.get(i), images.get(i).getTag());
		}
	}

	@Test
	public void isLoggedInTellsWhetherAUserIdIsSet() throws Exception {
		AppHost host = new AppHost();
		assertFalse(home(host).isLoggedIn());
		// The same view answers differently once the id is set, so it reads AppShareData on each
		// call.
		AppShareData.userId = "7";
		assertTrue(home(host).isLoggedIn());
	}
}
