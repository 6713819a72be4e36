/*
 * Stores one copy per width/height pair of each file by delegating to the default uploader, and
 * returns the relative paths grouped by file and ordered by pair index. uploadOneFile is not
 * supported and always throws.
 */
package com.alrato.core.framework.fileUpload.impl;

import com.alrato.core.common.exception.ExceptionMes;
import com.alrato.core.common.exception.SSException;
import com.alrato.core.framework.fileUpload.FileUploadProcessor;
import com.alrato.core.framework.fileUpload.UploadFile;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Component;

/**
 * 多尺寸上传：对file对象的每组宽高各调用一次默认上传实现，
 * 返回每个尺寸对应的路径
 */
@Component("mutileFileUpload")
public class MutileFileUpload implements FileUploadProcessor {

	/**
	 * The delegate does the directory creation, naming, copying and scaling for each size.
	 */
	@Autowired
	@Qualifier("defaultFileUpload")
	private FileUploadProcessor fileuploadProcessor ;
	
	@Override
	public List<String> uploadFile(UploadFile... files) throws SSException {
		List<String> paths = new ArrayList<String>();
		
		for (UploadFile file : files) {
			// One copy of the request is reused for every size, so the caller's UploadFile never
			// receives a local path.
			UploadFile fileObj = new UploadFile() ;
			
			fileObj.setBasePath(file.getBasePath());
			
			fileObj.setFile(file.getFile());
			
			fileObj.setFormate(file.getFormate());
			
			fileObj.setPath(file.getPath());
			
			int[] widths = file.getWidth() ;
			
			int[] heights = file.getHeight() ;
			
			// Heights are read with the same index i, so the heights array must be at least as
			// long as the widths array.
			for (int i = 0; i < file.getWidth().length; i++) {
				int width = widths[i] ;
				int height = heights[i] ;
				// Single-element arrays make the delegate scale to exactly this pair; a zero in
				// either one skips scaling for that copy.
				fileObj.setWidth(new int[]{width});
				fileObj.setHeight(new int[]{height});
				List<String> tmp = fileuploadProcessor.uploadFile(fileObj);
				// An empty result from the default uploader becomes an image-processing exception.
				if (tmp == null || tmp.size() == 0) {
					throw SSException.get(ExceptionMes.IMAGEDEALEXCEPTION);
				}
				paths.add(tmp.get(0));
			}
		}
		return paths;
	}


	private final static RuntimeException exception = new UnsupportedOperationException("MutileFileUpload is not suppurt uploadOneFile Operation");

	@Override
	public String uploadOneFile(UploadFile file) throws SSException {
		throw exception ;
	}

	
}
