package tsou.lib.util;

/**
 * Scales a design width: scale 0.5 times width 640 gives 320.
 */
public class AdapterUtils {
	public static float getImageWidth(float scale, int width) {
		return scale * width;
	}
}
