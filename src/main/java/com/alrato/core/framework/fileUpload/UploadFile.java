/*
 * Carries one uploaded file for a FileUploadProcessor, with where it goes on the server and any
 * image crop sizes. It holds the server root, the relative path, the client file name and the
 * derived format. The constructors take the format from the client file name's extension.
 * localPath is only ever set through its setter.
 */
package com.alrato.core.framework.fileUpload;

import com.alrato.core.common.entity.AbstractEntity;

import java.io.File;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.io.FilenameUtils;

public class UploadFile extends AbstractEntity{

	private static final long serialVersionUID = -600441846925455090L;

	private File file;

	/** 上传的文件在服务器上的相对路径(包含文件名) */
	private String path;

	/** 文件的格式 */
	private String formate;
	
	/**
	 * Height and width are always set together by the constructors. The single-size constructor
	 * wraps each into a one-element array.
	 */
	private int[] height;
	
	private int[] width;
	
	/** 文件在服务器上存放的位置(根目录) */
	private String basePath;
	
	/** 上传文件的原始文件名(客户端所用的文件名) */
	private String protypeFileName;

	/** 上传的文件本地地址(包含文件名) */
	private String localPath;

	public UploadFile() {}

	/**
	 * @param basePath 文件在服务器上存放的位置(根目录)
	 * @param path 上传的文件在服务器上的相对路径(包含文件名)
	 * @param protypeFileName 上传文件的原始文件名(客户端所用的文件名)
	 * @param request 上传请求
	 */
	public  UploadFile(File file, String basePath, String path, String protypeFileName, HttpServletRequest request) {
		// Passes 0 for both sizes, so uploads built this way still carry one-element arrays
		// holding 0.
		this(file, basePath, path, protypeFileName, 0, 0, request);
	}
	
	/**
	 * 图片格式构造函数
	 * @param basePath 文件在服务器上存放的位置(根目录)
	 * @param path 上传的文件在服务器上的相对路径(包含文件名)
	 * @param protypeFileName 上传文件的原始文件名(客户端所用的文件名)
	 * @param request 上传请求
	 * @param height 第一次裁剪图片的高
	 * @param width	  第一次裁剪图片的宽
	 *
	 */
	public  UploadFile(File file, String basePath, String path, String protypeFileName, int height, int width, HttpServletRequest request) {
		this.basePath = basePath;
		this.path = path;
		// getExtension keeps the text after the last dot with its case, e.g. "photo.JPG" gives
		// "JPG", or "" when there is no dot.
		this.formate = FilenameUtils.getExtension(protypeFileName);
		this.setFile(file);
		this.setProtypeFileName(protypeFileName);
		this.setHeight(new int[]{height});
		this.setWidth(new int[]{width});
	}
	
	/**
	 * The arrays are stored as given, without a copy or a check that both have the same length.
	 */
	public  UploadFile(File file, String basePath, String path, String protypeFileName, int[] height, int[] width, HttpServletRequest request) {
		this.basePath = basePath;
		this.path = path;
		this.formate = FilenameUtils.getExtension(protypeFileName);
		this.setFile(file);
		this.setProtypeFileName(protypeFileName);
		this.setHeight(height);
		this.setWidth(width);
	}

	public String getProtypeFileName() {
		return protypeFileName;
	}

	public void setProtypeFileName(String protypeFileName) {
		this.protypeFileName = protypeFileName;
	}

	public String getBasePath() {
		return basePath;
	}

	public int[] getHeight() {
		return height;
	}

	public void setHeight(int[] height) {
		this.height = height;
	}

	public int[] getWidth() {
		return width;
	}

	public void setWidth(int[] width) {
		this.width = width;
	}

	public String getFormate() {
		return formate;
	}

	@Deprecated
	public void setFormate(String formate) {
		this.formate = formate;
	}

	public File getFile() {
		return file;
	}

	public void setFile(File file) {
		this.file = file;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public void setBasePath(String basePath) {
		this.basePath = basePath;
	}

	public String getLocalPath() {
		return localPath;
	}

	public void setLocalPath(String localPath) {
		this.localPath = localPath;
	}

	/**
	 * Overridden to do nothing, so an id set on an upload file is discarded.
	 */
	@Override
	public void setId(Integer id) {

	}
	
}
