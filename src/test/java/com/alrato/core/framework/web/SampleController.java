/*
 * Defines a sample controller built on the framework's Base class, whose handlers mostly write
 * their output through inherited helpers instead of returning a view. It covers plain text, XML,
 * an error with a dispatch, the Referer value, a Date request parameter and a POST-only mapping.
 * Only view returns a ModelAndView.
 */
package com.alrato.core.framework.web;

import com.alrato.core.framework.annotations.http.method.Post;
import com.alrato.core.framework.web.spring.controller.Base;

import java.util.Date;

import org.springframework.http.HttpStatus;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseStatus;
import org.springframework.web.servlet.ModelAndView;

/** Void handlers print the body themselves, so @ResponseStatus marks them handled. */
@Controller
@ResponseStatus(HttpStatus.OK)
public class SampleController extends Base {

	/**
	 * The value is non-ASCII and is exposed through getTitle.
	 */
	private String title = "站点";

	/**
	 * This field has no getter and is read only through budget.
	 */
	private String secret = "hidden";

	public String getTitle() {
		return title;
	}

	/** Contains "get" without being a getter. */
	public int budget() {
		return secret.length();
	}

	@RequestMapping("/hello")
	public void hello(@RequestParam String name) {
		// The greeting is non-ASCII, so it exercises the charset used when printing.
		print("你好 " + name);
	}

	@RequestMapping("/xml")
	public void xml() {
		printXML("<a/>");
	}

	@RequestMapping("/err")
	public void err() {
		// The error message is sent first, and the request is then dispatched to the error page.
		sendErrMsg("bad");
		gotoDispathURL("/error.jsp");
	}

	@RequestMapping("/referer")
	public void referer() {
		print(getReferer());
	}

	@RequestMapping("/day")
	public void day(@RequestParam Date day) {
		print(day.getTime());
	}

	@RequestMapping("/view")
	public ModelAndView view() {
		return new ModelAndView("page");
	}

	/**
	 * This marks the save mapping for POST.
	 */
	@Post
	@RequestMapping("/save")
	public void save() {
		print("saved");
	}
}
