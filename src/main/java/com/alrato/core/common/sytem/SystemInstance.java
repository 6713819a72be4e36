/*
 * An eagerly built singleton that reads system.properties from the classpath once, when the class
 * loads. If the file is missing, the properties stay empty and every lookup returns its default.
 */
package com.alrato.core.common.sytem;

import java.io.IOException;
import java.io.InputStream;

/**
 * 系统配置的唯一实例，读取类路径下的 system.properties，没有该文件时全部取默认值
 */
public class SystemInstance extends AbstractSystemInstance {

	private static final SystemInstance instance = new SystemInstance();

	private SystemInstance() {
		try (InputStream in = SystemInstance.class.getClassLoader().getResourceAsStream("system.properties")) {
			if (in != null) {
				properties.load(in);
			}
		} catch (IOException e) {
			// A read failure surfaces as an unchecked error during class initialization.
			throw new RuntimeException(e);
		}
	}

	public static SystemInstance getIntance() {
		return instance;
	}
}
