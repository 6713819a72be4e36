/*
 * A property editor that turns request text into a Date through UtilDateConvert; DispatchTest
 * binds 2020-01-02 03:04:05 through it.
 */
package com.alrato.core.framework.web.spring.type;

import com.alrato.core.framework.bean.UtilDateConvert;

import java.beans.PropertyEditorSupport;
import java.util.Date;

/**
 * Spring MVC 绑定Date类型参数时使用的转换器，格式由UtilDateConvert决定
 */
public class MVCDateFormat extends PropertyEditorSupport {

	private UtilDateConvert convert = new UtilDateConvert();

	@Override
	public void setAsText(String text) {
		// Blank text yields null, and unparseable text throws RuntimeException, as
		// BeanDateValidationTest shows.
		setValue(convert.convert(Date.class, text));
	}
}
