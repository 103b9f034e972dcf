/*
 * Shows the inflated main_home_title layout and takes no data from the attached result.
 */
package tsou.view;

import android.content.Context;

import tsou.activity.zhihuiyudu.R;
import tsou.lib.base.AppShareData;
import tsou.lib.base.TsouBean;
import tsou.lib.bean.AsyncResult;
import tsou.lib.view.BaseView;

public class MainHomeTitleView extends BaseView {

	public MainHomeTitleView(Context context) {
		super(context);

	}

	@Override
	protected void initView() {
		mContainer = inflate(R.layout.main_home_title, null);
	}

	/**
	 * Any non-empty AppShareData.userId counts as logged in; a null userId throws
	 * NullPointerException.
	 */
	public boolean isLoggedIn() {
		return !AppShareData.userId.equals("");
	}

	@Override
	protected void onDataAttached(AsyncResult<? extends TsouBean> result)
			throws Exception {

	}

}
