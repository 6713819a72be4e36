/*
 * Records, per entity class, the name of its @Id field, and rejects classes that have none.
 */
package com.alrato.core.framework.dao.repository;

import java.lang.reflect.Field;
import java.util.HashMap;

import javax.persistence.Id;

/**
 * 用于存放id字段名称
 */
public class IdNameRepository extends HashMap<Class<?>, String> implements EntityRepository<Class<?>, String> {

	private static final long serialVersionUID = -5150229385771852052L;

	@Override
	public void add(Class<?> clazz) {
		boolean finded = false;
		Field[] fields = clazz.getDeclaredFields();
		// The break keeps only the first @Id field found; getDeclaredFields returns fields in no
		// guaranteed order.
		for (Field field : fields) {
			Id idAnn = field.getAnnotation(Id.class);
			if (idAnn != null) {
				String idName = field.getName();
				super.put(clazz, idName);
				finded = true;
				break;
			}
		}
		// Thrown only after the whole scan finds no @Id, and nothing is stored for the class.
		if (!finded) throw new RuntimeException("实体类没有Id注解" + clazz.getName());
	}

	@Override
	public String getValue(Class<?> key, Object... obj) {
		return super.get(key);
	}

}
