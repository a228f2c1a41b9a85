/*
 * Serializable bean for one step of a Track: the acting employee, an admin marker, a status, a
 * flag, its position trackNo, a parent step id, the opinion written and its times. It holds its
 * Track as an object, but the step before it only as the Long parentId. In ExpenseTest a sent
 * sheet gets three steps ordered by trackNo. The first starts at status 1, and the third starts at
 * 0 with isAdmin 1 and with parentId equal to the second step's instanceId. Each approval moves
 * the next step to 1.
 */
package org.britenor.cp.domain;

import com.drasario.domain.Employee;

import java.io.Serializable;
import java.util.Date;

public class TrackInstance implements Serializable {

	private Long instanceId;

	private Track track;

	private Employee instanceEmp;

	/**
	 * This is a Short rather than a Boolean, and the tests compare it with 1.
	 */
	private Short isAdmin;

	private Short instanceStatus;

	private Short tagFlag;

	private Integer trackNo;

	/**
	 * This holds an instanceId rather than an object, so reaching the parent step takes a separate
	 * lookup.
	 */
	private Long parentId;

	private String opinion;

	private Date createTime;

	private Date modifyTime;

	public Long getInstanceId() {
		return instanceId;
	}

	public void setInstanceId(Long instanceId) {
		this.instanceId = instanceId;
	}

	public Track getTrack() {
		return track;
	}

	public void setTrack(Track track) {
		this.track = track;
	}

	public Employee getInstanceEmp() {
		return instanceEmp;
	}

	public void setInstanceEmp(Employee instanceEmp) {
		this.instanceEmp = instanceEmp;
	}

	public Short getIsAdmin() {
		return isAdmin;
	}

	public void setIsAdmin(Short isAdmin) {
		this.isAdmin = isAdmin;
	}

	public Short getInstanceStatus() {
		return instanceStatus;
	}

	public void setInstanceStatus(Short instanceStatus) {
		this.instanceStatus = instanceStatus;
	}

	public Short getTagFlag() {
		return tagFlag;
	}

	public void setTagFlag(Short tagFlag) {
		this.tagFlag = tagFlag;
	}

	public Integer getTrackNo() {
		return trackNo;
	}

	public void setTrackNo(Integer trackNo) {
		this.trackNo = trackNo;
	}

	public Long getParentId() {
		return parentId;
	}

	public void setParentId(Long parentId) {
		this.parentId = parentId;
	}

	public String getOpinion() {
		return opinion;
	}

	public void setOpinion(String opinion) {
		this.opinion = opinion;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	public Date getModifyTime() {
		return modifyTime;
	}

	public void setModifyTime(Date modifyTime) {
		this.modifyTime = modifyTime;
	}
}
