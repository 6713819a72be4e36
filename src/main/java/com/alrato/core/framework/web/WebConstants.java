package com.alrato.core.framework.web;

/**
 * 系统内异常、错误
 * 
 */
@Deprecated
public class WebConstants {
	/**
	 * 表示403页面的code值
	 */
	public final static String forbidenCode = "403";
	/**
	 * 表示404页面的code值
	 */
	public final static String pathNotFoundCode = "404";
	/**
	 * 表示404页面的code值Int型
	 */
	public final static int pathNotFoundCodeInt = 404;
	/**
	 * 表示500页面的code值
	 */
	public final static String sysErrorCode = "500";
	/**
	 * 表示500页面的code值Int型
	 */
	public final static int sysErrorCodeInt = 500;
	/**
	 * 获取转发页面的map下Referer（http Header）
	 */
	public final static String Referer = "Referer";
	/**
	 * 获取errorMessage的key值
	 */
	public final static String errorMes = "eMsg";
}
