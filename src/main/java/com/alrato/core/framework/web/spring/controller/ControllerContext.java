package com.alrato.core.framework.web.spring.controller;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Each setter replaces the ThreadLocal with a new one, so a value set on one thread is discarded
 * by the next set on any thread.
 */
public class ControllerContext {
	
	private ThreadLocal<HttpServletRequest> request;
	
	private ThreadLocal<HttpServletResponse> response;

	/**
	 * Returns null until setRequest has been called.
	 */
	public HttpServletRequest getRequest() {
		if(request==null){
			return null;
		}
		return request.get();
	}

	public void setRequest(HttpServletRequest request) {
		this.request = new ThreadLocal<HttpServletRequest>();
		this.request.set(request);
	}

	public HttpServletResponse getResponse() {
		if(response==null){
			return null;
		}
		return response.get();
	}

	public void setResponse(HttpServletResponse response) {
		this.response = new ThreadLocal<HttpServletResponse>();
		this.response.set(response);
	}

}
