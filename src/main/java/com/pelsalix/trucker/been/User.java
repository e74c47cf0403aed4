/*
 * Mutable holder of nine text fields, among them uid, username, status, curr_status, msg and
 * rename, each behind a plain getter and setter.
 */
package com.pelsalix.trucker.been;

/**
 * Overlaps Register on msg, mtype, status, uid and username but shares no type with it, so moving
 * data between them means copying each field.
 */
public class User {
	/**
	 * status and curr_status are separate fields; setting one leaves the other unchanged.
	 */
	private String curr_status;
	private String ftype;
	private String msg;
	private String mtype;
	private String rename;
	private String status;
	private String stype;
	private String uid;
	private String username;

	public String getCurr_status() {
		return curr_status;
	}

	public void setCurr_status(String curr_status) {
		this.curr_status = curr_status;
	}

	public String getFtype() {
		return ftype;
	}

	public void setFtype(String ftype) {
		this.ftype = ftype;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public String getMtype() {
		return mtype;
	}

	public void setMtype(String mtype) {
		this.mtype = mtype;
	}

	public String getRename() {
		return rename;
	}

	public void setRename(String rename) {
		this.rename = rename;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getStype() {
		return stype;
	}

	public void setStype(String stype) {
		this.stype = stype;
	}

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}
}
