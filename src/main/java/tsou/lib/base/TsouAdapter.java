/*
 * List adapter base for beans. Each row inflates type_metro_item and shows the bean's logo and
 * title. Tapping the image opens the bean's content page through Skip, using the adapter's type.
 * refresh swaps in a new list and notifies observers.
 */
package tsou.lib.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import tsou.lib.R;
import tsou.lib.util.Skip;
import tsou.widget.XImageView;

/**
 * 列表适配器的基类：默认显示图片与标题，点击打开内容页
 */
public class TsouAdapter<T extends TsouBean> extends BaseAdapter implements View.OnClickListener {
	protected Context mContext;
	protected String mType;
	protected String mTypeID;
	/**
	 * Held by reference and not copied, so a caller that edits its list changes what is shown,
	 * though the list view redraws only after a notify.
	 */
	private List<T> mList;

	public TsouAdapter(Context context, List<T> list) {
		mContext = context;
		mList = list;
	}

	public TsouAdapter(Context context) {
		this(context, new ArrayList<T>());
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public T getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids change when the list is refreshed.
		return position;
	}

	public void refresh(List<T> list) {
		mList = list;
		notifyDataSetChanged();
	}

	/**
	 * Returns this for chaining after construction; the type set here becomes the type parameter
	 * of the content URL on click.
	 */
	public TsouAdapter<T> setType(String type, String typeId) {
		mType = type;
		mTypeID = typeId;
		return this;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row keeps its child views, and only the bean-specific content below is reset
		// each time.
		if (convertView == null) {
			convertView = View.inflate(mContext, R.layout.type_metro_item, null);
		}
		T bean = getItem(position);
		XImageView iv = (XImageView) convertView.findViewById(R.id.user_defined_iv);
		iv.setImageURL(bean.getLogo());
		// The bean is stored in the image's tag, so the one shared click listener knows which item
		// was tapped.
		iv.setTag(bean);
		iv.setOnClickListener(this);
		((TextView) convertView.findViewById(R.id.user_defined_tv)).setText(bean.getTitle());
		return convertView;
	}

	@Override
	public void onClick(View v) {
		new Skip(mContext).skipToContentActivity(mType, mTypeID, (TsouBean) v.getTag());
	}
}
