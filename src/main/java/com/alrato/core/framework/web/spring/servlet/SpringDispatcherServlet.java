/*
 * After the standard strategy setup, stores this servlet's own context in the servlet context
 * under the root web application context attribute. Code that looks up the root context then gets
 * this servlet's context, replacing any value already stored there.
 */
package com.alrato.core.framework.web.spring.servlet;

import javax.servlet.ServletContext;

import org.springframework.context.ApplicationContext;
import org.springframework.web.context.WebApplicationContext;
import org.springframework.web.servlet.DispatcherServlet;

/**
 * panda核心自定义的DispatcherServlet
 */
public class SpringDispatcherServlet extends DispatcherServlet {
	@Override
	protected void initStrategies(ApplicationContext context) {
		super.initStrategies(context);
		ServletContext sc = getServletConfig().getServletContext();
		sc.setAttribute(WebApplicationContext.ROOT_WEB_APPLICATION_CONTEXT_ATTRIBUTE,context);
	}
}
