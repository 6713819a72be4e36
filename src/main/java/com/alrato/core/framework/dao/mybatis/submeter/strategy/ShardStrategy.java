package com.alrato.core.framework.dao.mybatis.submeter.strategy;

import java.util.List;
import java.util.Map;

/**
 *   分表策略
 *
 *   mybatis会根据入参调用此方法获取目标表名称
 *   如果不是分表实体，返回父表名称
 */
public interface ShardStrategy {

    /**
     * @param tableName 父表名称
     * @param keyString     分表字段名称
     * @param paramsMap 入参
     * @throws Exception    根据分表策略找不到分表关键字时抛出异常
     */
	String getTargetTableName(String tableName, List<String> keyString, Map<String, String> paramsMap) throws Exception;
	
}
