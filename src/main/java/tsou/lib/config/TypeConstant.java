/*
 * Channel type strings compared with ChannelBean.getType to choose both the view and the data
 * class.
 */
package tsou.lib.config;

/**
 * 栏目类型
 */
public class TypeConstant {
	public static final String NEWS = "news";
	// 子栏目
	public static final String LINE = "line";
	public static final String GROUP = "group";
	public static final String ID_2 = "2";
}
