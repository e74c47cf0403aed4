/*
 * Mutable record of fifteen text fields, among them buytime, worktime, price and has_ticket, each
 * with a plain getter and setter. It is Serializable so that an instance can be written and read
 * back with Java serialization.
 */
package com.pelsalix.trucker.been;

import java.io.Serializable;

/**
 * Every field is a String and String is Serializable, so the whole object serializes with no extra
 * work as long as no non-serializable field is added.
 */
public class QiugouDetailbeen implements Serializable {
	/**
	 * Fixed at 1L, so adding or removing fields keeps the same stream version; older streams still
	 * read back, with fields they lack left null and fields no longer declared ignored.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * buytime, worktime and dateline are separate strings with no ordering or format check between
	 * them.
	 */
	private String buytime;
	private String city;
	private String contact;
	private String dateline;
	private String ftype;
	private String has_ticket;
	private String id;
	private String mobile;
	private String mtype;
	private String name;
	private String price;
	private String province;
	private String remark;
	private String stype;
	private String worktime;

	public String getBuytime() {
		return buytime;
	}

	public void setBuytime(String buytime) {
		this.buytime = buytime;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getContact() {
		return contact;
	}

	public void setContact(String contact) {
		this.contact = contact;
	}

	public String getDateline() {
		return dateline;
	}

	public void setDateline(String dateline) {
		this.dateline = dateline;
	}

	public String getFtype() {
		return ftype;
	}

	public void setFtype(String ftype) {
		this.ftype = ftype;
	}

	public String getHas_ticket() {
		return has_ticket;
	}

	public void setHas_ticket(String has_ticket) {
		this.has_ticket = has_ticket;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getMtype() {
		return mtype;
	}

	public void setMtype(String mtype) {
		this.mtype = mtype;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getProvince() {
		return province;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getStype() {
		return stype;
	}

	public void setStype(String stype) {
		this.stype = stype;
	}

	public String getWorktime() {
		return worktime;
	}

	public void setWorktime(String worktime) {
		this.worktime = worktime;
	}
}
