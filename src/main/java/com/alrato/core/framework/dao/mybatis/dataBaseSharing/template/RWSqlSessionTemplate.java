/*
 * A SqlSessionTemplate built from a session factory; MapperDaoTest registers one as a bean, and
 * SqlSessionDaoSupport then uses it as its session.
 */
package com.alrato.core.framework.dao.mybatis.dataBaseSharing.template;

import org.apache.ibatis.session.SqlSessionFactory;
import org.mybatis.spring.SqlSessionTemplate;

/**
 * <p>
 * 供SqlSessionDaoSupport使用的SqlSessionTemplate
 * <p>
 */
public class RWSqlSessionTemplate extends SqlSessionTemplate {

	public RWSqlSessionTemplate(SqlSessionFactory sqlSessionFactory) {
		super(sqlSessionFactory);
	}
}
