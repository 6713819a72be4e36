/*
 * File helpers that log IO failures to errLog. md5 turns a failure into an SSException with the
 * system message, while copyFile reports it as false.
 */
package com.alrato.core.common.util;

import com.alrato.core.common.exception.ExceptionMes;
import com.alrato.core.common.exception.SSException;
import com.alrato.core.common.log.LogClerk;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import org.apache.commons.io.FileUtils;
import org.springframework.util.DigestUtils;

/**
 * 通用工具类
 */
public class CommonUtil {

	/**
	 * 计算文件内容的md5
	 * @param file 文件
	 * @return 小写十六进制的md5
	 * @throws SSException 文件无法读取时抛出
	 */
	public static String md5(File file) throws SSException {
		// try-with-resources closes the stream even when hashing throws.
		try (InputStream in = FileUtils.openInputStream(file)) {
			return DigestUtils.md5DigestAsHex(in);
		} catch (IOException e) {
			LogClerk.errLog.error(e);
			throw SSException.get(ExceptionMes.SYSEXCEPTION);
		}
	}

	/**
	 * 复制文件
	 * @param src 源文件
	 * @param target 目标文件
	 * @return 复制成功为true
	 */
	public static boolean copyFile(File src, File target) {
		try {
			// Creates any missing parent folders of target and overwrites an existing target file.
			FileUtils.copyFile(src, target);
			return true;
		} catch (IOException e) {
			LogClerk.errLog.error(e);
			return false;
		}
	}
}
