/*
 * Loads the saved login name and password from the private "user" preferences on construction,
 * with empty strings as defaults. save updates both the fields and the stored values.
 */
package tsou.lib.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 保存的登录名与密码
 */
public class MyPreference {
	public String userName;
	public String passWord;
	private SharedPreferences mPreferences;

	public MyPreference(Context context) {
		mPreferences = context.getSharedPreferences("user", Context.MODE_PRIVATE);
		userName = mPreferences.getString("userName", "");
		passWord = mPreferences.getString("passWord", "");
	}

	public void save(String name, String password) {
		userName = name;
		passWord = password;
		// commit writes synchronously on the caller's thread.
		mPreferences.edit().putString("userName", name).putString("passWord", password).commit();
	}
}
