package com.alrato.core.framework.web.spring.namespace.parser;

import java.lang.reflect.Constructor;

import org.springframework.beans.factory.config.BeanDefinition;
import org.springframework.beans.factory.xml.BeanDefinitionParser;
import org.springframework.beans.factory.xml.ParserContext;
import org.springframework.util.ClassUtils;
import org.w3c.dom.Element;

/**
 * 与 &lt;mvc:annotation-driven/&gt; 相同的配置，交由Spring自身的（包内可见的）解析器完成
 */
public class AnnotationDrivenBeanDefinitionParser implements BeanDefinitionParser {

	private static final String SPRING_PARSER = "org.springframework.web.servlet.config.AnnotationDrivenBeanDefinitionParser";

	private final BeanDefinitionParser delegate;

	public AnnotationDrivenBeanDefinitionParser() {
		try {
			Constructor<?> constructor = ClassUtils.forName(SPRING_PARSER, getClass().getClassLoader()).getDeclaredConstructor();
			constructor.setAccessible(true);
			delegate = (BeanDefinitionParser) constructor.newInstance();
		} catch (Exception e) {
			throw new IllegalStateException("Cannot create " + SPRING_PARSER, e);
		}
	}

	@Override
	public BeanDefinition parse(Element element, ParserContext parserContext) {
		return delegate.parse(element, parserContext);
	}
}
