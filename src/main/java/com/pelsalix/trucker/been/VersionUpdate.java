/*
 * Holds six string values, each behind its own getter and setter, so a response can be bound to
 * named fields; nothing here parses, checks or converts them.
 */
package com.pelsalix.trucker.been;

public class VersionUpdate {
	/**
	 * Every field starts null and keeps exactly what its setter was given, so a caller must handle
	 * null and empty text itself.
	 */
	private String an_driver;
	private String an_driver_content;
	private String an_driver_vesion;
	private String an_huo;
	private String an_huo__vesion;
	private String an_huo_content;

	public String getAn_driver() {
		return an_driver;
	}

	public void setAn_driver(String an_driver) {
		this.an_driver = an_driver;
	}

	public String getAn_driver_content() {
		return an_driver_content;
	}

	public void setAn_driver_content(String an_driver_content) {
		this.an_driver_content = an_driver_content;
	}

	public String getAn_driver_vesion() {
		return an_driver_vesion;
	}

	public void setAn_driver_vesion(String an_driver_vesion) {
		this.an_driver_vesion = an_driver_vesion;
	}

	public String getAn_huo() {
		return an_huo;
	}

	public void setAn_huo(String an_huo) {
		this.an_huo = an_huo;
	}

	public String getAn_huo__vesion() {
		return an_huo__vesion;
	}

	public void setAn_huo__vesion(String an_huo__vesion) {
		this.an_huo__vesion = an_huo__vesion;
	}

	public String getAn_huo_content() {
		return an_huo_content;
	}

	public void setAn_huo_content(String an_huo_content) {
		this.an_huo_content = an_huo_content;
	}
}
