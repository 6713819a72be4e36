/*
 * Pairs a class with one of its bean properties and the matching declared field; EntitySqlTest
 * reads the primary key's Field from such a pair.
 */
package com.alrato.core.framework.dao.impl;

import java.beans.PropertyDescriptor;
import java.lang.reflect.Field;

/**
 * 实体类的属性与域的对应
 */
public class FieldPair {

	private Class<?> cla;

	private PropertyDescriptor pd;

	private Field field;

	public void setCla(Class<?> cla) {
		this.cla = cla;
	}

	public void setPd(PropertyDescriptor pd) {
		this.pd = pd;
	}

	public Field getField() {
		return field;
	}

	public void setField(Field field) {
		this.field = field;
	}
}
