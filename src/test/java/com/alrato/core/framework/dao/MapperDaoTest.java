/*
 * Loads mapper XML files from two packages and checks their namespaces and how mapper logging is
 * wired. It then runs a DAO against an in-memory H2 database, once with only a session factory and
 * once with an added RWSqlSessionTemplate. Finally it checks that a DAO with neither is refused
 * during property checks.
 */
package com.alrato.core.framework.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.alrato.core.framework.dao.mybatis.LoggerUtil;
import com.alrato.core.framework.dao.mybatis.MapperUtil;
import com.alrato.core.framework.dao.mybatis.dataBaseSharing.template.RWSqlSessionTemplate;
import com.alrato.core.framework.dao.mybatis.dataBaseSharing.template.SqlSessionDaoSupport;

import java.util.HashMap;
import java.util.Map;

import javax.sql.DataSource;

import org.apache.ibatis.session.SqlSessionFactory;
import org.apache.log4j.Logger;
import org.junit.Test;
import org.mybatis.spring.SqlSessionFactoryBean;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.core.io.Resource;
import org.springframework.jdbc.datasource.DriverManagerDataSource;

public class MapperDaoTest {

	/**
	 * Two packages in one comma-separated string, with a space after the comma that mutilScan has
	 * to accept.
	 */
	private static final String PACKAGES = "com.alrato.core.framework.dao.mapper, com.alrato.core.framework.dao.other";

	public static class OrderDao extends SqlSessionDaoSupport {
		/**
		 * Creates the table, inserts one row and reads its number back, all through statements in
		 * the OrderMapper namespace.
		 */
		public String saveAndRead(int id, String number) {
			getSqlSession().update("com.alrato.core.framework.dao.OrderMapper.create");
			Map<String, Object> order = new HashMap<String, Object>();
			order.put("id", id);
			order.put("number", number);
			getSqlSession().insert("com.alrato.core.framework.dao.OrderMapper.insert", order);
			return getSqlSession().selectOne("com.alrato.core.framework.dao.OrderMapper.number", id);
		}
	}

	@Configuration
	public static class FactoryOnly {
		@Bean
		public DataSource dataSource() {
			// DB_CLOSE_DELAY=-1 keeps the named in-memory database alive after a connection
			// closes, so the table created by one statement is still there for the next.
			return new DriverManagerDataSource("jdbc:h2:mem:dao;DB_CLOSE_DELAY=-1");
		}

		@Bean
		public SqlSessionFactoryBean sqlSessionFactory() {
			SqlSessionFactoryBean factory = new SqlSessionFactoryBean();
			factory.setDataSource(dataSource());
			// Mapper files from both packages are loaded into one factory.
			factory.setMapperLocations(MapperUtil.mutilScan(PACKAGES));
			return factory;
		}

		@Bean
		public OrderDao orderDao() {
			return new OrderDao();
		}
	}

	@Configuration
	public static class WithTemplate extends FactoryOnly {
		@Bean
		public RWSqlSessionTemplate template(SqlSessionFactory factory) {
			return new RWSqlSessionTemplate(factory);
		}
	}

	@Test
	public void scanFindsMapperFilesAndTheirNamespaces() throws Exception {
		Resource[] mappers = MapperUtil.mutilScan(PACKAGES);
		// One mapper file per package, returned with OrderMapper first and Other second.
		assertEquals(2, mappers.length);
		assertEquals("OrderMapper.mapper.xml", mappers[0].getFilename());
		assertEquals("Other.mapper.xml", mappers[1].getFilename());
		// The namespace comes from the mapper file itself, not from the package where the file was
		// found.
		assertEquals("com.alrato.core.framework.dao.Other", MapperUtil.getNamespace(mappers[1]));

		// Afterwards, the logger named by the mapper's namespace shares the level and the sql
		// appender of sqlLog, so that mapper's statement logs go to the same place.
		LoggerUtil.addLogger(mappers[1]);
		Logger sqlLog = Logger.getLogger("sqlLog");
		Logger logger = Logger.getLogger("com.alrato.core.framework.dao.Other");
		assertEquals(sqlLog.getLevel(), logger.getLevel());
		assertSame(sqlLog.getAppender("sql"), logger.getAppender("sql"));
	}

	@Test
	public void daoRunsMappedStatements() throws Exception {
		try (AnnotationConfigApplicationContext context = new AnnotationConfigApplicationContext(FactoryOnly.class)) {
			OrderDao dao = context.getBean(OrderDao.class);
			assertEquals("A-1", dao.saveAndRead(1, "A-1"));
		}
		try (AnnotationConfigApplicationContext context = new AnnotationConfigApplicationContext(WithTemplate.class)) {
			OrderDao dao = context.getBean(OrderDao.class);
			// With a template bean present, the DAO uses that very template as its session.
			assertSame(context.getBean(RWSqlSessionTemplate.class), dao.getSqlSession());
			assertEquals("B-2", dao.saveAndRead(2, "B-2"));
		}
	}

	@Test
	public void daoWithoutSessionIsRefused() throws Exception {
		try {
			// Called outside any context, so no factory or template was set and the check rejects
			// the DAO.
			new OrderDao().afterPropertiesSet();
			fail();
		} catch (IllegalArgumentException e) {
			assertTrue(e.getMessage().contains("'sqlSessionFactory' or 'sqlSessionTemplate'"));
		}
	}
}
