/*
 * Starts one SpringDispatcherServlet for the whole class and sends mock requests through it,
 * checking the content types and charset, the error forwarding, date binding, the model attributes
 * taken from getters, and the responses to different HTTP methods. The last test calls both
 * default interceptors directly with a handler that is not a controller method.
 */
package com.alrato.core.framework.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.alrato.core.framework.web.interceptor.DefualtInitInterceptor;
import com.alrato.core.framework.web.interceptor.MethodValidateInterceptor;
import com.alrato.core.framework.web.spring.servlet.SpringDispatcherServlet;

import java.text.SimpleDateFormat;

import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockServletConfig;
import org.springframework.mock.web.MockServletContext;
import org.springframework.web.context.WebApplicationContext;
import org.springframework.web.servlet.ModelAndView;

/**
 * Requests through SpringDispatcherServlet with a config that uses alratoDefault.
 */
public class DispatchTest {

	/**
	 * Shared by the servlet and every request, so they all see the same context attributes.
	 */
	private static MockServletContext context = new MockServletContext();

	private static SpringDispatcherServlet servlet = new SpringDispatcherServlet();

	@BeforeClass
	public static void startServlet() throws Exception {
		MockServletConfig config = new MockServletConfig(context, "dispatcher");
		config.addInitParameter("contextConfigLocation", "classpath:web-test.xml");
		// init runs once for the class and builds the web context before any test sends a request.
		servlet.init(config);
	}

	private static MockHttpServletResponse send(MockHttpServletRequest request) throws Exception {
		MockHttpServletResponse response = new MockHttpServletResponse();
		servlet.service(request, response);
		return response;
	}

	private static MockHttpServletRequest request(String method, String uri) {
		return new MockHttpServletRequest(context, method, uri);
	}

	@Test
	public void servletContextIsRootContext() {
		// The servlet's own context is published as the root context, so root-context lookups find
		// this same instance.
		assertSame(servlet.getWebApplicationContext(), context.getAttribute(WebApplicationContext.ROOT_WEB_APPLICATION_CONTEXT_ATTRIBUTE));
	}

	@Test
	public void baseControllerAnswersThroughDefaultInterceptors() throws Exception {
		MockHttpServletRequest hello = request("GET", "/hello");
		hello.addParameter("name", "李");
		MockHttpServletResponse response = send(hello);
		// Spaces are stripped so that text/html; charset=GBK and text/html;charset=GBK compare
		// equal; the body is decoded with that same charset.
		assertEquals("text/html;charset=GBK", response.getContentType().replace(" ", ""));
		assertEquals("你好 李", new String(response.getContentAsByteArray(), "GBK"));

		assertEquals("text/xml;charset=GBK", send(request("GET", "/xml")).getContentType().replace(" ", ""));

		MockHttpServletRequest err = request("GET", "/err");
		// A failing handler forwards to /error.jsp and stores its message in the request under
		// eMsg.
		assertEquals("/error.jsp", send(err).getForwardedUrl());
		assertEquals("bad", err.getAttribute("eMsg"));

		MockHttpServletRequest referer = request("GET", "/referer");
		referer.addHeader("Referer", "http://localhost/from");
		assertEquals("http://localhost/from", send(referer).getContentAsString());

		MockHttpServletRequest day = request("GET", "/day");
		day.addParameter("day", "2020-01-02 03:04:05");
		// The expected time uses the same pattern in the default time zone, so the binding must
		// read the text the same way; the handler prints the milliseconds.
		long expected = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse("2020-01-02 03:04:05").getTime();
		assertEquals(String.valueOf(expected), send(day).getContentAsString());
	}

	@Test
	public void fieldsWithGetterReachTheModel() throws Exception {
		MockHttpServletRequest view = request("GET", "/view");
		assertEquals(200, send(view).getStatus());
		assertEquals("站点", view.getAttribute("title"));
		// title reaches the request attributes but secret does not, which matches the test's rule
		// that only fields with a getter are exposed.
		assertNull(view.getAttribute("secret"));
	}

	@Test
	public void httpMethodAnnotationsAreChecked() throws Exception {
		assertEquals("saved", send(request("POST", "/save")).getContentAsString());
		// Only some method mismatches are refused: POST on /xml gives 405, while GET on /save and
		// PATCH on /xml still answer 200.
		assertEquals(405, send(request("POST", "/xml")).getStatus());
		assertEquals(200, send(request("GET", "/save")).getStatus());
		assertEquals(200, send(request("PATCH", "/xml")).getStatus());
	}

	@Test
	public void otherHandlersArePassedThrough() throws Exception {
		MockHttpServletRequest request = new MockHttpServletRequest("POST", "/static.css");
		MockHttpServletResponse response = new MockHttpServletResponse();
		// A plain Object is not a controller method, so both interceptors let it through.
		Object handler = new Object();
		assertTrue(new DefualtInitInterceptor().preHandle(request, response, handler));
		MethodValidateInterceptor validator = new MethodValidateInterceptor();
		assertTrue(validator.preHandle(request, response, handler));
		ModelAndView model = new ModelAndView("page");
		validator.postHandle(request, response, handler, model);
		// For such a handler, postHandle adds nothing to the model and writes nothing to the
		// response.
		assertTrue(model.getModel().isEmpty());
		assertFalse(response.isCommitted());
	}
}
