package com.alrato.core.common.entity;

import java.io.Serializable;

/**
 * 实体基类
 */
public abstract class AbstractEntity implements Serializable {

	private static final long serialVersionUID = -3325226553389618465L;

	/**
	 * 设置实体的主键
	 * @param id 主键
	 */
	public abstract void setId(Integer id);

	/**
	 * 列出实体域时跳过的属性名，默认跳过每个bean都有的class属性
	 * @return 跳过的属性名
	 */
	public String[] escap() {
		// Every bean has a class property from getClass, so it is skipped by default. An override
		// replaces the whole array.
		return new String[] { "class" };
	}
}
