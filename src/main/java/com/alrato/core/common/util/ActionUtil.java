package com.alrato.core.common.util;

import com.alrato.core.common.log.LogClerk;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.http.HttpServletResponse;

/**
 * 控制器输出工具类
 */
public class ActionUtil {

	/**
	 * 以指定内容类型输出文本作为响应体
	 * @param response 响应
	 * @param text 文本
	 * @param contentType 内容类型，如 text/html; charset=UTF-8
	 */
	public static void print(HttpServletResponse response, String text, String contentType) {
		// Set the type before getWriter, because the writer's charset is fixed once it is
		// obtained.
		response.setContentType(contentType);
		try {
			PrintWriter writer = response.getWriter();
			writer.write(text);
			writer.flush();
		} catch (IOException e) {
			// Write errors are only logged, and the caller never learns the body was lost.
			LogClerk.webLog.error("print|error|" + contentType, e);
		}
	}
}
