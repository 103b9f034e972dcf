/*
 * Binds a list of ChannelBean items to the XImageView tiles of the line_item2 layout in
 * depth-first order. Each bound tile is tagged with its item, sends its clicks to this view and is
 * resized; other image views are only resized. onDataAttached stores the list and starts the walk
 * from the inflated container, and itemIndex carries the next item across the recursive calls.
 */
package tsou.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.List;

import tsou.activity.zhihuiyudu.R;
import tsou.lib.base.TsouBean;
import tsou.lib.bean.AsyncResult;
import tsou.lib.bean.ChannelBean;
import tsou.lib.util.UIResize;
import tsou.lib.view.BaseView;
import tsou.widget.XImageView;

public class LineView extends BaseView {

	List<ChannelBean> list;
	private LinearLayout mMetroContainer;

	/**
	 * Index of the next list item to bind; it is shared by every level of the recursion.
	 */
	int itemIndex = 0;

	public LineView(Context c) {
		super(c);

	}

	@Override
	protected void initView() {
		mContainer = inflate(R.layout.line_item2, null);

	}

	@Override
	protected void onDataAttached(AsyncResult<? extends TsouBean> result)
			throws Exception {

		// 加载数据，重绘UI
		list = castList(result.list);
		
		initChildView((ViewGroup) mContainer);
		
	}
	
	/**
	 * Walks the view tree, binding list items to XImageView children in order.
	 */
	private void initChildView(ViewGroup base) {

		if (base != null) {
			int count = base.getChildCount();
			View child = null;
			
			for (int x = 0; x < count; x++) {
				child = base.getChildAt(x);
				if ((child instanceof XImageView) && (itemIndex < list.size())) {
					
					// With exactly seven items, the tile at child position 1 that is met while
					// itemIndex is 1 is hidden and takes no item, so item 1 goes to the next tile.
					if (list.size() == 7) {
						if (x == 1 && itemIndex == 1) {
							child.setVisibility(View.INVISIBLE);
						}else {
							child.setTag(list.get(itemIndex));
							child.setOnClickListener(this);
							itemIndex++;
						}
						UIResize.setLinearResizeUI(child, 160, 178);
					}else {
						child.setTag(list.get(itemIndex));
						child.setOnClickListener(this);
						UIResize.setLinearResizeUI(child, 160, 178);
						itemIndex++;
					}

				} else if (child instanceof ViewGroup) {

					initChildView((ViewGroup) child);
				} else if (child instanceof ImageView) {
					UIResize.setLinearResizeUI(child, 147, 175);
				}
			}
		}
	}
}
