/*
 * Abstract base for Spring MVC controllers that keeps the current request, response and Referer
 * header per thread, so that subclass methods can reach them without taking them as parameters.
 * The helpers below read through the getters: they forward to another URL, write a text or XML
 * body, set an error message attribute, and register a Date editor for binding. The fields are
 * filled only by init and emptied only by clear.
 */
package com.alrato.core.framework.web.spring.controller;

import com.alrato.core.common.log.LogClerk;
import com.alrato.core.common.sytem.CorePropertiesKey;
import com.alrato.core.common.sytem.SystemInstance;
import com.alrato.core.common.util.ActionUtil;
import com.alrato.core.framework.web.spring.type.MVCDateFormat;

import java.io.IOException;
import java.util.Date;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.web.bind.WebDataBinder;
import org.springframework.web.bind.annotation.InitBinder;

/**
 * controller基类
 */
public abstract class Base {

	/**
	 * Each field holds one value per thread, so a single controller instance can serve concurrent
	 * requests; init must run on the request's own thread before any getter is used, and clear
	 * after it.
	 */
	private ThreadLocal<HttpServletRequest> request = new ThreadLocal<HttpServletRequest>();

	private ThreadLocal<HttpServletResponse> response = new ThreadLocal<HttpServletResponse>();

	private ThreadLocal<String> referer = new ThreadLocal<String>();

	public void init(HttpServletRequest request,HttpServletResponse response){
		this.request.set(request);
		this.response.set(response);
		// getHeader returns null when the request has no Referer, so getReferer can return null
		// even after init.
		String referer = request.getHeader("Referer");
		this.referer.set(referer);
	}

	/**
	 * Drops the calling thread's request, response and Referer once its request has completed.
	 */
	public void clear(){
		this.request.remove();
		this.response.remove();
		this.referer.remove();
	}

	protected HttpServletRequest getRequest() {
		if(request==null){
			return null;
		}
		// ThreadLocal.get yields null on a thread where init has not run or clear has already run.
		return request.get();
	}

	protected HttpServletResponse getResponse() {
		if(response==null){
			return null;
		}
		return response.get();
	}

	protected String getReferer() {
		if(referer==null){
			return null;
		}
		return referer.get();
	}

	/**
	 * 页面跳转
	 * @param url
	 */
	protected void gotoDispathURL(String url){
		try {
			// Needs init on this thread; otherwise getRequest is null and this line throws a
			// NullPointerException.
			RequestDispatcher dispatch = getRequest().getRequestDispatcher(url);
			dispatch.forward(getRequest(),getResponse());
		} catch (ServletException e) {
			//处理ServletException
			e.printStackTrace();
			LogClerk.webLog.error("gotoDispathURL|error|"+url,e);
			// Both checked exceptions are logged with the URL and rethrown unchecked, so callers
			// need no throws clause.
			throw new IllegalStateException(e);
		} catch (IOException e) {
			//处理IOException
			e.printStackTrace();
			LogClerk.webLog.error("gotoDispathURL|error|"+url,e);
			throw new IllegalStateException(e);
		}
	}

	protected <T> void print(T obj){
		// The charset comes from the core Encode property and falls back to "UTF-8", giving for
		// example "text/html; charset=UTF-8".
		print(obj,"text/html; charset="+SystemInstance.getIntance().getPropertie(CorePropertiesKey.Encode.getKey(),"UTF-8"));
	}

	protected  void printXML(String str){
		print(str,"text/xml; charset="+SystemInstance.getIntance().getPropertie(CorePropertiesKey.Encode.getKey(),"UTF-8"));
	}
	
	private <T> void print(T str,String contentType){
		// Calls toString on the argument, so a null object throws a NullPointerException.
		ActionUtil.print(getResponse(), str.toString(), contentType);
	}
	
	public void sendErrMsg(String eMsg){
		// Stores the message under the request attribute "eMsg", where a forwarded view can read
		// it.
		getRequest().setAttribute("eMsg", eMsg);
	}


	/**
	 * Spring calls this for each binder the controller creates, so request values bound to Date
	 * fields go through MVCDateFormat.
	 */
	@InitBinder
    public void initBinder(WebDataBinder binder) throws Exception {

        // 对于需要转换为Date类型的属性，使用MVCDateFormat进行处理
        binder.registerCustomEditor(Date.class, new MVCDateFormat());
    }

}
