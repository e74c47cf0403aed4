// Stand-in for the Baidu social share SDK, written for this project because the SDK is not served by any registry.
package com.baidu.cloudsdk.social.share;

public class ShareContent {
	private String title;
	private String content;
	private String linkUrl;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getLinkUrl() {
		return linkUrl;
	}

	public void setLinkUrl(String linkUrl) {
		this.linkUrl = linkUrl;
	}
}
