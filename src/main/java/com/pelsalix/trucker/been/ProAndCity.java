/*
 * Pairs one provice string with a list of citys strings.
 */
package com.pelsalix.trucker.been;

import java.util.List;

public class ProAndCity {
	private List<String> citys;
	private String provice;

	public List<String> getCitys() {
		return citys;
	}

	/**
	 * The list reference is stored as passed, so later changes made through the caller's list show
	 * up here and through getCitys.
	 */
	public void setCitys(List<String> citys) {
		this.citys = citys;
	}

	public String getProvice() {
		return provice;
	}

	public void setProvice(String provice) {
		this.provice = provice;
	}
}
