/*
 * Mutable holder of five text fields, msg, mtype, status, uid and username, each behind a plain
 * getter and setter.
 */
package com.pelsalix.trucker.been;

public class Register {
	private String msg;
	private String mtype;
	/**
	 * status is a String, so callers compare it as text, not as a number.
	 */
	private String status;
	private String uid;
	private String username;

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

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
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
