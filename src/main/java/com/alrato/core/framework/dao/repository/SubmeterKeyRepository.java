/*
 * Records, per entity class, the names of its declared fields annotated with SubmeterKey, i.e. the
 * fields that mark how the entity is split across tables.
 */
package com.alrato.core.framework.dao.repository;

import com.alrato.core.framework.annotations.SubmeterKey;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 用户获取实体上标注多个分表字段
 */
public class SubmeterKeyRepository extends HashMap<Class<?>, List<String>> implements EntityRepository<Class<?>, List<String>>{

	private static final long serialVersionUID = 1013694662103733611L;

	@Override
	public void add(Class<?> cla) {
		// Only fields declared on the class itself are checked, not inherited ones.
		Field[] fields = cla.getDeclaredFields();
		List<String> submeterKeyList = new ArrayList<String>();
		for (Field field : fields) {
			SubmeterKey submeterKeyAnn = field.getAnnotation(SubmeterKey.class);
			if (submeterKeyAnn != null) {
				String submeterKey = field.getName();
				submeterKeyList.add(submeterKey);
			}
		}
		// A class with no such field gets no entry, so getValue returns null for it rather than an
		// empty list.
		if(null != submeterKeyList && submeterKeyList.size() > 0){
			super.put(cla, submeterKeyList);
		}
	}

	@Override
	public List<String> getValue(Class<?> key, Object... obj) {
		return super.get(key);
	}

}
