/*
 * Mutable holder of nine text fields, among them username, realname, phone and sfzstr, each behind
 * a plain getter and setter with no checking or conversion.
 */
package com.pelsalix.trucker.been;

/**
 * With only the implicit constructor, every field is null until set, and getters hand back the
 * stored reference unchanged.
 */
public class Person {
	private String avatar2;
	private String city;
	private String id;
	private String phone;
	private String province;
	private String realname;
	private String remark;
	/**
	 * sfzstr is stored as given; nothing here masks, trims or validates it.
	 */
	private String sfzstr;
	private String username;

	public String getAvatar2() {
		return avatar2;
	}

	public void setAvatar2(String avatar2) {
		this.avatar2 = avatar2;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getProvince() {
		return province;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public String getRealname() {
		return realname;
	}

	public void setRealname(String realname) {
		this.realname = realname;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getSfzstr() {
		return sfzstr;
	}

	public void setSfzstr(String sfzstr) {
		this.sfzstr = sfzstr;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}
}
