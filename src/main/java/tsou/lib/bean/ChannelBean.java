/*
 * Channel holding chid, which goes into list and sub-channel URLs, plus a type that picks its
 * view.
 */
package tsou.lib.bean;

import tsou.lib.base.TsouBean;

public class ChannelBean extends TsouBean {
	private static final long serialVersionUID = 1L;
	private String chid;
	// 栏目类型，见TypeConstant
	private String type;

	public String getChid() {
		return chid;
	}

	public String getType() {
		return type;
	}
}
