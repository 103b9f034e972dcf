/*
 * Builds the start screen in code. It records the screen size and a width scale against a
 * 640-pixel design, then stacks the home title bar above the home view. It then fetches the
 * top-level channels (parent id "0") in the background and hands them to the home view on success.
 * The activity's onResume is passed on to the home view.
 */
package tsou.lib.activity;

import android.app.Activity;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.widget.LinearLayout;

import tsou.lib.bean.AsyncResult;
import tsou.lib.bean.ChannelBean;
import tsou.lib.common.Async;
import tsou.lib.config.StaticConstant;
import tsou.lib.util.ServersPort;
import tsou.view.MainHomeTitleView;
import tsou.view.MyOtherView;

/**
 * 启动页：按屏幕缩放界面，显示首页标题与首页
 */
public class AppStart extends Activity {
	// 屏幕宽度与设计宽度640之比
	public static float scaleRate_W = 1;
	private MyOtherView mOtherView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		DisplayMetrics dm = getResources().getDisplayMetrics();
		StaticConstant.sWidth = dm.widthPixels;
		StaticConstant.sHeight = dm.heightPixels;
		// Float division: a 1080-pixel-wide screen gives 1080 / 640 = 1.6875, which the resize
		// helper multiplies into design sizes.
		scaleRate_W = dm.widthPixels / 640f;

		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.addView(new MainHomeTitleView(this).getView());
		mOtherView = new MyOtherView(this);
		layout.addView(mOtherView.getView(), new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		setContentView(layout);

		// 首页栏目
		new Async(this).taskList(ServersPort.getInstance().Channel_Json("0"), ChannelBean.class,
				new Async.TaskStatusListener<AsyncResult<ChannelBean>>() {
					@Override
					public void onResult(AsyncResult.ResultType status, AsyncResult<ChannelBean> result,
							Async.LoadedFrom from) {
						// On failure nothing is shown or retried, and the home view is left as it
						// was.
						if (status == AsyncResult.ResultType.SUCCESS) {
							mOtherView.setDataSource(result);
						}
					}
				});
	}

	@Override
	protected void onResume() {
		super.onResume();
		// mOtherView is assigned in onCreate, which always runs before onResume, so it is never
		// null here.
		mOtherView.onResume();
	}
}
