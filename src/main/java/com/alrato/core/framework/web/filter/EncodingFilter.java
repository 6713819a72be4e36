/*
 * Sets one character encoding on every request and response. The encoding is read from the system
 * properties on each call, and UTF-8 is used when none is configured.
 */
package com.alrato.core.framework.web.filter;

import com.alrato.core.common.sytem.AbstractSystemInstance;
import com.alrato.core.common.sytem.CorePropertiesKey;
import com.alrato.core.common.sytem.SystemInstance;

import java.io.IOException;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;

/**
 * 字符集过滤器统一系统的编码格式
 * 
 */
public class EncodingFilter implements Filter {
	@Override
	public void destroy() {
	}

	@Override
	public void doFilter(ServletRequest request, ServletResponse response, FilterChain chain) throws IOException, ServletException {
		AbstractSystemInstance system = SystemInstance.getIntance();
		String encoding = system.getPropertie(CorePropertiesKey.Encode.getKey(), "UTF-8");
		// This is set before chain.doFilter because a request's encoding only affects parameters
		// and body content read after it is set.
		request.setCharacterEncoding(encoding);
		response.setCharacterEncoding(encoding);
		chain.doFilter(request, response);
	}

	@Override
	public void init(FilterConfig config) throws ServletException {

	}

}
