/*
 * Makes sure an uploaded item has a file on disk. It reads the item's "tempFile" field by
 * reflection, and when the content is held in memory and that file does not exist yet, it copies
 * the item's bytes into it. getFile returns that file either way.
 */
package com.alrato.core.framework.web.spring.fileupload;

import com.alrato.core.common.log.LogClerk;
import com.alrato.core.common.util.ReflectionUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.apache.commons.fileupload.FileItem;
import org.apache.commons.fileupload.util.Streams;
import org.springframework.web.multipart.commons.CommonsMultipartFile;

/**
 * panda核心自定义的CommonsMultipartFile,实现文件由内存到磁盘
 */
public class AlratoMultipartFile extends CommonsMultipartFile {

	private static final long serialVersionUID = -6540077276399752484L;
	
	private File file;

	public AlratoMultipartFile(FileItem fileItem) {
		super(fileItem);
		File file = (File)ReflectionUtils.getFieldValue(fileItem, "tempFile");
		if (fileItem.isInMemory() && !file.exists()) {
			LogClerk.sysout.debug("File upload is not in disk, alrato Core will write in the disk!");
			try {
				file.createNewFile();
				// Passing true to Streams.copy closes the file output stream once copying ends.
				Streams.copy(fileItem.getInputStream(),
                        new FileOutputStream(file), true);
			} catch (IOException e) {
				throw new RuntimeException(e);
			}
        }
		this.file = file;
	}
	
	public File getFile() {
		return this.file;
	}

}
