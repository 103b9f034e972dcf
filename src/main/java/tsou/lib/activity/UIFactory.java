/*
 * Maps a channel type to the view that shows it: "news" to the metro view, "line" to the line
 * view, and anything else, including null, to the multi-recommend view.
 */
package tsou.lib.activity;

import android.content.Context;

import tsou.lib.config.TypeConstant;
import tsou.lib.view.BaseView;
import tsou.view.LineView;
import tsou.view.MyMetroView;
import tsou.view.MyMultiRecommendView;

/**
 * 按栏目类型生成显示它的内容的界面
 */
public class UIFactory {
	private Context mContext;

	public UIFactory(Context context) {
		mContext = context;
	}

	public BaseView createView(String type) {
		if (TypeConstant.NEWS.equals(type)) {
			return new MyMetroView(mContext);
		}
		if (TypeConstant.LINE.equals(type)) {
			return new LineView(mContext);
		}
		return new MyMultiRecommendView(mContext);
	}
}
