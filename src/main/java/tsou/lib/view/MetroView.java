/*
 * Channel-list view that behaves exactly like the line view it extends.
 */
package tsou.lib.view;

import android.content.Context;

import tsou.view.LineView;

/**
 * 栏目列表
 */
public class MetroView extends LineView {
	public MetroView(Context context) {
		super(context);
	}
}
