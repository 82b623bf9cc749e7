/*
 * Abstract base for data access objects of one entity type, declaring insert, upsert, update and
 * delete in single-item and list forms.
 */
package lv.pasts.app.data.dao;

import java.util.List;

public abstract class BaseDao<T> {

	static final int SQLITE_MAX_VARIABLE_NUMBER = 999;

	public abstract void insert(T t);

	public abstract void insert(List<T> t);

	public abstract void upsert(T t);

	public abstract void upsert(List<T> t);

	public abstract void update(T t);

	public abstract void update(List<T> t);

	public abstract void delete(T t);

	/**
	 * Unlike the other list operations, the list delete is protected, so outside subclasses and
	 * this package only single-item delete is callable.
	 */
	protected abstract void delete(List<T> t);

}
