package com.alrato.core.framework.fileUpload;

import com.alrato.core.common.exception.SSException;

import java.util.List;

/**
 *   文件上传处理接口
 */
public interface FileUploadProcessor {

	/**
	 * 文件上传后返回文件路径
	 * @param uploadFile 上传文件
	 * @return 文件路径列表
	 * @throws SSException
	 */
	List<String> uploadFile(UploadFile ... uploadFile) throws SSException;

	/**
	 * 文件上传后返回文件路径
	 * @param uploadFile   需要上传的文件
	 * @return 文件路径
	 * @throws SSException
	 */
	String uploadOneFile(UploadFile uploadFile) throws SSException;

}
