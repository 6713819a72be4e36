package com.alrato.core.common.log;

import org.apache.log4j.Logger;

/**
 * 系统日志记录器，按用途分为系统输出、web日志和错误日志
 */
public class LogClerk {

	/** 系统输出日志 */
	public static final Logger sysout = Logger.getLogger("sysout");

	/** web日志 */
	public static final Logger webLog = Logger.getLogger("webLog");

	/** 错误日志 */
	public static final Logger errLog = Logger.getLogger("errLog");
}
