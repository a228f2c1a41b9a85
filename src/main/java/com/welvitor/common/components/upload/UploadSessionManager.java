/*
 * Collects UploadFile entries for one upload batch. The getter returns the backing list itself, so
 * callers add to it directly.
 */
package com.welvitor.common.components.upload;

import java.util.ArrayList;
import java.util.List;

/**
 * 一次上传(uuid)中的文件列表，保存在会话属性 "upload_" + uuid 中
 */
public class UploadSessionManager {

	private List<UploadFile> uploadfilelist = new ArrayList<UploadFile>();

	public List<UploadFile> getUploadfilelist() {
		return uploadfilelist;
	}
}
