package com.alrato.core.framework.web.spring.fileupload;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.fileupload.FileItem;
import org.springframework.web.multipart.MultipartFile;
import org.springframework.web.multipart.commons.CommonsFileUploadSupport;
import org.springframework.web.multipart.commons.CommonsMultipartFile;
import org.springframework.web.multipart.commons.CommonsMultipartResolver;

/**
 * panda核心自定义的CommonsMultipartResolver
 */
public class AlratoCommonsMultipartResolver extends CommonsMultipartResolver {

	/**
	 * Runs the standard parse first, then replaces every CommonsMultipartFile with a
	 * AlratoMultipartFile that is backed by a disk file.
	 */
	@Override
	protected CommonsFileUploadSupport.MultipartParsingResult parseFileItems(List<FileItem> fileItems, String encoding) {
		CommonsFileUploadSupport.MultipartParsingResult rs = super.parseFileItems(fileItems, encoding);
		/**
		 * 在这里对每个文件进行封装，将文件的存储从内存写到磁盘
		 */
		Map<String, List<MultipartFile>> files = rs.getMultipartFiles();
		// Overwriting the value of an existing key inside this loop leaves the key set unchanged,
		// so iteration stays valid.
		for(String fname : files.keySet()) {
			List<MultipartFile> multis = files.get(fname);
			// 遍历去找到每个文件，将其替换为PandaworkMultipartFile
			List<MultipartFile> wrapFiles = new ArrayList<MultipartFile>();
			for(MultipartFile f : multis) {
				// Other MultipartFile types are kept as they are, so callers cannot assume every
				// entry is a AlratoMultipartFile.
				if(f instanceof CommonsMultipartFile) {
					CommonsMultipartFile cmuf = (CommonsMultipartFile)f;
					FileItem item = cmuf.getFileItem();
					AlratoMultipartFile pwFile = new AlratoMultipartFile(item);
					wrapFiles.add(pwFile);
				} else {
					// 如果是其它类型文件,不作处理,可以添加一个log
					wrapFiles.add(f);
				}
			}
			// 再放回到files
			files.put(fname, wrapFiles);
		}
		return rs;
	}
	
	
}
