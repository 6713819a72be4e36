package com.alrato.core.common.sytem;

import java.util.Properties;

/**
 * 系统配置
 */
public abstract class AbstractSystemInstance {

	protected Properties properties = new Properties();

	/**
	 * 获取配置值
	 * @param key 键
	 * @param defaultValue 未配置时的默认值
	 * @return 配置值，未配置时为默认值
	 */
	public String getPropertie(String key, String defaultValue) {
		// The default is returned only for an absent key. A key set to an empty value returns
		// empty.
		return properties.getProperty(key, defaultValue);
	}
}
