/*
 * Collects per entity class the set of declared field names marked @Transient, so duplicates
 * cannot occur.
 */
package com.alrato.core.framework.dao.repository;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import javax.persistence.Transient;

/**
 * 用于获取实体上标注多个Transient字段
 */
public class TransientKeyRepository extends HashMap<Class<?>, Set<String>> implements EntityRepository<Class<?>, Set<String>> {

	private static final long serialVersionUID = 8509546930533480851L;

	@Override
	public void add(Class<?> clazz) {
		// Only fields declared on the class itself are checked; @Transient fields inherited from a
		// superclass are not listed.
		Field[] fields = clazz.getDeclaredFields();
		Set<String> transientList = new HashSet<String>();
		for (Field field : fields) {
			Transient transientAnn = field.getAnnotation(Transient.class);
			if (transientAnn != null) {
				String columnName = field.getName();
				transientList.add(columnName);
			}
		}
		// Classes with no @Transient field get no entry, so getValue returns null rather than an
		// empty set.
		if (transientList != null && transientList.size() > 0) {
			super.put(clazz, transientList);
		}
	}

	@Override
	public Set<String> getValue(Class<?> key, Object... obj) {
		return super.get(key);
	}

}
