/*
 * Runs background GET requests through the shared Protocol client and parses the replies with
 * Gson, reporting to a listener on the UI thread. task handles any Type. taskList builds a
 * List-of-item type and wraps the parsed list in an AsyncResult. taskInitAD builds on taskList and
 * fills an ad carousel before forwarding the result. Success means a non-null parse result.
 */
package tsou.lib.common;

import android.content.Context;
import android.os.AsyncTask;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import tsou.lib.bean.ADBean;
import tsou.lib.bean.AsyncResult;
import tsou.lib.protocol.Protocol;
import tsou.lib.util.ServersPort;
import tsou.widget.ADLayout;

/**
 * 后台读取服务器的JSON
 */
public class Async {
	public enum LoadedFrom {
		NETWORK
	}

	public interface TaskStatusListener<T> {
		void onResult(AsyncResult.ResultType status, T result, Async.LoadedFrom from);
	}

	private Context mContext;

	public Async(Context context) {
		mContext = context;
	}

	// 读取url并按type解析，读不到或解析不了时报告FAIL
	public <T> void task(final String url, final Type type, final TaskStatusListener<T> listener) {
		new AsyncTask<Void, Void, T>() {
			@Override
			protected T doInBackground(Void... params) {
				try {
					// A failed request gives a null body, which Gson turns into null, and parse
					// errors are caught here, so both cases end as FAIL.
					return new Gson().fromJson(Protocol.getInstance(mContext).getJsonData(url), type);
				} catch (Exception e) {
					return null;
				}
			}

			@Override
			protected void onPostExecute(T result) {
				// onPostExecute runs on the UI thread, so listeners may touch views; a JSON
				// literal null also counts as FAIL.
				listener.onResult(result == null ? AsyncResult.ResultType.FAIL
						: AsyncResult.ResultType.SUCCESS, result, LoadedFrom.NETWORK);
			}
		}.execute();
	}

	public <T> void taskList(String url, Class<? extends T> itemClass,
			final TaskStatusListener<AsyncResult<T>> listener) {
		// Example: ChannelBean.class gives the Type for List<ChannelBean>, so Gson builds
		// ChannelBean objects rather than generic maps.
		task(url, TypeToken.getParameterized(List.class, itemClass).getType(),
				new TaskStatusListener<List<T>>() {
					@Override
					public void onResult(AsyncResult.ResultType status, List<T> list, LoadedFrom from) {
						// A result object is built even on FAIL, with list set to null, so
						// listeners must check status before reading it.
						AsyncResult<T> result = new AsyncResult<T>();
						result.list = list;
						listener.onResult(status, result, from);
					}
				});
	}

	// url 为null时读取首页广告
	public void taskInitAD(final ADLayout adLayout, String url,
			final TaskStatusListener<AsyncResult<ADBean>> listener) {
		taskList(url == null ? ServersPort.getInstance().AD_Json() : url, ADBean.class,
				new TaskStatusListener<AsyncResult<ADBean>>() {
					@Override
					public void onResult(AsyncResult.ResultType status, AsyncResult<ADBean> result, LoadedFrom from) {
						if (status == AsyncResult.ResultType.SUCCESS) {
							// The carousel is filled only on success and before the caller's
							// listener runs, but the listener is called in both cases.
							adLayout.setData(result.list);
						}
						listener.onResult(status, result, from);
					}
				});
	}
}
