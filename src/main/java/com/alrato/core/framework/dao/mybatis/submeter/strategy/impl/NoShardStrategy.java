/*
 * Routes every call to the parent table: whatever the key list and parameters, the table name
 * given is returned unchanged.
 */
package com.alrato.core.framework.dao.mybatis.submeter.strategy.impl;

import com.alrato.core.framework.dao.mybatis.submeter.strategy.ShardStrategy;

import java.util.List;
import java.util.Map;

public class NoShardStrategy implements ShardStrategy {

	/** 不分表 */
	@Override
	public String getTargetTableName(String tableName, List<String> keyString, Map<String, String> paramsMap) {
		// Never throws, even with null keys or parameters.
		return tableName;
	}

}
