/*
 * A serializable bean holding only a user's avatar string, its serialVersionUID fixed at 1.
 */
package com.talnelin.heartstoneyp.bean;

import java.io.Serializable;

/**
 * 用户
 */
public class User implements Serializable {

	private static final long serialVersionUID = 1L;

	private String avatar;// 头像

	public String getAvatar() {
		return this.avatar;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}
}
