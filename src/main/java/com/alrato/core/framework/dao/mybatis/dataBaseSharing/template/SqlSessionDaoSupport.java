package com.alrato.core.framework.dao.mybatis.dataBaseSharing.template;

import org.apache.ibatis.session.SqlSession;
import org.apache.ibatis.session.SqlSessionFactory;
import org.mybatis.spring.SqlSessionTemplate;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.dao.support.DaoSupport;
import org.springframework.util.Assert;

/**
 * <p>
 * 定制的SqlSessionDaoSupport 没有使用默认的提供的SqlSession,而是换成了自己的RWSqlSessionTemplate
 * 其余的功能基本是一致的
 *
 * <p/>
 */
public abstract class SqlSessionDaoSupport extends DaoSupport {
	/**
	 * Holds either a SqlSessionTemplate built from the factory or the injected
	 * RWSqlSessionTemplate.
	 */
	private SqlSession sqlSession;

	private boolean externalSqlSession;

	/**
	 * Set MyBatis SqlSessionFactory to be used by this DAO. Will be used to
	 * create SqlSessions inside the DAO.
	 * 
	 * <p>
	 * 设置由DAO使用的MyBatis的SqlSessionFacory。将会被用于DAO的SqlSession
	 *
	 * @see SqlSessionTemplate#SqlSessionTemplate(SqlSessionFactory)
	 */
	@Autowired(required = false)
	public final void setSqlSessionFactory(SqlSessionFactory sqlSessionFactory) {
		// An injected RWSqlSessionTemplate wins: once setSqlSessionTemplate has run, a later
		// factory injection leaves it in place. If the factory arrives first, the template still
		// overwrites it.
		if (!this.externalSqlSession) {
			this.sqlSession = new SqlSessionTemplate(sqlSessionFactory);
		}
	}

	/**
	 * Set the MyBatis SqlSessionTemplate to be used by this DAO. Will be used
	 * as SqlSession to perform persistence operations on.
	 * <p>
	 * 设置被DAO使用的RWSqlSessionTemplate, 将持久层操作这会用到它
	 *
	 * @param sqlSessionTemplate
	 *            Thread-safe SqlSessionTemplate proxy that integrates with
	 *            Spring-managed transactions
	 */
	@Autowired(required = false)
	public final void setSqlSessionTemplate(RWSqlSessionTemplate sqlSessionTemplate) {
		this.sqlSession = sqlSessionTemplate;
		this.externalSqlSession = true;
	}

	/**
	 * Users should use this method to get a SqlSession to call its statement
	 * methods This is SqlSession is managed by spring. Users should not
	 * commit/rollback/close it because it will be automatically done.
	 * 
	 * @return Spring managed thread safe SqlSession
	 */
	public final SqlSession getSqlSession() {
		return this.sqlSession;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected void checkDaoConfig() {
		// Fails startup when neither setter was called, since both are optional autowires.
		Assert.notNull(this.sqlSession, "Property 'sqlSessionFactory' or 'sqlSessionTemplate' are required");
	}

}
