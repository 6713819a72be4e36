/*
 * A fixed set of error messages; each constant holds the text that an SSException reports.
 */
package com.alrato.core.common.exception;

/**
 * 异常信息
 */
public enum ExceptionMes {
	SYSEXCEPTION("系统异常"),
	IMAGEDEALEXCEPTION("图片处理异常");

	private String message;

	ExceptionMes(String message) {
		this.message = message;
	}

	public String getMessage() {
		return message;
	}
}
