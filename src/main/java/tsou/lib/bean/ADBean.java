/*
 * Ad item with only the shared fields; the carousel reads its logo and title.
 */
package tsou.lib.bean;

import tsou.lib.base.TsouBean;

public class ADBean extends TsouBean {
	private static final long serialVersionUID = 1L;
}
