/*
 * Finds and caches the FieldPair of an entity's @Id property on demand. add stores nothing;
 * getValue inspects the passed object on first request and stores the match. listField pairs each
 * bean property with the field of the same name declared on the class. It skips names returned by
 * an AbstractEntity's escap().
 */
package com.alrato.core.framework.dao.repository;

import com.alrato.core.common.entity.AbstractEntity;
import com.alrato.core.common.log.LogClerk;
import com.alrato.core.framework.dao.impl.FieldPair;

import java.beans.PropertyDescriptor;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import javax.persistence.Id;

import org.apache.commons.beanutils.PropertyUtils;

/**
 * 用于存放实体的主键属性
 */
public class PrimeKeyRepository extends ConcurrentHashMap<Class<?>, FieldPair> implements EntityRepository<Class<?>, FieldPair> {

	private static final long serialVersionUID = -7342230219633861028L;

	/** 主键在取值时按需记录 */
	@Override
	public void add(Class<?> cla) {}

	@Override
	public FieldPair getValue(Class<?> key, Object... objs) {
		// objs must hold the entity instance at index 0; an empty array throws
		// ArrayIndexOutOfBoundsException.
		Object obj = objs[0];
		Class<?> cla = obj.getClass();
		FieldPair value = super.get(key);
		if (value != null) return value;
		List<FieldPair> pairs = null;
		// Any reflection failure is logged and rethrown as a RuntimeException carrying the class
		// name.
		try {pairs = listField(obj.getClass(), obj);
		} catch (Exception e) {
			LogClerk.errLog.error(e);
			throw new RuntimeException("类（" + cla.getName() + "）获取域异常：" + e.getMessage());
		}
		for (FieldPair pair : pairs) {
			Field field = pair.getField();
			Id id = field.getAnnotation(Id.class);
			// When no property's field has @Id, null is returned and nothing is cached, so later
			// calls scan again.
			if (id != null) {value = pair;
				super.put(cla, value);//记录主键
				break;
			}
		}
		return value;
	}

	/**
	 * 获取该类所有的域
	 * @param cla 实体类
	 * @param obj 实体对象，为AbstractEntity时跳过其escap()中的属性
	 * @return 属性与域的对应列表
	 * @throws Exception 
	 */
	public List<FieldPair> listField(Class<?> cla, Object obj) throws Exception {
		List<FieldPair> fields = new ArrayList<FieldPair>();
		PropertyDescriptor[] tmpFields = PropertyUtils.getPropertyDescriptors(cla);
		String[] escaps = new String[0];
		if (obj instanceof AbstractEntity) escaps = ((AbstractEntity) obj).escap();
		boolean isEscap = false;
		for (PropertyDescriptor pd : tmpFields) {
			isEscap = false;
			// Names are compared exactly; e.g. escap() returning {"createTime"} drops the
			// createTime property.
			for (String escap : escaps)
				if (escap.equals(pd.getName())) isEscap = true;
			if (!isEscap) {
				FieldPair pair = new FieldPair();
				pair.setCla(cla);
				pair.setPd(pd);
				// Looks only at fields declared on cla itself. A property with no same-named field
				// there throws NoSuchFieldException to the caller.
				pair.setField(cla.getDeclaredField(pd.getName()));
				fields.add(pair);
			}
		}
		return fields;
	}

}
