/*
 * Base class for request handlers. It keeps the current servlet request and response for
 * subclasses and can write a plain UTF-8 text reply.
 */
package com.welvitor.business;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public abstract class AbstractBusiness {

	protected HttpServletRequest request;

	protected HttpServletResponse response;

	public AbstractBusiness(HttpServletRequest request, HttpServletResponse response) {
		this.request = request;
		this.response = response;
	}

	/**
	 * 以纯文本(UTF-8)输出处理结果
	 */
	protected void renderText(String text) {
		// The content type must be set before getWriter() for the charset to apply. A failed write
		// is only printed, so the caller gets no error.
		response.setContentType("text/plain;charset=UTF-8");
		try {
			response.getWriter().write(text);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
