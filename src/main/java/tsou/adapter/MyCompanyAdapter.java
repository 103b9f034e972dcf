/*
 * Image-item adapter that relies fully on its base for row layout, images and click navigation.
 */
package tsou.adapter;

import android.content.Context;

import tsou.lib.base.TsouAdapter;
import tsou.lib.bean.ImageListBean;

public class MyCompanyAdapter extends TsouAdapter<ImageListBean> {
	public MyCompanyAdapter(Context context) {
		super(context);
	}
}
