/*
 * Fills the UserDefined tiles in the metro layout with NewsListBean items, in depth-first order of
 * the view tree. onDataAttached keeps the list and calls traverseView, which hands each tile to
 * initChildView. itemIndex is shared by both methods, picks the next item, and advances only when
 * an item is bound. Clicking a tile opens the news content screen for its item.
 */
package tsou.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import tsou.activity.zhihuiyudu.R;
import tsou.lib.base.TsouBean;
import tsou.lib.bean.AsyncResult;
import tsou.lib.bean.NewsListBean;
import tsou.lib.config.TypeConstant;
import tsou.lib.util.Skip;
import tsou.lib.util.UIResize;
import tsou.lib.view.BaseView;
import tsou.widget.XImageView;

public class MyMetroView extends BaseView {

	private List<NewsListBean> channelBean;

	private ViewGroup mMetroContainer;

	public MyMetroView(Context c) {
		super(c);

	}

	@Override
	protected void onInitData(Bundle data) {
		super.onInitData(data);
	}

	/**
	 * Counts bound items and stays at the list size once the items run out.
	 */
	int itemIndex = 0;

	@Override
	protected void initView() {
		mContainer = inflate(R.layout.metro, null);
		mContainer
				.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.MATCH_PARENT));
	}

	@Override
	protected void onDataAttached(AsyncResult<? extends TsouBean> result)
			throws Exception {

		// 加载数据，重绘UI
		channelBean = (List<NewsListBean>) result.list;

		traverseView((ViewGroup) mContainer);
	}

	private void traverseView(ViewGroup vg) {
		int count = vg.getChildCount();
		for (int i = 0; i < count; i++) {
			// UserDefined is itself a RelativeLayout, so it must be tested before ViewGroup to be
			// bound as a tile rather than walked into.
			if (vg.getChildAt(i) instanceof UserDefined) {
				UserDefined user = (UserDefined) vg.getChildAt(i);
				// The tag is the index the tile is about to take, e.g. 2 for the third tile when
				// items remain.
				user.setTag(itemIndex);
				initChildView(user);
			} else if (vg.getChildAt(i) instanceof ViewGroup) {
				traverseView((ViewGroup) vg.getChildAt(i));
			}
		}
	}

	/**
	 * Binds the next news item to the given tile and opens it on click.
	 */
	private void initChildView(UserDefined user) {
		user.setBackgroundColor(Color.TRANSPARENT);
		XImageView iv = (XImageView) user.findViewById(R.id.user_defined_iv);
		TextView tv = (TextView) user.findViewById(R.id.user_defined_tv);
		// Tiles past the end of the list keep only the transparent background, with no text, image
		// or click handler.
		if (itemIndex < channelBean.size()) {
			final NewsListBean bean = channelBean.get(itemIndex);
			tv.setText(bean.getTitle());
			iv.setImageURL(bean.getLogo(), true);

			UIResize.setRelativeResizeUI(iv, 254, 204);
			iv.setBackgroundColor(Color.TRANSPARENT);
			user.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					new Skip(mContext).skipToNewsContentActivity(
							bean.getIid(), TypeConstant.NEWS, "0", "", bean);
				}
			});
			iv.setTag(bean);
			tv.setTag(bean);
			itemIndex++;
		}
	}

}
