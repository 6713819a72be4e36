/*
 * Copies each uploaded file into the directory made from its base path plus its relative path,
 * creating that directory when it is missing. The copy is named from the file's MD5, the current
 * millisecond time and a random number from 1 to 100. When the first width and height are
 * non-zero, the copy is rescaled. uploadFile returns the relative paths in input order and stores
 * each copy's absolute path on its UploadFile.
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
import java.util.Random;

import org.springframework.stereotype.Component;

/**
 * 上传文件的默认实现，上传路径：file对象提供的基础路径+相对路径
 * 文件名：文件md5+当前时间戳+随机数
 * [自动创建不存在的目录]
 */
@Component("defaultFileUpload")
public class DefaultFileUpload implements FileUploadProcessor {

	@Override
	public String uploadOneFile(UploadFile file) throws SSException {
		List<String> list = uploadFile(file) ;
		// Returns the first stored path, or null when the upload produced nothing.
		return list != null && list.size() != 0 ? list.get(0) : null;
	}

	@Override
	public List<String> uploadFile(UploadFile... files) throws SSException {
		List<String> results = new ArrayList<String>() ;
		for (UploadFile file : files) {
			String dirpath = file.getPath() ;
			//相对路径
			String netPath = dirpath ;
			//基础路径+相对路径
			dirpath = file.getBasePath() + dirpath ;
			File dir = new File(dirpath) ;
			boolean mkdirSuccess = true ;
			if (!dir.isDirectory()) {
				synchronized (DefaultFileUpload.class) {
					// Checked again under the class lock so that a directory another thread
					// created in the meantime is not passed to mkdirs, which returns false for a
					// directory that already exists.
					if (!dir.isDirectory()) {
						mkdirSuccess = dir.mkdirs() ;
					}
				}
			}
			// A failed mkdirs throws, like a failed copy.
			if (mkdirSuccess == false) {
				throw SSException.get(ExceptionMes.SYSEXCEPTION);
			}
			Random rand = new Random();
			int point = rand.nextInt(100) + 1;
			File src = file.getFile();
			// The MD5 text, millisecond count and random value are concatenated directly, with no
			// separators between them.
			String fileName = CommonUtil.md5(src) + System.currentTimeMillis() + point ;
			//相对路径+fileName
			netPath = netPath + fileName;

			StringBuffer targetFileName = new StringBuffer() ;
			//基础路径+相对路径+fileName
			targetFileName.append(dirpath).append(fileName) ;
			String fomate = file.getFormate() ;
			//扩展名，如 .jpg
			if (fomate != null && !"".equals(fomate)) {
				targetFileName.append(".").append(fomate) ;
				netPath = netPath+"."+fomate;
			}
			File target = new File(targetFileName.toString()) ;
			if (!CommonUtil.copyFile(src, target)) {
				throw SSException.get(ExceptionMes.SYSEXCEPTION);
			}

			//对上传的文件进行处理
			if (file.getWidth() != null && file.getWidth()[0] != 0 && file.getHeight()!= null && file.getHeight()[0] != 0) {
				ImageUtil.getScaledImg(target, file.getWidth()[0], file.getHeight()[0], file.getFormate());
			}
			file.setLocalPath(target.getAbsolutePath());
			results.add(netPath) ;
		}
		return results ;
	}
}
