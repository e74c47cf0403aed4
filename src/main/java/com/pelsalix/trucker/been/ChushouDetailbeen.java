/*
 * Plain holder for the detail view of a listing, with string fields only. It holds the summary
 * fields of a listing plus buytime, worktime and ten numbered image fields. Every field starts
 * null, and setters store values unchanged.
 */
package com.pelsalix.trucker.been;

public class ChushouDetailbeen {
	/**
	 * buytime and worktime are kept as text and not parsed as dates or durations.
	 */
	private String buytime;
	private String car_img;
	private String city;
	private String contact;
	private String cover_img;
	private String dateline;
	private String driv_img;
	private String ftype;
	/**
	 * Text rather than a boolean; nothing here interprets it.
	 */
	private String has_ticket;
	private String id;
	/**
	 * Ten image slots, img1 to img10, each an independent field with its own getter and setter.
	 * There is no array or count, so a caller that wants every image must read each getter in
	 * turn.
	 */
	private String img1;
	/**
	 * Declared after img1 because the fields are in alphabetical order; the declaration order has
	 * no effect, and this is still the tenth slot.
	 */
	private String img10;
	private String img2;
	private String img3;
	private String img4;
	private String img5;
	private String img6;
	private String img7;
	private String img8;
	private String img9;
	/**
	 * mobile and contact are separate fields; neither is filled from the other.
	 */
	private String mobile;
	private String mtype;
	private String name;
	/**
	 * Kept as text; any arithmetic needs parsing by the caller.
	 */
	private String price;
	private String province;
	/**
	 * Free text stored as given; no length limit is applied here.
	 */
	private String remark;
	/**
	 * stype is a single string here, unlike CheType, which holds an array of stype values.
	 */
	private String stype;
	private String worktime;

	public String getBuytime() {
		return buytime;
	}

	public void setBuytime(String buytime) {
		this.buytime = buytime;
	}

	public String getCar_img() {
		return car_img;
	}

	public void setCar_img(String car_img) {
		this.car_img = car_img;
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

	public String getCover_img() {
		return cover_img;
	}

	public void setCover_img(String cover_img) {
		this.cover_img = cover_img;
	}

	public String getDateline() {
		return dateline;
	}

	public void setDateline(String dateline) {
		this.dateline = dateline;
	}

	public String getDriv_img() {
		return driv_img;
	}

	public void setDriv_img(String driv_img) {
		this.driv_img = driv_img;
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

	/**
	 * Returns null if setImg1 was never called.
	 */
	public String getImg1() {
		return img1;
	}

	public void setImg1(String img1) {
		this.img1 = img1;
	}

	public String getImg10() {
		return img10;
	}

	public void setImg10(String img10) {
		this.img10 = img10;
	}

	public String getImg2() {
		return img2;
	}

	public void setImg2(String img2) {
		this.img2 = img2;
	}

	public String getImg3() {
		return img3;
	}

	public void setImg3(String img3) {
		this.img3 = img3;
	}

	public String getImg4() {
		return img4;
	}

	public void setImg4(String img4) {
		this.img4 = img4;
	}

	public String getImg5() {
		return img5;
	}

	public void setImg5(String img5) {
		this.img5 = img5;
	}

	public String getImg6() {
		return img6;
	}

	public void setImg6(String img6) {
		this.img6 = img6;
	}

	public String getImg7() {
		return img7;
	}

	public void setImg7(String img7) {
		this.img7 = img7;
	}

	public String getImg8() {
		return img8;
	}

	public void setImg8(String img8) {
		this.img8 = img8;
	}

	public String getImg9() {
		return img9;
	}

	public void setImg9(String img9) {
		this.img9 = img9;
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
