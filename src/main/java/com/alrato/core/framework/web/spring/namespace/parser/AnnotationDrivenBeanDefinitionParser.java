/*
 * Handles the element exactly as Spring's own mvc:annotation-driven parser does, by holding one
 * instance of that parser and forwarding each parse call to it.
 */
package com.alrato.core.framework.web.spring.namespace.parser;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.config.BeanDefinition;
import org.springframework.beans.factory.xml.BeanDefinitionParser;
import org.springframework.beans.factory.xml.ParserContext;
import org.springframework.util.ClassUtils;
import org.w3c.dom.Element;

/**
 * 与 &lt;mvc:annotation-driven/&gt; 相同的配置，交由Spring自身的（包内可见的）解析器完成
 */
public class AnnotationDrivenBeanDefinitionParser implements BeanDefinitionParser {

	/**
	 * Spring's parser class is not public, so it is resolved by name and instantiated
	 * reflectively; if the class cannot be found, resolveClassName throws IllegalArgumentException
	 * when this parser is created.
	 */
	private final BeanDefinitionParser delegate = (BeanDefinitionParser) BeanUtils.instantiateClass(ClassUtils.resolveClassName(
			"org.springframework.web.servlet.config.AnnotationDrivenBeanDefinitionParser", AnnotationDrivenBeanDefinitionParser.class.getClassLoader()));

	@Override
	public BeanDefinition parse(Element element, ParserContext parserContext) {
		return delegate.parse(element, parserContext);
	}
}
