/*
 * Compile-time settings: the app channel id used in server URLs, the weather city, grid and
 * recommend counts, menu size, and switches for the ad carousel.
 */
package tsou.lib.config;

import android.view.Gravity;

/**
 * 软件的配置
 */
public class TsouConfig {
	// 网页与客户端共用登录
	public static final boolean LOGIN_ANDROID_AND_WEB = true;
	public static final String APP_CID = "1001";
	public static final String WEATHER_CITY = "赣州";
	public static final int MULTI_RECOMMEND_GRID_NUM = 4;
	public static final int MULTI_RECOMMEND_NUM = 8;
	public static final boolean METRO_HAS_TEXT_SHOW = true;
	public static final int LEFT_MENU_WIDTH = 411;
	public static final int LEFT_MENU_HEIGHT = 70;
	// 广告控件
	public static final boolean AD_COMPATIBLE = true;
	public static final boolean AD_HAS_TITLE = true;
	public static final boolean AD_HAS_POINTS = true;
	public static final boolean AD_NAV_ABLE = true;
	/**
	 * The gravity flags combine to place the ad points in the bottom-right corner.
	 */
	public static final int AD_POINTS_POSITION = Gravity.BOTTOM | Gravity.RIGHT;
	public static final boolean AD_AUTO_SCROLL = true;
}
