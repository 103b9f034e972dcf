package tsou.lib.base;

import java.util.List;

import org.apache.http.cookie.Cookie;

/**
 * 全局共享数据：登录用户与其cookie
 */
public class AppShareData {
	// 空串表示未登录
	public static String userId = "";
	// 登录之前为null
	public static List<Cookie> cookies;
}
