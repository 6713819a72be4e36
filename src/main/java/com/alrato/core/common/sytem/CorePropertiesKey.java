/*
 * Keys for core settings; getKey returns the property name to look up in system.properties.
 */
package com.alrato.core.common.sytem;

/**
 * system.properties 中核心配置的键
 */
public enum CorePropertiesKey {
	/** 系统编码 */
	Encode("encode");

	private String key;

	CorePropertiesKey(String key) {
		this.key = key;
	}

	public String getKey() {
		return key;
	}
}
