/*
 * Fetches weather for the configured city by appending its URL-encoded name to the weather URL and
 * parsing the reply in the background. The callback runs only on success, on the UI thread, so
 * failures are silent.
 */
package tsou.lib.util;

import android.content.Context;
import android.net.Uri;

import tsou.lib.bean.AsyncResult;
import tsou.lib.bean.WeatherJsonBean;
import tsou.lib.common.Async;
import tsou.lib.config.NetworkConstant;
import tsou.lib.config.TsouConfig;

/**
 * 读取软件所在城市的天气
 */
public class WeatherUtil {
	public interface CallBack {
		void back(WeatherJsonBean weatherJsonBean);
	}

	public static void loadNewWeatherInfo(Context context, final CallBack callBack) {
		new Async(context).task(NetworkConstant.urlWeather_str + Uri.encode(TsouConfig.WEATHER_CITY),
				WeatherJsonBean.class, new Async.TaskStatusListener<WeatherJsonBean>() {
					@Override
					public void onResult(AsyncResult.ResultType status, WeatherJsonBean result, Async.LoadedFrom from) {
						if (status == AsyncResult.ResultType.SUCCESS) {
							callBack.back(result);
						}
					}
				});
	}
}
