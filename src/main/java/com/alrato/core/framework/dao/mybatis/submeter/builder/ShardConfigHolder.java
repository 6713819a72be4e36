/*
 * A process-wide registry that maps an entity's simple class name to its ShardStrategy.
 * EntitySqlTest shows SQLConver picking up a registered strategy to turn table placeholders into
 * shard table names.
 */
package com.alrato.core.framework.dao.mybatis.submeter.builder;

import com.alrato.core.framework.dao.mybatis.submeter.strategy.ShardStrategy;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 分表策略配置，按实体简单类名保存各实体的分表策略
 */
public class ShardConfigHolder {

	private static final ShardConfigHolder instance = new ShardConfigHolder();

	/**
	 * ConcurrentHashMap allows registration and lookup from different threads, and it throws
	 * NullPointerException on a null name or strategy.
	 */
	private Map<String, ShardStrategy> strategies = new ConcurrentHashMap<String, ShardStrategy>();

	public static ShardConfigHolder getInstance() {
		return instance;
	}

	/**
	 * 注册实体的分表策略
	 * @param entitySimpleName 实体简单类名
	 * @param strategy 分表策略
	 */
	public void register(String entitySimpleName, ShardStrategy strategy) {
		// Registering again under the same name replaces the earlier strategy for all later
		// lookups.
		strategies.put(entitySimpleName, strategy);
	}

	/**
	 * @param entitySimpleName 实体简单类名
	 * @return 该实体的分表策略，未注册时为null
	 */
	public ShardStrategy getStrategy(String entitySimpleName) {
		return strategies.get(entitySimpleName);
	}
}
