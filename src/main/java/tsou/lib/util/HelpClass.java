package tsou.lib.util;

/**
 * String helpers: isEqual accepts a null s, but each listed value must be non-null.
 */
public class HelpClass {
	public static boolean isEmpty(String s) {
		return s == null || s.equals("");
	}

	// s 与其中之一相同
	public static boolean isEqual(String s, String... values) {
		for (String value : values) {
			if (value.equals(s)) {
				return true;
			}
		}
		return false;
	}
}
