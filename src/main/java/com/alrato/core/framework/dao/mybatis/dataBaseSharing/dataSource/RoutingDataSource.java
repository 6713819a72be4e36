/*
 * Keeps a data source key per thread: setKey stores it for the calling thread, getKey reads it
 * back, and clear removes it, so a reused thread does not keep the previous caller's key.
 */
package com.alrato.core.framework.dao.mybatis.dataBaseSharing.dataSource;

import java.sql.SQLFeatureNotSupportedException;
import java.util.logging.Logger;

import org.springframework.core.NamedThreadLocal;

/**
 * <p>
 * 多数据源路由器,采用threadlocal来存取当前线程所对应的dataSource的key
 * 每次调用该类后,必须调用clear
 * <p>
 */
public class RoutingDataSource{
	//存储dataSource的key的线程本地变量
	private NamedThreadLocal<String> keys = new NamedThreadLocal<String>("routingdatasource's key");

	public Logger getParentLogger() throws SQLFeatureNotSupportedException {
		return null;
	}

	/**
	 * 在事务开始前,将key缓存,供后续dataSource使用
	 * @param key 每个dataSource的key将被作为每个datasource的唯一标识符
	 */
	public void setKey(String key){
		this.keys.set(key);
	}

	/**
	 * 获取当前线程所缓存key
	 * @return 事务所用到的dataSource所对应的key
	 */
	public String getKey(){
		// Returns null if this thread never set a key or has called clear since.
		return this.keys.get();
	}

	/**
	 * 清除keys
	 */
	public void clear(){
		this.keys.remove();
	}
}
