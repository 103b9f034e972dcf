/*
 * Shows up to MULTI_RECOMMEND_NUM recommended items in a gapless grid with
 * MULTI_RECOMMEND_GRID_NUM columns. initView inflates the layout and sets up the grid, and
 * onDataAttached trims the result list and hands it to a MyCompanyAdapter. GridAdapter and
 * HolderView build cells in code: an image fills a cell a quarter of the screen width high, with
 * an optional caption over its bottom.
 */
package tsou.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import tsou.activity.zhihuiyudu.R;
import tsou.adapter.MyCompanyAdapter;
import tsou.lib.base.TsouAdapter;
import tsou.lib.base.TsouBean;
import tsou.lib.bean.AsyncResult;
import tsou.lib.config.StaticConstant;
import tsou.lib.config.TsouConfig;
import tsou.lib.util.Skip;
import tsou.lib.view.BaseView;
import tsou.widget.MyGridView;
import tsou.widget.XImageView;

public class MyMultiRecommendView extends BaseView {

	public MyMultiRecommendView(Context c) {
		super(c);
		initView();
	}

	private MyGridView mGridView;

	@Override
	protected void initView() {
		mContainer = inflate(R.layout.multi_recommend_item, null);
		mGridView = (MyGridView) mContainer.findViewById(R.id.gv_normal);
		mGridView.setNumColumns(TsouConfig.MULTI_RECOMMEND_GRID_NUM);
		mGridView.setHorizontalSpacing(0);
		mGridView.setVerticalSpacing(0);
		mGridView.setPadding(0, 0, 0, 0);
		// A BitmapDrawable with no bitmap draws nothing, so pressed cells show no selector
		// highlight.
		mGridView.setSelector(new BitmapDrawable());
	}

	@Override
	protected void onDataAttached(AsyncResult<? extends TsouBean> result)
			throws Exception {
		// Caps the list at MULTI_RECOMMEND_NUM items; for example 10 items with a cap of 8 keep
		// the first 8.
		List<? extends TsouBean> list = TsouConfig.MULTI_RECOMMEND_NUM <= result.list.size() ? result.list
				.subList(0, TsouConfig.MULTI_RECOMMEND_NUM) : result.list;
		// The adapter gets the trimmed list and result.msg as its type; GridAdapter is not used
		// here.
		MyCompanyAdapter adapter = new MyCompanyAdapter(mContext);
		adapter.refresh(castList(list));
		mGridView.setAdapter(adapter.setType(result.msg,
				""));
	}

	/**
	 * Builds each cell in code and keeps its child views in a HolderView stored as the cell's tag,
	 * so recycled cells skip construction.
	 */
	public class GridAdapter<T extends TsouBean> extends TsouAdapter<T> {

		public GridAdapter(Context mContext, List<T> list) {
			super(mContext, list);

		}

		@SuppressWarnings("deprecation")
		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			HolderView holder = null;
			if (convertView == null) {

				FrameLayout fl = new FrameLayout(mContext);
				// Cell height is a quarter of StaticConstant.sWidth, truncated; a width of 1080
				// gives 270.
				fl.setLayoutParams(new AbsListView.LayoutParams(
						FrameLayout.LayoutParams.MATCH_PARENT,
						(int) (StaticConstant.sWidth / 4.0f)));

				holder = new HolderView();
				holder.imageView = new XImageView(mContext);

				holder.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
				fl.addView(holder.imageView);
				holder.tvView = new TextView(mContext);
				if (TsouConfig.METRO_HAS_TEXT_SHOW) {
					FrameLayout.LayoutParams fll = new FrameLayout.LayoutParams(
							FrameLayout.LayoutParams.MATCH_PARENT,
							FrameLayout.LayoutParams.WRAP_CONTENT);
					fll.gravity = Gravity.BOTTOM;
					holder.tvView.setLayoutParams(fll);
					holder.tvView.setBackgroundColor(0x33000000);
					holder.tvView.setEllipsize(TextUtils.TruncateAt.END);
					holder.tvView.setGravity(Gravity.CENTER);
					holder.tvView.setTextColor(Color.WHITE);
					holder.tvView.setSingleLine();
				} else {
					// The hidden caption is still added and kept in the holder, so the text
					// binding below never meets a null view.
					holder.tvView.setVisibility(INVISIBLE);
				}
				fl.addView(holder.tvView);

				convertView = fl;
				convertView.setTag(holder);
			} else {
				holder = (HolderView) convertView.getTag();
			}

			// Text, image and listener are set on every call because a recycled cell still shows
			// the item it was last bound to.
			holder.tvView.setText(getItem(position).getTitle());

			holder.imageView.setImageURL(getItem(position).getLogo());

			// The click reads the item at the captured position and opens it with the adapter's
			// mType and mTypeID.
			holder.imageView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					T bean = getItem(position);
					new Skip(mContext)
							.skipToContentActivity(mType, mTypeID, bean);
				}
			});

			return convertView;
		}
	}

	/**
	 * Caches a cell's image and caption so getView can rebind them without lookups.
	 */
	class HolderView {
		XImageView imageView;
		TextView tvView;
	}

}
