package tsou.lib.util;

import android.content.Context;

/**
 * Converts dp to pixels: 10 dp at density 2.0 gives 20.
 */
public class DimensionUtility {
	public static float dip2px(Context context, float dp) {
		return dp * context.getResources().getDisplayMetrics().density;
	}
}
