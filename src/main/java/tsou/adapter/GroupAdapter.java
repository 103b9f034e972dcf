/*
 * An image-item adapter that adds nothing to its base's row layout or click handling.
 */
package tsou.adapter;

import android.content.Context;

import tsou.lib.base.TsouAdapter;
import tsou.lib.bean.ImageListBean;

public class GroupAdapter extends TsouAdapter<ImageListBean> {
	public GroupAdapter(Context context) {
		super(context);
	}
}
