/*
 * Ad carousel: a ViewPager of network images with a translucent title and a row of indicator dots
 * stacked over it in a frame. setData rebuilds the dots and the pager adapter. Every page change,
 * whether from a swipe, a button or the timer, goes through select to update the title and the
 * dots. Arrow buttons and a repeating timer are optional ways to move the pager.
 */
package tsou.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import tsou.lib.bean.ADBean;

/**
 * 轮播广告：图片页、广告标题与指示点
 */
public class ADLayout extends FrameLayout {
	/**
	 * Milliseconds between automatic page turns.
	 */
	private static final int SCROLL_DELAY = 4000;
	private ViewPager mPager;
	private TextView mTitle;
	private LinearLayout mPoints;
	private List<ADBean> mList = new ArrayList<ADBean>();
	private Handler mHandler = new Handler();

	public ADLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		mPager = new ViewPager(context);
		addView(mPager);
		mTitle = new TextView(context);
		mTitle.setTextColor(Color.WHITE);
		// ARGB 0x88000000 is black at about half opacity, so the image shows through behind the
		// title.
		mTitle.setBackgroundColor(0x88000000);
		addView(mTitle, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
		mPoints = new LinearLayout(context);
		mPoints.setPadding(10, 10, 10, 10);
		addView(mPoints, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM
				| Gravity.CENTER_HORIZONTAL));
		// Fires for swipes and for setCurrentItem calls alike, keeping the title and dots in step.
		mPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				select(position);
			}
		});
	}

	public void setData(List<ADBean> list) {
		// Held by reference; the adapter reads mList on every call, so the dots and pages must be
		// rebuilt here together.
		mList = list;
		mPoints.removeAllViews();
		for (int i = 0; i < list.size(); i++) {
			// Dots are 12x12 pixels with a 6-pixel left margin, in raw pixels that are not scaled.
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(12, 12);
			params.leftMargin = 6;
			mPoints.addView(new View(getContext()), params);
		}
		mPager.setAdapter(new PagerAdapter() {
			@Override
			public int getCount() {
				return mList.size();
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				return view == object;
			}

			@Override
			public Object instantiateItem(View container, int position) {
				// Pages are made as the pager needs them and removed in destroyItem; images load
				// with caching on, so a revisited page comes from memory.
				XImageView iv = new XImageView(getContext());
				iv.setScaleType(ImageView.ScaleType.FIT_XY);
				iv.setImageURL(mList.get(position).getLogo(), true);
				((ViewPager) container).addView(iv);
				return iv;
			}

			@Override
			public void destroyItem(View container, int position, Object object) {
				((ViewPager) container).removeView((View) object);
			}
		});
		// Setting the adapter raises no page-selected event, so the title and dots are set by hand
		// for the first page.
		select(0);
	}

	// 标题与指示点跟随当前页
	private void select(int position) {
		// Guards against an empty list: with no ads the title keeps its old text and no dot is
		// lit.
		if (position < mList.size()) {
			mTitle.setText(mList.get(position).getTitle());
		}
		for (int i = 0; i < mPoints.getChildCount(); i++) {
			mPoints.getChildAt(i).setBackgroundColor(i == position ? Color.WHITE : Color.GRAY);
		}
	}

	public LinearLayout getADPointLayout() {
		return mPoints;
	}

	public void hideTitle() {
		mTitle.setVisibility(View.GONE);
	}

	public void hidePoint() {
		mPoints.setVisibility(View.GONE);
	}

	// 上一页、下一页按钮
	public void openNavigator() {
		addNavigator("<", -1, Gravity.LEFT | Gravity.CENTER_VERTICAL);
		addNavigator(">", 1, Gravity.RIGHT | Gravity.CENTER_VERTICAL);
	}

	private void addNavigator(String text, final int step, int gravity) {
		Button button = new Button(getContext());
		button.setText(text);
		button.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// ViewPager clamps the index, so the buttons stop at the first and last page and
				// do not wrap.
				mPager.setCurrentItem(mPager.getCurrentItem() + step);
			}
		});
		addView(button, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, gravity));
	}

	// 每隔几秒翻到下一页，最后一页之后回到第一页
	public void openAutoScroll() {
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				if (mList.size() > 0) {
					// Example: with 3 ads, page 2 goes to (2 + 1) % 3 = 0, back to the first ad.
					mPager.setCurrentItem((mPager.getCurrentItem() + 1) % mList.size());
				}
				// The task reposts itself every time, so the loop runs for the life of the
				// handler, and a second call starts a second loop.
				mHandler.postDelayed(this, SCROLL_DELAY);
			}
		}, SCROLL_DELAY);
	}
}
