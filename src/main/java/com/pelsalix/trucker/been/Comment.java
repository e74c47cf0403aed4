/*
 * Plain holder for one comment record, with string fields only, including score and dateline. All
 * fields start null and are stored unchanged.
 */
package com.pelsalix.trucker.been;

public class Comment {
	/**
	 * The field and its accessors use the spelling commnet_uid, so any mapping by name must use it
	 * exactly.
	 */
	private String commnet_uid;
	private String content;
	private String dateline;
	private String id;
	/**
	 * Kept as text, so comparing or averaging scores needs parsing first.
	 */
	private String score;
	private String uid;
	private String username;

	public String getCommnet_uid() {
		return commnet_uid;
	}

	public void setCommnet_uid(String commnet_uid) {
		this.commnet_uid = commnet_uid;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getDateline() {
		return dateline;
	}

	public void setDateline(String dateline) {
		this.dateline = dateline;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getScore() {
		return score;
	}

	public void setScore(String score) {
		this.score = score;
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
