/*
 * News item that adds iid to the shared fields, used for "news" content.
 */
package tsou.lib.bean;

import tsou.lib.base.TsouBean;

public class NewsListBean extends TsouBean {
	private static final long serialVersionUID = 1L;
	private String iid;

	public String getIid() {
		return iid;
	}
}
