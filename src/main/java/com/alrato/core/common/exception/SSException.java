/*
 * A checked exception whose message always comes from an ExceptionMes constant, because the static
 * get factory is the only way to create one.
 */
package com.alrato.core.common.exception;

/**
 * 系统异常，携带其异常信息
 */
public class SSException extends Exception {

	private static final long serialVersionUID = 4367283905717045536L;

	private SSException(ExceptionMes exceptionMes) {
		super(exceptionMes.getMessage());
	}

	public static SSException get(ExceptionMes exceptionMes) {
		return new SSException(exceptionMes);
	}
}
