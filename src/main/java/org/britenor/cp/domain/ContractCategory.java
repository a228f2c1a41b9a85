/*
 * Persistent contract category with an id and a parent id. The parent id is a plain Integer, so
 * reaching the parent takes a separate lookup, for example through ContractCategoryDAO.findById.
 */
package org.britenor.cp.domain;

import java.io.Serializable;

public class ContractCategory implements Serializable {

	private Integer categoryId;

	private Integer parentId;

	public Integer getCategoryId() {
		return categoryId;
	}

	public void setCategoryId(Integer categoryId) {
		this.categoryId = categoryId;
	}

	public Integer getParentId() {
		return parentId;
	}

	public void setParentId(Integer parentId) {
		this.parentId = parentId;
	}
}
