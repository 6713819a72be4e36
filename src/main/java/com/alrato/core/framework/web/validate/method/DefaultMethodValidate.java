/*
 * Decides whether a handler method accepts a request for one HTTP method, named by a lower-case
 * string and paired with an annotation class. It passes when the handler has the annotation and
 * the request uses that method, or when this validator is for "get" and the request is GET. Each
 * pass is recorded in a static map that all instances share, keyed by the handler method's string
 * and holding the lower-cased request method.
 */
package com.alrato.core.framework.web.validate.method;

import com.alrato.core.common.log.LogClerk;

import java.lang.reflect.Method;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.web.method.HandlerMethod;

public class DefaultMethodValidate implements MethodValidate {

    public static Map<String, String> methodHashmap = new ConcurrentHashMap<>();
    private Class cla = null;
    private String method;

    public DefaultMethodValidate(Class cla, String method) {
        this.cla = cla;
        this.method = method;
    }

    @Override
    public boolean validate(HttpServletRequest request, HttpServletResponse response, Object handler) {

        // The handler must be a HandlerMethod; any other object throws a ClassCastException.
        Method m = ((HandlerMethod) handler).getMethod();

        Object annotation = m.getAnnotation(cla);

        String handlerName = m.toString();

        // If this handler already passed this validator, true is returned before the request's
        // method is read.
        if (null != methodHashmap.get(handlerName) && methodHashmap.get(handlerName).equals(method.toLowerCase())) {
            return true;
        }

        String httpMethod = request.getMethod();
        if (annotation != null && method.equalsIgnoreCase(httpMethod.toLowerCase())) {
            LogClerk.webLog.error("check" + method + "|error|" + "|" + request.getRequestURI() + "|" + request.getQueryString());
            // The map holds one entry per handler, so a pass under another method replaces the
            // earlier value.
            methodHashmap.put(handlerName,httpMethod.toLowerCase());
            return true;
        } else if (httpMethod.equalsIgnoreCase("GET") && method.equalsIgnoreCase(httpMethod.toLowerCase())) {
            LogClerk.webLog.error("check" + method + "|error|" + "|" + request.getRequestURI() + "|" + request.getQueryString());
            methodHashmap.put(handlerName,httpMethod.toLowerCase());
            return true;
        }
        return false;
    }

    @Override
    public String getMethod() {
        return method;
    }
}
