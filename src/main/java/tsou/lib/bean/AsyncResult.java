/*
 * Listener payload holding a parsed list, a single item and a type tag.
 */
package tsou.lib.bean;

import java.util.List;

/**
 * 异步加载的结果
 */
public class AsyncResult<T> {
	public enum ResultType {
		SUCCESS, FAIL
	}

	public List<T> list;
	public T t;
	// 数据所属的栏目类型
	public String msg;
}
