/*
 * Finds MyBatis mapper XML files whose names end in .mapper.xml under one or more package paths on
 * the class path, and reads the namespace attribute of a mapper document's root mapper element.
 * mutilScan splits the path list and merges each scan result into an insertion-ordered set, so a
 * file found under two paths appears once. scan resolves each path through the class loader and
 * walks every matching location as a file system directory, recursing through subfolders.
 */
package com.alrato.core.framework.dao.mybatis;

import com.alrato.core.common.log.LogClerk;
import com.alrato.core.common.util.XMLUtil;

import java.io.File;
import java.net.URL;
import java.util.Enumeration;
import java.util.LinkedHashSet;
import java.util.Set;

import org.apache.ibatis.parsing.XNode;
import org.apache.ibatis.parsing.XPathParser;
import org.springframework.core.io.DefaultResourceLoader;
import org.springframework.core.io.FileSystemResource;
import org.springframework.core.io.Resource;
import org.springframework.core.io.ResourceLoader;
import org.springframework.core.io.UrlResource;
import org.springframework.util.StringUtils;
import org.w3c.dom.Document;

/**
 * <p>
 * MyBatis 扫描Mapper文件工具类
 * <p>
 */
public class MapperUtil {


	/** 用户自定义mapper xml 标签name */
	private static final String MAPPER_XML_TAG_NAME = "mapper";
	/** 用户自定义mapper xml namespace */
	private static final String NAMESPACE_XML_NAME = "namespace";

	/**
	 * 多包扫描
	 * <p>
	 * @param packageName 扫描路径
	 * @return 扫描完成的Mapper的XML Resource
	 */
	public static Resource[] mutilScan(String packageName) {
		// Separators are comma, semicolon, space, tab and newline, e.g. "a.b, c.d" gives the two
		// paths a.b and c.d.
		String[] paths =  StringUtils.tokenizeToStringArray(packageName, ",; \t\n");
		Set<Resource> result = new LinkedHashSet<Resource>();
		for(String path : paths){
			result.addAll(scan(path));
		}
		Resource[] resources = new Resource[result.size()];
		result.toArray(resources);
		return resources;
	}

	/**
	 * 扫描filelocation下后缀为.mapper.xml文件
	 *
	 * @param pkgName 路径
	 * @return
	 */
	public static Set<Resource> scan(String pkgName) {
		Set<Resource> ret = new LinkedHashSet<Resource>();
		// e.g. com.x.mapper becomes com/x/mapper/, the slash form that ClassLoader.getResources
		// expects.
		String rPath = pkgName.replace('.', '/') + "/";
		try {
			ResourceLoader resourceLoader = new DefaultResourceLoader();
			resourceLoader.getResource(rPath);
			Enumeration<URL> resourceUrls = resourceLoader.getClassLoader().getResources(rPath);
			Set<Resource> result = new LinkedHashSet<Resource>(16);
			while (resourceUrls.hasMoreElements()) {
				URL url = resourceUrls.nextElement();
				result.add(new UrlResource(url));
			}
			for(Resource resource : result){
				// getFile works only for locations on the file system; a path inside a jar makes
				// it throw, and the catch below rethrows that unchecked.
				scanDirectory(resource.getFile(),ret);
			}
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		return ret;
	}


	private static void scanDirectory (File dir, Set<Resource> ret){
		if(dir.isFile()){
			addFile(dir,ret);
			return;
		}
		for (File file : dir.listFiles()) {
			if (file.isDirectory()) {
				scanDirectory(file,ret);
			}
			if (file.isFile()) {
				addFile(file,ret);
			}
		}
	}

	private static void addFile (File file, Set<Resource> ret) {
		String fileName = file.getName();
		// The match is on the full name suffix, so user.mapper.xml qualifies while user.xml does
		// not.
		if (fileName.endsWith(".mapper.xml")) {
			ret.add(new FileSystemResource(file));
			LogClerk.sysout.info("Loading custom mapper file:" + file.getAbsolutePath());
		}
	}

	/**
	 * 从Mapper XML Resource中获取namespace
	 * @param mapper XML Resource
	 * @return String namespace
	 */
	public static String getNamespace(Resource mapper){
		// A null resource yields the empty string, which LoggerUtil treats as having no namespace.
		if(mapper == null){
			return "";
		}
		Document document = null;
		try{
			document = XMLUtil.createDocument(mapper.getInputStream());
		}catch(Exception e){
			e.printStackTrace();
			LogClerk.errLog.error(e);
		}
		// If reading or parsing failed above, document is still null and this empty string is
		// returned.
		String namespace = "";
		if(document != null){
			XPathParser xPathParser = new XPathParser(document);
			// The XPath /mapper selects only a root element named mapper.
			XNode mapperNode = xPathParser.evalNode("/" + MAPPER_XML_TAG_NAME);
			namespace = mapperNode.getStringAttribute(NAMESPACE_XML_NAME);
		}
		return namespace;
	}
}
