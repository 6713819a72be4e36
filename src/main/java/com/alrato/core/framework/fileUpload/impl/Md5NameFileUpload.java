/*
 * Copies each uploaded file into its base path plus relative path, creating the directory when it
 * is missing. The copy is named by the MD5 of its content plus the optional extension, so
 * identical content with the same extension and directory always maps to the same target path. A
 * non-zero first width and height rescale the copy. Each file's absolute target path is stored on
 * it, and its relative path is returned in input order; uploadOneFile returns the first of these,
 * or null.
 */
package com.alrato.core.framework.fileUpload.impl;

import com.alrato.core.common.exception.ExceptionMes;
import com.alrato.core.common.exception.SSException;
import com.alrato.core.common.util.CommonUtil;
import com.alrato.core.common.util.ImageUtil;
import com.alrato.core.framework.fileUpload.FileUploadProcessor;
import com.alrato.core.framework.fileUpload.UploadFile;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Component;

/**
 * 以文件md5作为文件名的上传实现，上传路径：file对象提供的基础路径+相对路径
 * [自动创建不存在的目录]
 */
@Component("md5NameFileUpload")
public class Md5NameFileUpload implements FileUploadProcessor {

	@Override
	public String uploadOneFile(UploadFile file) throws SSException {
		List<String> list = uploadFile(file) ;
		// Returns null when nothing was stored.
		return list != null && list.size() != 0 ? list.get(0) : null;		
	}

	@Override
	public List<String> uploadFile(UploadFile... files) throws SSException {
		List<String> results = new ArrayList<String>() ;
		for (UploadFile file : files) {
			String dirpath = file.getPath() ;
			//相对路径
			String netPath = dirpath ;
			dirpath = file.getBasePath() + dirpath ;
			File dir = new File(dirpath) ;
			boolean mkdirSuccess = true ;
			if (!dir.isDirectory()) {
				synchronized (Md5NameFileUpload.class) {
					// The second check inside the lock keeps mkdirs, which returns false for an
					// existing directory, from failing when another thread created the directory
					// first.
					if (!dir.isDirectory()) {
						mkdirSuccess = dir.mkdirs() ;
					}
				}
			}
			if (mkdirSuccess == false) {
				throw SSException.get(ExceptionMes.SYSEXCEPTION);
			}
			File src = file.getFile();
			String fileName = CommonUtil.md5(src) ;
			netPath = netPath+fileName;
			StringBuffer targetFileName = new StringBuffer() ;
			targetFileName.append(dirpath).append(fileName) ;
			String fomate = file.getFormate() ;
			// A null or empty format leaves the name without an extension; "png" appends ".png" to
			// both the target path and the returned path.
			if (fomate != null && !"".equals(fomate)) {
				targetFileName.append(".").append(fomate);
				netPath = netPath+"."+fomate;
			}
			
			File target = new File(targetFileName.toString()) ;
			if (!CommonUtil.copyFile(src, target)) {
				throw SSException.get(ExceptionMes.SYSEXCEPTION);
			}
			// Scaling runs only when the first width and the first height are non-zero.
			if (file.getWidth() != null && file.getWidth()[0] != 0 && file.getHeight()!= null && file.getHeight()[0] != 0) {
				ImageUtil.getScaledImg(target, file.getWidth()[0], file.getHeight()[0], file.getFormate());
			}
			file.setLocalPath(target.getAbsolutePath());
			results.add(netPath) ;
		}
		return results;
	}
}
