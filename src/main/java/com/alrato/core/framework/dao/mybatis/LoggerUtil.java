/*
 * Copies the level and appenders that the log4j logger named sqlLog has when this class loads onto
 * a logger created for a MyBatis mapper namespace, so statements logged under that namespace go to
 * the same outputs at the same level. One entry point reads the namespace from a mapper XML
 * resource through MapperUtil, and the other takes it directly. Both then apply the same steps.
 */
package com.alrato.core.framework.dao.mybatis;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.log4j.Appender;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.springframework.core.io.Resource;

public class LoggerUtil {

	/** 级别 */
	private static Level level;

	/** 输出 */
	private static List<Appender> appenders;
	/** 委托logger 被代理的logger */
	private static final String DELEGATE_LOGGER_NAME = "sqlLog";
	/** cache 已添加的logger  */
	private static Map<String, Integer> loggerMap = new ConcurrentHashMap<String, Integer>();

	static{
		Logger mybatisLog = Logger.getLogger(DELEGATE_LOGGER_NAME);
		// getLevel returns only a level set on sqlLog itself and may be null, in which case each
		// new logger also gets a null level and inherits its parent's.
		level = mybatisLog.getLevel();
		Enumeration allAppender = mybatisLog.getAllAppenders();
		if(appenders == null){
			appenders = new ArrayList<Appender>();
		}
		while(allAppender.hasMoreElements()){
			appenders.add((Appender) allAppender.nextElement());
		}
	}
	/**
	 * 使用被MyBatis 代理 出错时会有错误的堆栈信息输出 便于做程序错误日志收集
	 * */
	public static void addLogger (Resource mapper){
		String namespace = MapperUtil.getNamespace(mapper);
		if(namespace != null && !"".equals(namespace)){
			// The package part is everything before the last dot, e.g. a.b.UserMapper gives a.b; a
			// namespace with no dot makes lastIndexOf return -1 and substring throw
			// StringIndexOutOfBoundsException.
			String packageName = namespace.substring(0, namespace.lastIndexOf('.'));
			if(!loggerMap.containsKey(packageName)){
				Logger newLogger = Logger.getLogger(namespace);
				// With additivity on, events are also passed to ancestor loggers' appenders, not
				// only the ones copied below.
				newLogger.setAdditivity(true);
				newLogger.setLevel(level);

				// 设置输出路径
				for(Appender appender:appenders){
					newLogger.addAppender(appender);
				}
				loggerMap.put(namespace,1);
			}
		}
	}
	public static void addLogger(String namespace){
		if(namespace != null && !"".equals(namespace)){
			String packageName = namespace.substring(0, namespace.lastIndexOf('.'));
			if(!loggerMap.containsKey(packageName)){
				Logger newLogger = Logger.getLogger(namespace);
				newLogger.setAdditivity(true);
				newLogger.setLevel(level);
				// 设置输出路径
				for(Appender appender:appenders){
					newLogger.addAppender(appender);
				}
				loggerMap.put(namespace, 1);
			}
		}
	}
}
