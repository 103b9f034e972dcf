/*
 * Starts screens: a channel bean opens the list page, and content beans open the web page with
 * their content URL and title. Every screen started here shows the back button.
 */
package tsou.lib.util;

import android.content.Context;
import android.content.Intent;

import tsou.lib.activity.MainListActivity;
import tsou.lib.activity.WebViewShow;
import tsou.lib.base.TsouBean;
import tsou.lib.bean.ChannelBean;
import tsou.lib.bean.NewsListBean;

/**
 * 打开栏目与内容页
 */
public class Skip {
	private Context mContext;

	public Skip(Context context) {
		mContext = context;
	}

	public void skipToListActivity(ChannelBean bean) {
		mContext.startActivity(new Intent(mContext, MainListActivity.class)
				.putExtra("ExtraChannel", bean).putExtra("ExtraHasBack", true));
	}

	/**
	 * Only id, type and the bean's title shape the page; the other arguments are not read.
	 */
	public void skipToNewsContentActivity(String id, String type, String page, String keyword, NewsListBean bean) {
		skipToWeb(ServersPort.getInstance().Content_Html(type, id), bean.getTitle());
	}

	/**
	 * The URL uses the bean's own id, not typeId.
	 */
	public void skipToContentActivity(String type, String typeId, TsouBean bean) {
		skipToWeb(ServersPort.getInstance().Content_Html(type, bean.getId()), bean.getTitle());
	}

	private void skipToWeb(String url, String title) {
		mContext.startActivity(new Intent(mContext, WebViewShow.class)
				.putExtra("ExtraWebUrl", url).putExtra("ExtraTitle", title).putExtra("ExtraHasBack", true));
	}
}
