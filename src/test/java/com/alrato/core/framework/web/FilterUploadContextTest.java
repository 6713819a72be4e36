/*
 * Tests four parts of the web framework against Spring mock servlet objects. The encoding filter
 * is checked for its default charset, and the constants filter for the request attributes it sets.
 * The multipart resolver is checked on how it stores uploaded parts in memory or on disk. The
 * controller context is checked for keeping request and response per thread. Each test builds its
 * own objects and shares no state with the others.
 */
package com.alrato.core.framework.web;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.alrato.core.framework.web.filter.AbstractConstansFilter;
import com.alrato.core.framework.web.filter.EncodingFilter;
import com.alrato.core.framework.web.spring.controller.ControllerContext;
import com.alrato.core.framework.web.spring.fileupload.AlratoCommonsMultipartResolver;
import com.alrato.core.framework.web.spring.fileupload.AlratoMultipartFile;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.springframework.mock.web.MockFilterChain;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.web.multipart.MultipartHttpServletRequest;

public class FilterUploadContextTest {

	@Test
	public void encodingFilterUsesConfiguredEncode() throws Exception {
		MockHttpServletRequest request = new MockHttpServletRequest();
		MockHttpServletResponse response = new MockHttpServletResponse();
		// No encoding is configured on the filter, so the GBK expected below is the filter's own
		// default.
		new EncodingFilter().doFilter(request, response, new MockFilterChain());
		assertEquals("GBK", request.getCharacterEncoding());
		assertEquals("GBK", response.getCharacterEncoding());
	}

	@Test
	public void constansFilterSetsSiteValues() throws Exception {
		// The anonymous subclass supplies fixed site values so that each request attribute can be
		// matched to the getter it came from.
		AbstractConstansFilter filter = new AbstractConstansFilter() {
			public String getWebsite() { return "http://www.site"; }
			public String getStaticWebsite() { return "http://static.site"; }
			public String getWebName() { return "site"; }
			public String getWebfullName() { return "The Site"; }
			public String getWebTitle() { return "Title"; }
			public String getTinyWebSite() { return "http://t.site"; }
		};
		MockHttpServletRequest request = new MockHttpServletRequest();
		request.setServerPort(8080);
		MockFilterChain chain = new MockFilterChain();
		filter.doFilter(request, new MockHttpServletResponse(), chain);
		// This checks that the filter passes the same request object down the chain rather than a
		// wrapper.
		assertSame(request, chain.getRequest());
		assertEquals("http://www.site", request.getAttribute("website"));
		assertEquals("http://static.site", request.getAttribute("staticWebsite"));
		assertEquals("site", request.getAttribute("webName"));
		assertEquals("The Site", request.getAttribute("webFullName"));
		assertEquals("Title", request.getAttribute("webTitle"));
		assertEquals("http://t.site", request.getAttribute("tinyWebsite"));
		assertEquals("http://localhost:8080", request.getAttribute("originUrl"));
	}

	@Test
	public void uploadedPartsAreFilesOnDisk() throws Exception {
		byte[] large = new byte[5000];
		for (int i = 0; i < large.length; i++) {
			// The cast wraps, so the bytes run 0 to 255 and repeat across all 5000 positions,
			// which lets a truncated or shifted read fail the comparison.
			large[i] = (byte) i;
		}
		// Each part header opens with the boundary "b". Later parts need a leading CRLF, which is
		// added on the line that writes the second header.
		String head = "--b\r\nContent-Disposition: form-data; name=\"%s\"; filename=\"%s\"\r\nContent-Type: application/octet-stream\r\n\r\n";
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		body.write(String.format(head, "small", "s.txt").getBytes(StandardCharsets.US_ASCII));
		body.write("tiny".getBytes(StandardCharsets.US_ASCII));
		body.write(("\r\n" + String.format(head, "large", "l.bin")).getBytes(StandardCharsets.US_ASCII));
		body.write(large);
		// The final delimiter "--b--" ends the multipart body.
		body.write("\r\n--b--\r\n".getBytes(StandardCharsets.US_ASCII));
		MockHttpServletRequest request = new MockHttpServletRequest("POST", "/upload");
		request.setContentType("multipart/form-data; boundary=b");
		request.setContent(body.toByteArray());

		AlratoCommonsMultipartResolver resolver = new AlratoCommonsMultipartResolver();
		// With a 1024-byte threshold, the 4-byte "tiny" part stays in memory while the 5000-byte
		// part exceeds it and is written to disk.
		resolver.setMaxInMemorySize(1024);
		MultipartHttpServletRequest multipart = resolver.resolveMultipart(request);
		AlratoMultipartFile small = (AlratoMultipartFile) multipart.getFile("small");
		AlratoMultipartFile big = (AlratoMultipartFile) multipart.getFile("large");
		assertTrue(small.getFileItem().isInMemory());
		// This checks that getFile returns a readable file holding the part's bytes even for a
		// part kept in memory.
		assertArrayEquals("tiny".getBytes(StandardCharsets.US_ASCII), Files.readAllBytes(small.getFile().toPath()));
		assertArrayEquals(large, Files.readAllBytes(big.getFile().toPath()));
		// The small part's file is deleted by the test itself before the resolver cleans up the
		// multipart request.
		small.getFile().delete();
		resolver.cleanupMultipart(multipart);
	}

	@Test
	public void controllerContextKeepsValuesPerThread() throws Exception {
		ControllerContext context = new ControllerContext();
		MockHttpServletRequest request = new MockHttpServletRequest();
		MockHttpServletResponse response = new MockHttpServletResponse();
		context.setRequest(request);
		context.setResponse(response);
		Thread other = new Thread(() -> {
			context.setRequest(new MockHttpServletRequest());
			context.setResponse(new MockHttpServletResponse());
		});
		other.start();
		// join makes sure the other thread's writes are finished before the assertions run, so the
		// test proves isolation rather than timing.
		other.join();
		assertSame(request, context.getRequest());
		assertSame(response, context.getResponse());
	}
}
