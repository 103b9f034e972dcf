/*
 * Common id, title and logo of server items, filled by Gson from matching JSON keys; it is
 * Serializable so beans can travel in intent extras.
 */
package tsou.lib.base;

import java.io.Serializable;

/**
 * 服务器数据的公共字段，字段名即JSON的键
 */
public class TsouBean implements Serializable {
	private static final long serialVersionUID = 1L;
	private String id;
	private String title;
	private String logo;

	public String getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public String getLogo() {
		return logo;
	}
}
