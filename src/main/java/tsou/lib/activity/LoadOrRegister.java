/*
 * Login screen. The button sends the name and password to the login URL in the background. On
 * success it stores the user id and the shared HTTP client's cookies in global data, saves the
 * credentials, opens the page that the int "Extra" in the starting intent asks for, and finishes
 * with RESULT_OK. On failure it only shows a toast and stays open.
 */
package tsou.lib.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import tsou.lib.R;
import tsou.lib.base.AppShareData;
import tsou.lib.base.TsouActivity;
import tsou.lib.bean.AsyncResult;
import tsou.lib.bean.UserInfoBean;
import tsou.lib.common.Async;
import tsou.lib.protocol.Protocol;
import tsou.lib.util.MyPreference;
import tsou.lib.util.ServersPort;

/**
 * 登录；登录之后打开 Extra 要求的页面
 */
public class LoadOrRegister extends TsouActivity implements View.OnClickListener {
	/**
	 * Values for the "Extra" key: 1 opens the personal centre and 2 opens the collection page. Any
	 * other value, including the default 0, only closes this screen.
	 */
	public static final int TASK_SPECIAL_PERSONAL = 1;
	public static final int TASK_COLLECT = 2;
	private EditText mName;
	private EditText mPassword;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login);
		mName = (EditText) findViewById(R.id.login_name);
		mPassword = (EditText) findViewById(R.id.login_password);
		findViewById(R.id.login_btn).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Both values are read once per click and captured, so the callback saves exactly the
		// credentials that were sent.
		final String name = mName.getText().toString();
		final String password = mPassword.getText().toString();
		new Async(this).task(ServersPort.getInstance().User_Login(name, password), UserInfoBean.class,
				new Async.TaskStatusListener<UserInfoBean>() {
					@Override
					public void onResult(AsyncResult.ResultType status, UserInfoBean user, Async.LoadedFrom from) {
						if (status == AsyncResult.ResultType.SUCCESS) {
							loggedIn(user, name, password);
						} else {
							Toast.makeText(mContext, R.string.login_failed, Toast.LENGTH_SHORT).show();
						}
					}
				});
	}

	private void loggedIn(UserInfoBean user, String name, String password) {
		AppShareData.userId = user.getId();
		// The cookies come from the singleton client that ran the login request, so they are read
		// only after that request has set them.
		AppShareData.cookies = Protocol.getInstance(this).getCookies();
		new MyPreference(this).save(name, password);
		switch (getIntent().getIntExtra("Extra", 0)) {
		case TASK_SPECIAL_PERSONAL:
			startActivity(new Intent(this, PersonalCenterActivity.class).putExtra("ExtraHasBack", true));
			break;
		case TASK_COLLECT:
			startActivity(new Intent(this, MainCollectionActivity.class).putExtra("ExtraHasBack", true)
					.putExtra("ExtraTitle", getString(R.string.collection_title)));
			break;
		}
		// Set after any follow-up page is started, so a caller that used startActivityForResult
		// learns that login succeeded.
		setResult(RESULT_OK);
		finish();
	}
}
