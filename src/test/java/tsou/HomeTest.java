/*
 * Starts the app at the home and checks what the server's data fills in: the channel rows, the ad
 * pager with its points and caption, and the menu's weather; with the server out of reach the same
 * views stay empty.
 */
package tsou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Arrays;

import org.junit.Test;

import tsou.activity.zhihuiyudu.R;
import tsou.lib.activity.AppStart;
import tsou.widget.ADLayout;

/** The start, and the menu's weather. */
public class HomeTest extends AppTest {

	@Test
	public void homeShowsTheChannelsInThreeRowsAndTheAds() {
		AppHost host = new AppHost();
		assertEquals(Arrays.asList("新闻资讯", "政务公开", "旅游景点", "特色美食"),
				AppHost.titles(host.top().findViewById(R.id.llItem1)));
		assertEquals(Arrays.asList("便民服务", "招商引资", "文化活动"), AppHost.titles(host.top().findViewById(R.id.llItem)));
		assertEquals(Arrays.asList("教育医疗", "交通出行", "企业名录"), AppHost.titles(host.top().findViewById(R.id.llItem2)));
		ADLayout ads = host.top().findViewById(R.id.ad_lay);
		// Pages and points both match the number of ads; child 1 of the ad layout shows the
		// current ad's title.
		assertEquals(3, ((ViewPager) ads.getChildAt(0)).getAdapter().getCount());
		assertEquals(3, ads.getADPointLayout().getChildCount());
		assertEquals("脐橙节", AppHost.label(ads.getChildAt(1)));
	}

	@Test
	public void menuShowsTheWeatherOfTheCity() {
		AppHost host = new AppHost();
		// The weather text is the temperature range, a line break, then the city.
		assertEquals("12℃~18℃\n赣州", ((TextView) host.top().findViewById(R.id.main_weather_text)).getText().toString());
		assertNotNull(((ImageView) host.top().findViewById(R.id.main_weather_img)).getDrawable());
	}

	@Test
	public void unreachableServerLeavesTheHomeEmpty() {
		unreachable(new Runnable() {
			@Override
			public void run() {
				AppHost host = new AppHost();
				assertTrue(host.top() instanceof AppStart);
				assertTrue(AppHost.titles(host.top().findViewById(R.id.llItem1)).isEmpty());
				// A failed load leaves the pager without pages while the home stays on top.
				assertEquals(0, ((ViewPager) ((ADLayout) host.top().findViewById(R.id.ad_lay)).getChildAt(0)).getChildCount());
				assertEquals("", ((TextView) host.top().findViewById(R.id.main_weather_text)).getText().toString());
			}
		});
	}
}
