/*
 * Channel page. It reads the ChannelBean from ExtraChannel, shows its title, and lets UIFactory
 * pick a view by channel type. A "line" channel loads its child channels, and any other type loads
 * its items. Items are parsed as news beans for "news" and as image beans otherwise.
 */
package tsou.lib.activity;

import android.os.Bundle;
import android.view.ViewGroup;

import tsou.lib.R;
import tsou.lib.base.TsouActivity;
import tsou.lib.base.TsouBean;
import tsou.lib.bean.AsyncResult;
import tsou.lib.bean.ChannelBean;
import tsou.lib.bean.ImageListBean;
import tsou.lib.bean.NewsListBean;
import tsou.lib.common.Async;
import tsou.lib.config.TypeConstant;
import tsou.lib.util.ServersPort;
import tsou.lib.view.BaseView;

/**
 * 栏目页：按栏目类型显示栏目的内容
 */
public class MainListActivity extends TsouActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Replaces the base's title_bar layout, so main_list must itself hold title_text and
		// title_back, because the overridden setContentView dereferences both.
		setContentView(R.layout.main_list);
		ChannelBean channel = (ChannelBean) getIntent().getSerializableExtra("ExtraChannel");
		mMainTitleView.setText(channel.getTitle());

		final String type = channel.getType();
		final BaseView view = new UIFactory(this).createView(type);
		((ViewGroup) findViewById(R.id.list_content)).addView(view.getView());
		// 子栏目是栏目，其余是栏目的内容
		boolean line = TypeConstant.LINE.equals(type);
		String url = line ? ServersPort.getInstance().Channel_Json(channel.getChid())
				: ServersPort.getInstance().Item_Json(channel.getChid());
		// Example: type "news" gives NewsListBean, "group" gives ImageListBean, and "line" gives
		// ChannelBean.
		Class<? extends TsouBean> itemClass = line ? ChannelBean.class
				: TypeConstant.NEWS.equals(type) ? NewsListBean.class : ImageListBean.class;
		new Async(this).taskList(url, itemClass, new Async.TaskStatusListener<AsyncResult<TsouBean>>() {
			@Override
			public void onResult(AsyncResult.ResultType status, AsyncResult<TsouBean> result, Async.LoadedFrom from) {
				if (status == AsyncResult.ResultType.SUCCESS) {
					// msg carries the channel type along with the list into the view.
					result.msg = type;
					view.setDataSource(result);
				}
			}
		});
	}
}
