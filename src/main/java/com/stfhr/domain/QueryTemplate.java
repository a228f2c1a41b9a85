/*
 * Persistent query template made of an id and an ordered set of condition items.
 */
package com.stfhr.domain;

import java.io.Serializable;
import java.util.LinkedHashSet;
import java.util.Set;

public class QueryTemplate implements Serializable {

	private Integer templateId;

	/**
	 * A LinkedHashSet keeps insertion order, so items produce their HQL fragments in the order
	 * they were added. The set starts empty and is null only if a setter passes null.
	 */
	private Set<QueryTemplateItem> templateItems = new LinkedHashSet<QueryTemplateItem>();

	public Integer getTemplateId() {
		return templateId;
	}

	public void setTemplateId(Integer templateId) {
		this.templateId = templateId;
	}

	public Set<QueryTemplateItem> getTemplateItems() {
		return templateItems;
	}

	public void setTemplateItems(Set<QueryTemplateItem> templateItems) {
		this.templateItems = templateItems;
	}
}
