/*
 * Contract for checking one HTTP method against a request and its handler, and for naming that
 * method.
 */
package com.alrato.core.framework.web.validate.method;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * 类描述 ： http请求校验
 */
public interface MethodValidate {

    boolean validate(HttpServletRequest req, HttpServletResponse response, Object handler);

    String getMethod();
}
