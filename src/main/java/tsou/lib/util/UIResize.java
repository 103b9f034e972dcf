/*
 * Both public methods scale a view's width and height alike by the start screen's width ratio.
 */
package tsou.lib.util;

import android.view.View;
import android.view.ViewGroup;

import tsou.lib.activity.AppStart;

/**
 * 按设计宽度640缩放控件
 */
public class UIResize {
	public static void setLinearResizeUI(View v, int w, int h) {
		resize(v, w, h);
	}

	public static void setRelativeResizeUI(View v, int w, int h) {
		resize(v, w, h);
	}

	private static void resize(View v, int w, int h) {
		ViewGroup.LayoutParams params = v.getLayoutParams();
		// Example: at ratio 1.6875, 100x50 becomes 168x84 after truncation; the view must already
		// have layout params or this throws.
		params.width = (int) (w * AppStart.scaleRate_W);
		params.height = (int) (h * AppStart.scaleRate_W);
		v.setLayoutParams(params);
	}
}
