/*
 * Maps each class's simple name to the class. Two classes with the same simple name in different
 * packages share one key, and the last add wins.
 */
package com.alrato.core.framework.dao.repository;

import java.util.HashMap;

/**
 * 通过简单类名获取类
 */
public class SimpelNameToClassRepository extends HashMap<String, Class<?>> implements EntityRepository<String, Class<?>> {

	private static final long serialVersionUID = -5351654356650598799L;

	@Override
	public void add(Class<?> clazz) {
		String simpleName = clazz.getSimpleName();
		super.put(simpleName, clazz);
	}

	@Override
	public Class<?> getValue(String key, Object... obj) {
		return super.get(key);
	}

}
