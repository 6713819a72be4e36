package com.alrato.core.common.util;

import com.alrato.core.common.exception.ExceptionMes;
import com.alrato.core.common.exception.SSException;
import com.alrato.core.common.log.LogClerk;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.apache.commons.io.FileUtils;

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
		try (InputStream in = FileUtils.openInputStream(file)) {
			MessageDigest digest = MessageDigest.getInstance("MD5");
			byte[] buffer = new byte[8192];
			for (int n = in.read(buffer); n != -1; n = in.read(buffer)) {
				digest.update(buffer, 0, n);
			}
			StringBuilder hex = new StringBuilder();
			for (byte b : digest.digest()) {
				hex.append(String.format("%02x", b));
			}
			return hex.toString();
		} catch (IOException | NoSuchAlgorithmException e) {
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
			FileUtils.copyFile(src, target);
			return true;
		} catch (IOException e) {
			LogClerk.errLog.error(e);
			return false;
		}
	}
}
