/*
 * Scans com.alrato.core on the classpath for classes annotated with AlratoDefualtInterceptor. Each
 * one it finds is registered in the current XML context as a MappedInterceptor with no path
 * restrictions, so the dispatcher applies it to every request, as DispatchTest relies on.
 */
package com.alrato.core.framework.web.spring.namespace.parser;

import com.alrato.core.framework.annotations.AlratoDefualtInterceptor;

import org.springframework.beans.factory.config.BeanDefinition;
import org.springframework.beans.factory.support.RootBeanDefinition;
import org.springframework.beans.factory.xml.ParserContext;
import org.springframework.context.annotation.ClassPathScanningCandidateComponentProvider;
import org.springframework.core.type.filter.AnnotationTypeFilter;
import org.springframework.web.servlet.handler.MappedInterceptor;

/**
 * 注册默认拦截器：每个标注了AlratoDefualtInterceptor的类作为拦截所有路径的MappedInterceptor
 */
public class InterceptorsBeanDefinitionParser {

	/** 扫描默认拦截器的包 */
	private static final String BASE_PACKAGE = "com.alrato.core";

	public void defaultInterceptor(ParserContext parserContext) {
		// false turns off the default stereotype filters, so only the annotation filter added
		// below selects candidates.
		ClassPathScanningCandidateComponentProvider scanner = new ClassPathScanningCandidateComponentProvider(false);
		// Scanning uses the resource loader of the XML being parsed, so it sees the same classpath
		// as that context.
		scanner.setResourceLoader(parserContext.getReaderContext().getResourceLoader());
		scanner.addIncludeFilter(new AnnotationTypeFilter(AlratoDefualtInterceptor.class));
		for (BeanDefinition interceptor : scanner.findCandidateComponents(BASE_PACKAGE)) {
			RootBeanDefinition mappedInterceptor = new RootBeanDefinition(MappedInterceptor.class);
			// 不限包含与排除路径
			mappedInterceptor.getConstructorArgumentValues().addIndexedArgumentValue(0, (Object) null);
			// The Object cast selects the overload that takes a plain value rather than a
			// ValueHolder.
			mappedInterceptor.getConstructorArgumentValues().addIndexedArgumentValue(1, (Object) null);
			// Argument 2 is the scanned bean definition itself, so Spring creates the interceptor
			// as an inner bean of the MappedInterceptor.
			mappedInterceptor.getConstructorArgumentValues().addIndexedArgumentValue(2, interceptor);
			// Generated names keep any number of interceptors from clashing; calling this method
			// twice registers each interceptor twice.
			parserContext.getReaderContext().registerWithGeneratedName(mappedInterceptor);
		}
	}
}
