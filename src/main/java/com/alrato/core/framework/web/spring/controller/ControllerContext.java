package com.alrato.core.framework.web.spring.controller;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Holds the request and response per thread.
 */
public class ControllerContext {
	
	private ThreadLocal<HttpServletRequest> request = new ThreadLocal<HttpServletRequest>();
	
	private ThreadLocal<HttpServletResponse> response = new ThreadLocal<HttpServletResponse>();

	/**
	 * Returns null until setRequest has been called on this thread.
	 */
	public HttpServletRequest getRequest() {
		if(request==null){
			return null;
		}
		return request.get();
	}

	public void setRequest(HttpServletRequest request) {
		this.request.set(request);
	}

	public HttpServletResponse getResponse() {
		if(response==null){
			return null;
		}
		return response.get();
	}

	public void setResponse(HttpServletResponse response) {
		this.response.set(response);
	}

}
