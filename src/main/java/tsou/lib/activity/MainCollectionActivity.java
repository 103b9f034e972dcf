/*
 * Collection page: after the base sets up the title bar, the title text is replaced with the
 * intent's ExtraTitle string.
 */
package tsou.lib.activity;

import android.os.Bundle;

import tsou.lib.base.TsouActivity;

/**
 * 收藏；标题由 ExtraTitle 给出
 */
public class MainCollectionActivity extends TsouActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mMainTitleView.setText(getIntent().getStringExtra("ExtraTitle"));
	}
}
