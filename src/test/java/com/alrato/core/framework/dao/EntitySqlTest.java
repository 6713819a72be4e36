/*
 * Registers a sample entity with every EntityRepositries repository and checks what each one
 * records: columns, id, shard keys, table and transient fields. It also checks that classes
 * lacking Table or Id are refused. It then drives SQLConver, whose placeholders resolve through
 * those repositories and through ShardConfigHolder. Registrations in the static repositories and
 * the singleton holder persist across tests.
 */
package com.alrato.core.framework.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.alrato.core.common.entity.AbstractEntity;
import com.alrato.core.framework.annotations.SubmeterKey;
import com.alrato.core.framework.dao.impl.FieldPair;
import com.alrato.core.framework.dao.mybatis.submeter.builder.ShardConfigHolder;
import com.alrato.core.framework.dao.mybatis.submeter.converter.SQLConver;
import com.alrato.core.framework.dao.mybatis.submeter.strategy.impl.NoShardStrategy;
import com.alrato.core.framework.dao.repository.EntityRepositries;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.persistence.Column;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

import org.junit.BeforeClass;
import org.junit.Test;

public class EntitySqlTest {

	/**
	 * Sample entity: id is the key, number and amount are columns, region and year are shard keys,
	 * and note is excluded.
	 */
	@Table(name = "t_order")
	public static class Order extends AbstractEntity {
		private static final long serialVersionUID = 1L;
		@Id
		private Integer id;
		@Column(name = "order_no")
		private String number;
		@Column
		private int amount;
		@SubmeterKey
		private String region;
		@SubmeterKey
		private int year;
		@Transient
		private String note;

		public Integer getId() {
			return id;
		}

		@Override
		public void setId(Integer id) {
			this.id = id;
		}
	}

	/**
	 * Gives this test class an Id field but no Table annotation, so registering it fails on the
	 * table check.
	 */
	@Id
	private Integer notAnEntity;

	/**
	 * Shorthand for reading one repository's entry by key; extra objs reach getValue, which the
	 * prime key lookup needs for an instance.
	 */
	private static Object value(EntityRepositries repository, Object key, Object... objs) {
		return repository.getRepository().getValue(key, objs);
	}

	/**
	 * Runs once before any test, because every lookup below reads from the static repositories
	 * that this call fills.
	 */
	@BeforeClass
	public static void register() {
		EntityRepositries.addToAll(Order.class);
	}

	@Test
	public void repositoriesDescribeTheEntity() {
		Map<String, String> columns = new HashMap<String, String>();
		columns.put("number", "order_no");
		columns.put("amount", "amount");
		// Only Column fields appear, keyed by field name; a Column without a name keeps the field
		// name, so amount maps to amount.
		assertEquals(columns, value(EntityRepositries.ActualColumnNameRepository, Order.class));
		assertEquals("id", value(EntityRepositries.IdNameRepository, Order.class));
		assertEquals(Arrays.asList("region", "year"), value(EntityRepositries.SubmeterKeyRepository, Order.class));
		assertEquals("t_order", value(EntityRepositries.ClassTableRepository, Order.class));
		assertSame(Order.class, value(EntityRepositries.TableToClassRepository, "t_order"));
		assertEquals(Collections.singleton("note"), value(EntityRepositries.TransientKeyRepository, Order.class));
		// The simple name Order is the key that the @[Order] placeholder looks up.
		assertSame(Order.class, value(EntityRepositries.SimpelNameToClassRepository, "Order"));
	}

	@Test
	public void classesWithoutTableOrIdAreRefused() {
		try {
			EntityRepositries.addToAll(EntitySqlTest.class);
			fail();
		} catch (RuntimeException e) {
			assertTrue(e.getMessage().startsWith("实体类中不能没有Table注解"));
		}
		// Object has neither Table nor Id, yet the Id message appears, so the Id check runs before
		// the Table check.
		try {
			EntityRepositries.addToAll(Object.class);
			fail();
		} catch (RuntimeException e) {
			assertTrue(e.getMessage().startsWith("实体类没有Id注解"));
		}
	}

	@Test
	public void primeKeyIsTheIdFieldAndIsKept() throws Exception {
		Order order = new Order();
		FieldPair pair = (FieldPair) value(EntityRepositries.PrimeKeyRepository, Order.class, order);
		assertEquals(Order.class.getDeclaredField("id"), pair.getField());
		// Another instance gives back the same FieldPair, so the pair is kept per class and not
		// built per object.
		assertSame(pair, value(EntityRepositries.PrimeKeyRepository, Order.class, new Order()));
	}

	@Test
	public void placeholdersBecomeTableNamesThroughTheStrategy() throws Exception {
		SQLConver conver = new SQLConver();
		Map<String, String> params = new HashMap<String, String>();
		params.put("region", "eu");
		params.put("year", "2020");
		// @[Order] names an entity by simple name, and @`t_order` names a table directly; both
		// resolve to the entity's table.
		String sql = "select * from @[Order] o join @`t_order` p on o.id = p.id";
		// Before any strategy is registered, the plain table name is used.
		assertEquals("select * from t_order o join t_order p on o.id = p.id", conver.parse(sql, params));
		ShardConfigHolder.getInstance().register("Order", new NoShardStrategy());
		assertEquals("select * from t_order o join t_order p on o.id = p.id", conver.parse(sql, params));
		// The strategy receives the table, the shard key names in SubmeterKey order and the
		// params: region eu and year 2020 give t_order_eu_2020.
		ShardConfigHolder.getInstance().register("Order", (table, keys, map) -> table + "_" + map.get(keys.get(0)) + "_" + map.get(keys.get(1)));
		// Both placeholder forms pick up the strategy, including the one that names the table
		// directly.
		assertEquals("select * from t_order_eu_2020 o join t_order_eu_2020 p on o.id = p.id", conver.parse(sql, params));
	}

	@Test
	public void escapedUnclosedAndUnknownPlaceholders() throws Exception {
		SQLConver conver = new SQLConver();
		// A backslash before @ keeps the placeholder literal and drops the backslash.
		assertEquals("select * from @[Order] where a = 1", conver.parse("select * from \\@[Order] where a = 1", null));
		// An unclosed bracket at the end is left as written.
		assertEquals("select * from @[Order", conver.parse("select * from @[Order", null));
		try {
			// An @ that is not followed by a placeholder opener is rejected, even inside a quoted
			// SQL string.
			conver.parse("select * from t where mail = 'a@b'", null);
			fail();
		} catch (Exception e) {
			assertTrue(e.getMessage().startsWith("书写的sql有误"));
		}
	}
}
