package com.alrato.core.framework.dao.mybatis.submeter.converter;

import java.util.List;
import java.util.Map;

/**
 * <p>
 * sql转换接口
 * <p>
 */
public interface SqlConverter {
	/**
	 * 获取最终生成的sql语句（sql语句主要包含对表名的占位符的转换工作）
	 * @param text 配置中的模板sql语句
	 * @param paramsMap 需要替换的参数 可能是多个 使用Map传入 
	 * @return
	 * @throws Exception
	 */
	public String parse(String text, Map<String, String> paramsMap) throws Exception;
	
	/**
	 * 获取原始表名的目标表名
	 * @param entityClass 实体类
	 * @param tableName 配置的原生表名
	 * @param keyString 分表键
	 * @param paramsMap 参数 可能是多个
	 * @return
	 * @throws Exception
	 */
	public String convertTableName(Class<?> entityClass, String tableName, List<String> keyString, Map<String, String> paramsMap)
			throws Exception;
}
