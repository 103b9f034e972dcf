/*
 * Container that shows or hides a menu view supplied through init.
 */
package tsou.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * 左侧菜单的容器：open 显示菜单，close 隐藏菜单
 */
public class LeftSliderLayout extends FrameLayout {
	private View mMenu;

	public LeftSliderLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * init must come before open or close, which dereference mMenu; only isOpen tolerates a
	 * missing menu.
	 */
	public void init(View menu) {
		mMenu = menu;
	}

	public void open() {
		mMenu.setVisibility(View.VISIBLE);
	}

	public void close() {
		mMenu.setVisibility(View.GONE);
	}

	public boolean isOpen() {
		return mMenu != null && mMenu.getVisibility() == View.VISIBLE;
	}

	public interface OnLeftSliderLayoutStateListener {
		void OnLeftSliderLayoutStateChanged(boolean bIsOpen);

		boolean OnLeftSliderLayoutInterceptTouch(MotionEvent ev);
	}
}
