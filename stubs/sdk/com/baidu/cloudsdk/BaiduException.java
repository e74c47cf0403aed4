// Stand-in for the Baidu social share SDK, written for this project because the SDK is not served by any registry.
package com.baidu.cloudsdk;

public class BaiduException extends Exception {
	public BaiduException(String message) {
		super(message);
	}
}
