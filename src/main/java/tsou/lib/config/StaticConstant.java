package tsou.lib.config;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Global mutable holders; the start screen writes the screen size into them when it is created.
 */
public class StaticConstant {
	// 屏幕像素，启动时设置
	public static int sWidth;
	public static int sHeight;
	// 菜单中的用户头像与名字
	public static ImageView currentImageLogo;
	public static TextView currentUser;
}
