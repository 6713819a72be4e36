/*
 * Spring MVC interceptor that hands the request and response to the controller bean before each
 * handler method runs, and calls the controller's clear method after the request completes.
 * Handlers that are not handler methods, such as static resources, pass through untouched.
 */
package com.alrato.core.framework.web.interceptor;

import com.alrato.core.framework.annotations.AlratoDefualtInterceptor;
import com.alrato.core.framework.web.spring.controller.Base;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.stereotype.Service;
import org.springframework.web.method.HandlerMethod;
import org.springframework.web.servlet.handler.HandlerInterceptorAdapter;

@Service
@AlratoDefualtInterceptor
public class DefualtInitInterceptor extends HandlerInterceptorAdapter {
	
	
	@Override
	public boolean preHandle(HttpServletRequest request, HttpServletResponse response, Object handler) throws Exception {
		if (!(handler instanceof HandlerMethod)) {
			
			// 静态路径跳过
			return true;
		}
		HandlerMethod handlerMethod = (HandlerMethod) handler;
		// Every controller reached through a handler method must extend Base, otherwise this cast
		// throws.
		Base controller = (Base) handlerMethod.getBean();
		controller.init(request, response);
		return true;
	}

	/**
	 * Lets the controller drop this thread's request and response once the request has completed.
	 */
	@Override
	public void afterCompletion(HttpServletRequest request, HttpServletResponse response, Object handler, Exception ex) throws Exception {
		// Spring calls afterCompletion only when this interceptor's preHandle returned true, and
		// preHandle always returns true, so clear follows each init.
		if (handler instanceof HandlerMethod) {
			((Base) ((HandlerMethod) handler).getBean()).clear();
		}
	}
	
}
