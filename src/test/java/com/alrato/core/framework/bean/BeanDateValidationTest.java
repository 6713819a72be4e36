/*
 * Covers three parts of the bean package. The AlratoCheck rules are run through a real Bean
 * Validation validator, and UtilDateConvert is checked against a list of date patterns.
 * SpringManager lookups are checked against an XML context loaded by classpath path or relative to
 * a class.
 */
package com.alrato.core.framework.bean;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.alrato.core.framework.annotations.validator.constraints.AlratoCheck;
import com.alrato.core.framework.annotations.validator.constraints.Strage;

import java.text.SimpleDateFormat;
import java.util.Date;

import javax.validation.Validation;
import javax.validation.Validator;

import org.junit.Test;

public class BeanDateValidationTest {

	/**
	 * Each field carries one rule, so validateValue can test a single rule on its own by field
	 * name.
	 */
	public static class Form {
		@AlratoCheck(strage = Strage.ISDATE)
		String day;
		@AlratoCheck(strage = Strage.ISTELEPHONE)
		String phone;
		@AlratoCheck(strage = Strage.ISIMAG)
		String picture;
		@AlratoCheck(strage = Strage.NOTNULL)
		String name;
	}

	/**
	 * Built once and shared; the default factory finds AlratoCheckValidator through the constraint
	 * annotation.
	 */
	private static final Validator validator = Validation.buildDefaultValidatorFactory().getValidator();

	/**
	 * Checks a candidate value against one property's constraints without building a Form; an
	 * empty violation set means the value passes.
	 */
	private static boolean valid(String field, String value) {
		return validator.validateValue(Form.class, field, value).isEmpty();
	}

	@Test
	public void eachStrageAcceptsItsValueAndRejectsOthers() {
		assertTrue(valid("day", "2020-01-02"));
		assertFalse(valid("day", "0571-8888888"));
		assertTrue(valid("phone", "0571-8888888"));
		assertFalse(valid("phone", "2020-01-02x"));
		assertTrue(valid("picture", "a.jpg"));
		assertFalse(valid("picture", "a.txt"));
		// A very long base name still passes, so the image rule does not limit name length.
		assertTrue(valid("picture", "a_photo_name_that_runs_well_past_sixty_three_characters_without_a_dot.jpg"));
		// Surrounding spaces pass as long as some non-blank text remains; spaces alone fail, and
		// null passes.
		assertTrue(valid("name", " 李 "));
		assertFalse(valid("name", "   "));
		assertTrue(valid("name", null));
		// An empty phone number passes, so empty input is not rejected by the telephone rule.
		assertTrue(valid("phone", ""));
	}

	@Test
	public void eachDateFormatGivesItsDate() throws Exception {
		String[][] cases = {
				{ "yyyy-MM-dd HH:mm:ss.SSS", "2020-01-02 03:04:05.678" },
				{ "yyyy-MM-dd HH:mm:ss", "2020-01-02 03:04:05" },
				{ "yyyy-MM-dd'T'HH:mm:ssZ", "2020-01-02T03:04:05+0800" },
				{ "yyyy-MM-dd", "2020-01-02" },
				{ "dd.MM.yyyy HH:mm:ss", "02.01.2020 10:11:12" },
				{ "d.M.yy", "2.1.20" },
				{ "dd.MM.yyyy", "02.01.2020" },
				{ "yyyyMMdd", "20200102" },
				{ "yyyyMM", "202001" },
				{ "EEE, d MMM yyyy HH:mm:ss Z", "Thu, 2 Jan 2020 03:04:05 +0800" } };
		UtilDateConvert convert = new UtilDateConvert();
		for (String[] c : cases) {
			// Each text must give the same Date as SimpleDateFormat with its own pattern in the
			// default time zone; for example, 20200102 must match yyyyMMdd.
			assertEquals(c[1], new SimpleDateFormat(c[0]).parse(c[1]), convert.convert(Date.class, c[1]));
		}
		// Blank text converts to null instead of failing.
		assertNull(convert.convert(Date.class, "  "));
		try {
			convert.convert(Date.class, "not a date");
			fail();
		} catch (RuntimeException e) {
			assertEquals("The date formate is not right!", e.getMessage());
		}
	}

	@Test
	public void springManagerAnswersFromItsContext() {
		// A path like this is resolved from the classpath root.
		SpringManager manager = new SpringManager("com/alrato/core/framework/bean/beans.xml");
		assertEquals("hi", manager.getBean("greeting").toString());
		assertEquals("hi", manager.getBean("hello", StringBuilder.class).toString());
		// The arguments go into the bean's creation, so word returns the string that was supplied.
		assertEquals("given", manager.getBean("word", new Object[] { "given" }));
		assertTrue(manager.containsBean("hello"));
		// hello is only an alias of greeting, so containsBean is true while containsBeanDefinition
		// is false.
		assertFalse(manager.containsBeanDefinition("hello"));
		assertArrayEquals(new String[] { "hello" }, manager.getAliases("greeting"));

		// The two-argument form resolves beans.xml relative to the given class's package.
		SpringManager relative = new SpringManager("beans.xml", BeanDateValidationTest.class);
		assertTrue(relative.containsBeanDefinition("word"));
	}
}
