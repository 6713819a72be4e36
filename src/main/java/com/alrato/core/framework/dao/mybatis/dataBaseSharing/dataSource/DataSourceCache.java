/*
 * Holds two class-wide lists of DataSource, one for writes and one for reads. The getters are
 * instance methods but return the static lists, so every instance sees the same data, and a static
 * setter replaces it for all of them.
 */
package com.alrato.core.framework.dao.mybatis.dataBaseSharing.dataSource;

import java.util.ArrayList;

import javax.sql.DataSource;

/**
 * <p>
 * 用来缓存dataSource的 数据源
 * <p>
 */
public class DataSourceCache {
	private static ArrayList<DataSource> writeDataSource = new ArrayList<DataSource>(4);
	private static ArrayList<DataSource> readDataSource = new ArrayList<DataSource>(4);

	public ArrayList<DataSource> getWriteDataSource() {
		return writeDataSource;
	}

	public static void setWriteDataSource(ArrayList<DataSource> writeDataSource) {
		DataSourceCache.writeDataSource = writeDataSource;
	}

	public ArrayList<DataSource> getReadDataSource() {
		return readDataSource;
	}

	public static void setReadDataSource(ArrayList<DataSource> readDataSource) {
		DataSourceCache.readDataSource = readDataSource;
	}

	public static DataSourceCache defaultCache(){
		DataSourceCache defaultCache = new DataSourceCache();

		// Both lists are replaced with new empty ones, which also affects any other instance
		// already in use.
		setReadDataSource(new ArrayList<DataSource>());
		setWriteDataSource(new ArrayList<DataSource>());
		return defaultCache;
	}

}
