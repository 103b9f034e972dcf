/*
 * Builds server URLs by joining the base address with an endpoint name and its query parameters;
 * the instance is created eagerly and shared.
 */
package tsou.lib.util;

import android.net.Uri;

import tsou.lib.config.NetworkConstant;
import tsou.lib.config.TsouConfig;

/**
 * 服务器接口地址
 */
public class ServersPort {
	private static ServersPort sInstance = new ServersPort();

	public static ServersPort getInstance() {
		return sInstance;
	}

	// 用户信息
	public String User_Json(String uid) {
		return NetworkConstant.sPortServe() + "User_Json?id=" + uid;
	}

	public String User_Login(String name, String password) {
		// Uri.encode escapes characters such as & and spaces so the name or password cannot split
		// the query.
		return NetworkConstant.sPortServe() + "User_Login?name=" + Uri.encode(name) + "&pass=" + Uri.encode(password);
	}

	// 父栏目下的栏目，首页为0
	public String Channel_Json(String pid) {
		return NetworkConstant.sPortServe() + "Channel_Json?cid=" + TsouConfig.APP_CID + "&pid=" + pid;
	}

	// 栏目的内容
	public String Item_Json(String chid) {
		return NetworkConstant.sPortServe() + "Item_Json?chid=" + chid;
	}

	public String AD_Json() {
		return NetworkConstant.sPortServe() + "AD_Json?cid=" + TsouConfig.APP_CID;
	}

	// 内容页
	public String Content_Html(String type, String id) {
		// type and id are appended as given; callers pass a channel type and a bean id.
		return NetworkConstant.sPortServe() + "Content_Html?type=" + type + "&id=" + id;
	}
}
