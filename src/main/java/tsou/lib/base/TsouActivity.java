/*
 * Base for titled screens. onCreate applies the title_bar layout. Each setContentView call then
 * rebinds mMainTitleView, resets its text to the activity title, and shows or hides the back
 * button from ExtraHasBack, whose default is hidden.
 */
package tsou.lib.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.webkit.CookieSyncManager;
import android.widget.TextView;

import tsou.lib.R;

/**
 * 带标题栏的页面的基类；标题默认为清单中的名字，ExtraHasBack 为true时显示返回按钮
 */
public class TsouActivity extends Activity {
	protected Context mContext;
	protected String mTitle;
	protected TextView mMainTitleView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
		CookieSyncManager.createInstance(this);
		setContentView(R.layout.title_bar);
	}

	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		// A subclass that swaps layouts gets a fresh title reference here, so any custom title
		// must be set after its own setContentView.
		mMainTitleView = (TextView) findViewById(R.id.title_text);
		mMainTitleView.setText(getTitle());
		View back = findViewById(R.id.title_back);
		back.setVisibility(getIntent().getBooleanExtra("ExtraHasBack", false) ? View.VISIBLE : View.GONE);
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
}
