/*
 * Lists the HTTP methods, pairing each method's annotation class with a DefaultMethodValidate for
 * its lower-case name. The static block fills two lookup maps: one keyed by annotation class name
 * and one keyed by validator name. Either key leads to a constant, and getMethodValidate then
 * gives its validator.
 */
package com.alrato.core.framework.web.validate.method;

import com.alrato.core.framework.annotations.http.method.Connect;
import com.alrato.core.framework.annotations.http.method.Delete;
import com.alrato.core.framework.annotations.http.method.Get;
import com.alrato.core.framework.annotations.http.method.Head;
import com.alrato.core.framework.annotations.http.method.Options;
import com.alrato.core.framework.annotations.http.method.Post;
import com.alrato.core.framework.annotations.http.method.Put;
import com.alrato.core.framework.annotations.http.method.Trace;

import java.util.HashMap;
import java.util.Map;

/**
 * 类描述 ： http 请求类型
 */
public enum HttpMethods {

    Get(Get.class, new DefaultMethodValidate(Get.class, "get")),
    Post(Post.class, new DefaultMethodValidate(Post.class, "post")),
    Put(Put.class, new DefaultMethodValidate(Put.class, "put")),
    Delete(Delete.class, new DefaultMethodValidate(Delete.class, "delete")),
    Head(Head.class, new DefaultMethodValidate(Head.class, "head")),
    Trace(Trace.class, new DefaultMethodValidate(Trace.class, "trace")),
    Options(Options.class, new DefaultMethodValidate(Options.class, "options")),
    Connect(Connect.class, new DefaultMethodValidate(Connect.class, "connect"));

    private Class method;
    private MethodValidate val;
    private static Map<String, HttpMethods> constantsMap = new HashMap<String, HttpMethods>();

    public static Map<String, HttpMethods> methosNameMap = new HashMap<String, HttpMethods>();

    static {
        for (HttpMethods d : values()) {
            constantsMap.put(d.method.getName(), d);
            methosNameMap.put(d.getMethodValidate().getMethod(), d);
        }
    }

    HttpMethods(Class method, MethodValidate val) {
        this.method = method;
        this.val = val;
    }

    public static HttpMethods valueOf(Class cla) {
        // The key is the fully qualified class name; an unknown class gives null.
        return constantsMap.get(cla.getName());
    }

    public static HttpMethods httpMethodValueOf(String name) {
        // Keys are lower case, so "post" gives Post while "POST" gives null.
        return methosNameMap.get(name);
    }

    public MethodValidate getMethodValidate() {
        return val;
    }
}
