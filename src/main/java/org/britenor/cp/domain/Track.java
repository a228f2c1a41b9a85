/*
 * Serializable bean for a Track: its creator and times, a title and description, a status, a flag,
 * two track strings, and a related object named by a string plus an id. Its steps are
 * TrackInstance beans kept in trackInstances, and each step points back through its own track
 * field. Nothing in this class keeps the two sides in step. The tests expect trackStatus 0 after a
 * save and 1 after a send. They expect 4 after the first approver returns the track with
 * opinionStatus 4, and 12 after the applicant's approveundo.
 */
package org.britenor.cp.domain;

import com.drasario.domain.Employee;

import java.io.Serializable;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

public class Track implements Serializable {

	private Long trackId;

	private Employee createEmp;

	private Date createTime;

	private Date modifyTime;

	private String trackStr;

	private String adminTrackStr;

	private String relaObject;

	private Long relaObjectId;

	private String trackTitle;

	private String trackDesc;

	private Short trackStatus;

	private Short tagFlag;

	/**
	 * The set starts empty rather than null, so callers can add to it or call isEmpty at once;
	 * LoanTest expects it empty for a saved draft. TrackInstance defines no equals or hashCode, so
	 * the set tells members apart by identity. The setter replaces the whole set, so a reference a
	 * caller kept earlier stops reflecting this track.
	 */
	private Set<TrackInstance> trackInstances = new HashSet<TrackInstance>();

	public Long getTrackId() {
		return trackId;
	}

	public void setTrackId(Long trackId) {
		this.trackId = trackId;
	}

	public Employee getCreateEmp() {
		return createEmp;
	}

	public void setCreateEmp(Employee createEmp) {
		this.createEmp = createEmp;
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

	public String getTrackStr() {
		return trackStr;
	}

	public void setTrackStr(String trackStr) {
		this.trackStr = trackStr;
	}

	public String getAdminTrackStr() {
		return adminTrackStr;
	}

	public void setAdminTrackStr(String adminTrackStr) {
		this.adminTrackStr = adminTrackStr;
	}

	public String getRelaObject() {
		return relaObject;
	}

	public void setRelaObject(String relaObject) {
		this.relaObject = relaObject;
	}

	public Long getRelaObjectId() {
		return relaObjectId;
	}

	public void setRelaObjectId(Long relaObjectId) {
		this.relaObjectId = relaObjectId;
	}

	public String getTrackTitle() {
		return trackTitle;
	}

	public void setTrackTitle(String trackTitle) {
		this.trackTitle = trackTitle;
	}

	public String getTrackDesc() {
		return trackDesc;
	}

	public void setTrackDesc(String trackDesc) {
		this.trackDesc = trackDesc;
	}

	public Short getTrackStatus() {
		return trackStatus;
	}

	public void setTrackStatus(Short trackStatus) {
		this.trackStatus = trackStatus;
	}

	public Short getTagFlag() {
		return tagFlag;
	}

	public void setTagFlag(Short tagFlag) {
		this.tagFlag = tagFlag;
	}

	public Set<TrackInstance> getTrackInstances() {
		return trackInstances;
	}

	public void setTrackInstances(Set<TrackInstance> trackInstances) {
		this.trackInstances = trackInstances;
	}
}
