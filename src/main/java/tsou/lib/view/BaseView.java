/*
 * Base for page modules. Subclasses build mContainer in initView, which getView calls lazily, and
 * render data in onDataAttached. setDataSource makes sure the container exists first, and it logs
 * rather than crashes if rendering throws. A click on a view tagged with a ChannelBean opens that
 * channel's list page.
 */
package tsou.lib.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import tsou.lib.base.TsouBean;
import tsou.lib.bean.AsyncResult;
import tsou.lib.bean.ChannelBean;
import tsou.lib.common.Async;
import tsou.lib.util.Skip;

/**
 * 页面模块的基类：initView 生成 mContainer，setDataSource 把数据交给 onDataAttached
 */
public abstract class BaseView extends View implements View.OnClickListener {
	protected Context mContext;
	protected View mContainer;
	protected Async mCommonAsyncTask;

	public BaseView(Context context) {
		super(context);
		mContext = context;
		mCommonAsyncTask = new Async(context);
	}

	protected abstract void initView();

	protected abstract void onDataAttached(AsyncResult<? extends TsouBean> result) throws Exception;

	protected void onInitData(Bundle data) {
	}

	// 第一次使用时生成界面
	public View getView() {
		if (mContainer == null) {
			// initView must assign mContainer; otherwise every call runs it again and returns
			// null.
			initView();
		}
		return mContainer;
	}

	public void setDataSource(AsyncResult<? extends TsouBean> result) {
		// Builds the views first in case data arrives before anyone has asked for the view.
		getView();
		try {
			onDataAttached(result);
		} catch (Exception e) {
			Log.e("BaseView", "onDataAttached", e);
		}
	}

	public void onResume() {
	}

	protected View inflate(int resource, ViewGroup root) {
		return LayoutInflater.from(mContext).inflate(resource, root);
	}

	@SuppressWarnings("unchecked")
	protected <T> List<T> castList(List<?> list) {
		// Unchecked cast: a wrong element type fails only later, where an element is used.
		return (List<T>) list;
	}

	/**
	 * This and startActivityForResult need mContext to be an Activity; any other context throws
	 * ClassCastException.
	 */
	public void startActivity(Intent intent) {
		((Activity) mContext).startActivity(intent);
	}

	public void startActivityForResult(Intent intent, int requestCode) {
		((Activity) mContext).startActivityForResult(intent, requestCode);
	}

	// 点击带栏目的控件打开该栏目
	@Override
	public void onClick(View v) {
		if (v.getTag() instanceof ChannelBean) {
			new Skip(mContext).skipToListActivity((ChannelBean) v.getTag());
		}
	}
}
