/*
 * Common contract of the entity metadata caches: add registers a class, and getValue looks it up.
 */
package com.alrato.core.framework.dao.repository;

import java.util.Set;

public interface EntityRepository<K, V> {

	public abstract void add(Class<?> clazz);
	
	public abstract V getValue(K key, Object... obj);
	
	public abstract Set<K> keySet();
}
