// Stand-in for the Baidu social share SDK, written for this project because the SDK is not served by any registry.
package com.baidu.cloudsdk.social.core;

public enum MediaType {
	BAIDU("baidu"), SINAWEIBO("sinaweibo"), QQFRIEND("qqfriend");

	private final String value;

	MediaType(String value) {
		this.value = value;
	}

	@Override
	public String toString() {
		return value;
	}

	public static MediaType fromString(String s) {
		for (MediaType t : values()) {
			if (t.value.equals(s)) {
				return t;
			}
		}
		return null;
	}
}
