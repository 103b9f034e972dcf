/*
 * Login response: its id becomes the global user id, and realname is exposed.
 */
package tsou.lib.bean;

import tsou.lib.base.TsouBean;

public class UserInfoBean extends TsouBean {
	private static final long serialVersionUID = 1L;
	private String realname;

	public String getRealname() {
		return realname;
	}
}
