/*
 * Metro tile layout: a RelativeLayout that, on construction, pads itself and fills itself with the
 * tsou.lib type_metro_item layout. It refuses any child whose id already exists in its tree. All
 * three constructors end in the three-argument one, so init runs exactly once per instance.
 */
package tsou.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import tsou.activity.zhihuiyudu.R;
import tsou.widget.XImageView;

public class UserDefined extends RelativeLayout {

	public UserDefined(Context context) {
		this(context, null);
	}

	public UserDefined(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public UserDefined(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		FrameLayout frame = new FrameLayout(getContext());

		XImageView iv = new XImageView(getContext());
		iv.setId(R.id.user_defined_iv);
		iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
		iv.setImageDrawable(new ColorDrawable(0x22000000));
		iv.setRoundCorner(true);
		iv.setRadii(15);
		FrameLayout.LayoutParams ivParams = new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		frame.addView(iv, ivParams);

		TextView tv = new TextView(getContext());
		tv.setId(R.id.user_defined_tv);
		tv.setGravity(Gravity.CENTER);
		FrameLayout.LayoutParams tvParams = new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		tvParams.gravity = Gravity.BOTTOM | Gravity.CENTER;
		tvParams.setMargins(5, 5, 5, 5);
		frame.addView(tv, tvParams);

		// Fallback of 3 pixels, used if the metro_padding dimension cannot be read; a value that
		// is read is truncated, e.g. 4.5 becomes 4.
		int padding = 3;
		try {
			padding = (int) getContext().getResources().getDimension(
					R.dimen.metro_padding);
		} catch (Exception e) {
		}
		setPadding(padding, padding, padding, padding);

		View view = View.inflate(getContext(), tsou.lib.R.layout.type_metro_item, null);
		LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		// This call passes through the addView override below, so the view is dropped if the
		// inflated root's id already exists here.
		addView(view, params);
	}

	/**
	 * Ignores a child whose id is already present in this layout.
	 */
	@Override
	public void addView(View child, int index, ViewGroup.LayoutParams params) {
		// findViewById also matches this layout itself and any descendant, while a child with no
		// id never matches, so children without ids are always added.
		if (child != null) {
			View v = findViewById(child.getId());
			if (v != null) {
				return;
			}
		}
		super.addView(child, index, params);
	}

}
