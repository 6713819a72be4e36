/*
 * Spring MVC interceptor with two jobs. preHandle answers 405 to requests whose HTTP method fails
 * the handler's method validator. postHandle copies controller fields into the view model. A field
 * qualifies when the controller class declares a method named like its getter. The set of such
 * names is computed once per class and kept in a static cache shared by all requests.
 */
package com.alrato.core.framework.web.interceptor;

import com.alrato.core.common.util.ReflectionUtils;
import com.alrato.core.framework.annotations.AlratoDefualtInterceptor;
import com.alrato.core.framework.web.spring.controller.Base;
import com.alrato.core.framework.web.validate.method.HttpMethods;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.stereotype.Service;
import org.springframework.web.method.HandlerMethod;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.handler.HandlerInterceptorAdapter;

@Service
@AlratoDefualtInterceptor
public class MethodValidateInterceptor extends HandlerInterceptorAdapter {

	/**
	 * Keyed by the class's toString, such as "class com.x.UserController". Each value maps a
	 * property name to true, and entries are only ever added.
	 */
	private static Map<String, ConcurrentHashMap<String, Boolean>> classGetMethodCache = new ConcurrentHashMap<String, ConcurrentHashMap<String, Boolean>>();
	
	/**
	 * Checks the request's HTTP method against the handler method's annotations (@Get, @Post, ...):
	 * a request whose method has no validator, or passes it, goes on; otherwise it is answered 405.
	 */
	@Override
	public boolean preHandle(HttpServletRequest request, HttpServletResponse response, Object handler) throws Exception {
		if (!(handler instanceof HandlerMethod)) {
			return true;
		}
		// Lowercased so "POST" becomes "post"; a method with no HttpMethods entry comes back null
		// and is let through.
		HttpMethods httpMethod = HttpMethods.httpMethodValueOf(request.getMethod().toLowerCase());
		if (httpMethod == null || httpMethod.getMethodValidate().validate(request, response, handler)) {
			return true;
		}
		response.sendError(HttpServletResponse.SC_METHOD_NOT_ALLOWED);
		return false;
	}

	@Override
	public void postHandle(HttpServletRequest request, HttpServletResponse response, Object handler, ModelAndView modelAndView)
			throws Exception {
		if (!(handler instanceof HandlerMethod) || modelAndView == null) {
			return;
		}
		HandlerMethod handlerMethod = (HandlerMethod) handler;
		Base controller = (Base) handlerMethod.getBean();
		
		// 按控制器类缓存其 get/is 方法对应的属性名
		ConcurrentHashMap<String, Boolean> getMethodMap = classGetMethodCache.get(controller.getClass().toString());
		// Two threads that miss at the same moment both build the same map, and the later put
		// wins.
		if (getMethodMap == null) {
			getMethodMap = new ConcurrentHashMap<String, Boolean>();
			// getDeclaredMethods returns only this class's own methods, of any visibility and
			// parameter count, so getters inherited from Base or other superclasses are not found.
			for (Method method : controller.getClass().getDeclaredMethods()) {
				String openToken = "get";
				// Only a name that starts with "get" and has more after it is a getter.
				int start = method.getName().startsWith(openToken) && method.getName().length() > openToken.length() ? 0 : -1;
				if (start != -1) {
					// The letter after the prefix is lowercased: getUserName gives "u" plus
					// "serName", which is userName.
					String firstString = method.getName().substring(start + openToken.length(), start + openToken.length() + 1);
					String content = method.getName().substring(start + openToken.length() + 1, method.getName().length());
					String attribute = firstString.toLowerCase() + content;
					getMethodMap.put(attribute, true);
				} else {
					// Only tried when the name is not a "get" getter; "isOpen" gives "open".
					String booleanOpenToken = "is";
					int isStart = method.getName().startsWith(booleanOpenToken) && method.getName().length() > booleanOpenToken.length() ? 0 : -1;
					if (isStart != -1) {
						String firstString = method.getName().substring(isStart + booleanOpenToken.length(), isStart + booleanOpenToken.length() + 1);
						String content = method.getName().substring(isStart + booleanOpenToken.length() + 1, method.getName().length());
						String attribute = firstString.toLowerCase() + content;
						getMethodMap.put(attribute, true);
					}
				}
			}
			classGetMethodCache.put(controller.getClass().toString(), getMethodMap);
		}

		// 有对应 getter 的字段值放入视图模型
		for (Field field : controller.getClass().getDeclaredFields()) {
			if (getMethodMap.get(field.getName()) != null && getMethodMap.get(field.getName())) {
				// The field is read directly by name rather than through its getter, so any logic
				// in the getter is not applied.
				Object object = ReflectionUtils.getFieldValue(controller, field.getName());
				modelAndView.addObject(field.getName(), object);
			}
		}
	}
}
