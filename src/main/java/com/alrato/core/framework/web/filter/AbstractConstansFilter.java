/*
 * Servlet filter that stores six site values, supplied by a subclass, in request attributes. It
 * also stores an origin URL built from the current request. All of these are set before the
 * request is passed on, so later handlers and views can read them.
 */
package com.alrato.core.framework.web.filter;

import java.io.IOException;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;

public abstract class AbstractConstansFilter implements Filter {

	@Override
	public void destroy() {

	}

	@Override
	public void doFilter(ServletRequest request, ServletResponse response,FilterChain chain) throws IOException, ServletException {
		request.setAttribute("staticWebsite", getStaticWebsite());
		request.setAttribute("website", getWebsite());
		request.setAttribute("webFullName", getWebfullName());
		request.setAttribute("webName", getWebName());
		request.setAttribute("webTitle", getWebTitle());
		request.setAttribute("tinyWebsite", getTinyWebSite());
		
		// The cast assumes an HTTP request; any other request type fails here with a
		// ClassCastException.
		HttpServletRequest httpRequest = (HttpServletRequest) request;
		String originUrl = httpRequest.getScheme() + "://" + httpRequest.getServerName()+":"+httpRequest.getServerPort();
		request.setAttribute("originUrl", originUrl);
		chain.doFilter(request, response);
		
	}

	@Override
	public void init(FilterConfig config) throws ServletException {

	}

	public abstract String getWebsite();

	public abstract String getStaticWebsite();

	public abstract String getWebName();
	
	public abstract String getWebfullName();

	public abstract String getWebTitle();

	public abstract String getTinyWebSite();


}
