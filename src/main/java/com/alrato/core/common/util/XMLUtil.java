/*
 * Parses an XML stream into a DOM Document and always closes the stream.
 */
package com.alrato.core.common.util;

import java.io.InputStream;
import java.io.StringReader;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.xml.sax.InputSource;

/**
 * XML工具类
 */
public class XMLUtil {

	/**
	 * 由输入流创建DOM文档，不取外部DTD
	 * @param in XML输入流
	 * @return DOM文档
	 * @throws Exception 解析失败时抛出
	 */
	public static Document createDocument(InputStream in) throws Exception {
		DocumentBuilder builder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
		// Every external entity or DTD reference resolves to empty input, so a DOCTYPE that names
		// a remote DTD does not trigger a fetch.
		builder.setEntityResolver((publicId, systemId) -> new InputSource(new StringReader("")));
		try {
			return builder.parse(in);
		} finally {
			// Runs whether parsing succeeds or throws.
			in.close();
		}
	}
}
