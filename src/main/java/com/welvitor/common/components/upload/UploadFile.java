/*
 * Immutable pair holding a file stored on the server and the file name the client submitted for
 * it.
 */
package com.welvitor.common.components.upload;

import java.io.File;

/**
 * 已上传的文件：服务器上保存的文件及用户提交的原文件名
 */
public class UploadFile {

	private File serverFile;

	/**
	 * DispatcherServlet stores uploads under a random numeric name, so this field is what keeps
	 * the name the user chose.
	 */
	private String realFileName;

	public UploadFile(File serverFile, String realFileName) {
		this.serverFile = serverFile;
		this.realFileName = realFileName;
	}

	public File getServerFile() {
		return serverFile;
	}

	public String getRealFileName() {
		return realFileName;
	}
}
