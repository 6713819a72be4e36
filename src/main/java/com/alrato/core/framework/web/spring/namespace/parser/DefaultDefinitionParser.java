/*
 * Parses the alratoDefault element by calling two parsers in order. The interceptor parser is
 * given only the parser context, never the element, and then the annotation-driven parser receives
 * the element itself.
 */
package com.alrato.core.framework.web.spring.namespace.parser;

import org.springframework.beans.factory.config.BeanDefinition;
import org.springframework.beans.factory.xml.BeanDefinitionParser;
import org.springframework.beans.factory.xml.ParserContext;
import org.w3c.dom.Element;

public class DefaultDefinitionParser implements BeanDefinitionParser {

    private InterceptorsBeanDefinitionParser interceptorsBeanDefinitionParser = new InterceptorsBeanDefinitionParser();
    private AnnotationDrivenBeanDefinitionParser annotationDrivenBeanDefinitionParser = new AnnotationDrivenBeanDefinitionParser();

    public BeanDefinition parse(Element element, ParserContext parserContext) {

        interceptorsBeanDefinitionParser.defaultInterceptor(parserContext);

        annotationDrivenBeanDefinitionParser.parse(element,parserContext);

        // No definition is returned; any beans come from the two calls above.
        return null;
    }
}
