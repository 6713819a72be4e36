/*
 * Two request handlers that both write their result straight into the response through the
 * inherited print. /hello builds a greeting from one request parameter. /upload wraps the uploaded
 * file in an UploadFile, hands it to the injected processor and prints the string that the
 * processor returns. Uploads go under BASE_PATH, below the relative folder files/.
 */
package com.alrato.example;

import com.alrato.core.common.exception.SSException;
import com.alrato.core.framework.annotations.http.method.Post;
import com.alrato.core.framework.fileUpload.FileUploadProcessor;
import com.alrato.core.framework.fileUpload.UploadFile;
import com.alrato.core.framework.web.spring.controller.Base;
import com.alrato.core.framework.web.spring.fileupload.AlratoMultipartFile;

import java.io.File;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.http.HttpStatus;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseStatus;
import org.springframework.web.multipart.MultipartFile;

/**
 * Prints a greeting, and stores an uploaded file under the system temp folder.
 * The handlers print the body themselves, so @ResponseStatus marks them handled.
 */
@Controller
@ResponseStatus(HttpStatus.OK)
public class HelloController extends Base {

	/**
	 * Ends with a separator, so the relative folder files/ follows it directly; with a tmpdir of
	 * /tmp this is /tmp/alrato-example/.
	 */
	private static final String BASE_PATH = System.getProperty("java.io.tmpdir") + File.separator + "alrato-example" + File.separator;

	/**
	 * The qualifier selects the bean named defaultFileUpload, because more than one
	 * FileUploadProcessor bean can exist, as the multi-size processor in FileUploadTest shows.
	 */
	@Autowired
	@Qualifier("defaultFileUpload")
	private FileUploadProcessor defaultFileUpload;

	/**
	 * When the name parameter is missing, the default fills in and the response is Hello, world!.
	 */
	@RequestMapping("/hello")
	public void hello(@RequestParam(defaultValue = "world") String name) {
		print("Hello, " + name + "!");
	}

	@Post
	@RequestMapping("/upload")
	public void upload(@RequestParam("file") MultipartFile file) throws SSException {
		// The cast only works when the multipart resolver supplies AlratoMultipartFile instances;
		// any other MultipartFile throws ClassCastException here.
		File stored = ((AlratoMultipartFile) file).getFile();
		UploadFile upload = new UploadFile(stored, BASE_PATH, "files/", file.getOriginalFilename(), getRequest());
		// An SSException from the processor, for example when the target folder cannot be created,
		// leaves the handler without printing anything.
		print(defaultFileUpload.uploadOneFile(upload));
	}
}
