/*
 * Profile data for a user, adding phone, QQ, location, gender, bio, blog and an int friendImg to
 * what User holds. fromJson builds an instance from JSON text and fills in a default avatar.
 */
package com.talnelin.heartstoneyp.bean;

import com.talnelin.heartstoneyp.json.JsonUtil;

import java.io.Serializable;

/**
 * 用户信息
 * 
 *
 */
public class FullUser extends User implements Serializable {

	private static final long serialVersionUID = 1L;

	private String phone;// 手机号
	private String qq;// qq号
	private String location;// 所在地
	private String gender;// 性别
	private String bio;// 签名
	private String blog;
	private int friendImg;

	/**
	 * Returns null when JsonUtil gives null, which happens for null text or malformed JSON;
	 * otherwise an absent avatar is set to the literal "avatar".
	 */
	public static FullUser fromJson(String text) {
		FullUser u = JsonUtil.fromJson(text, FullUser.class);
		if (u != null && u.getAvatar() == null)
			u.setAvatar("avatar");
		return u;
	}

	public String getBio() {
		return this.bio;
	}

	public String getBlog() {
		return this.blog;
	}

	public int getFriendImg() {
		return this.friendImg;
	}

	public String getGender() {
		return this.gender;
	}

	public String getLocation() {
		return this.location;
	}

	public String getPhone() {
		return this.phone;
	}

	public String getQq() {
		return this.qq;
	}

	public void setFriendImg(int friendImg) {
		this.friendImg = friendImg;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setQq(String qq) {
		this.qq = qq;
	}
}
