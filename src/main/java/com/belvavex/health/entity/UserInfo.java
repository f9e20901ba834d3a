/*
 * A plain holder of profile values, with one getter and setter per field and no checks or
 * conversion. Numbers such as age, height and weight are kept as text, so callers parse them
 * themselves.
 */
package com.belvavex.health.entity;

/**
 * A user's profile as the health service answers it; every field is text and stays null until
 * its setter runs.
 */
public class UserInfo {
	private String likeName;
	/**
	 * Text as given; nothing checks that it is a number or in range.
	 */
	private String age;
	private String profesion;
	private String sex;
	/**
	 * No date format is enforced here.
	 */
	private String birthday;
	/**
	 * Height and weight carry no unit; the value means whatever unit the caller stored it in.
	 */
	private String height;
	private String weight;
	private String stepSize;
	/**
	 * Mobile, address and email are stored as given, without validation.
	 */
	private String mobile;
	private String address;
	private String email;

	public String getLikeName() {
		return likeName;
	}
	public void setLikeName(String likeName) {
		this.likeName = likeName;
	}
	public String getAge() {
		return age;
	}
	public void setAge(String age) {
		this.age = age;
	}
	public String getProfesion() {
		return profesion;
	}
	public void setProfesion(String profesion) {
		this.profesion = profesion;
	}
	public String getSex() {
		return sex;
	}
	public void setSex(String sex) {
		this.sex = sex;
	}
	public String getBirthday() {
		return birthday;
	}
	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}
	public String getHeight() {
		return height;
	}
	public void setHeight(String height) {
		this.height = height;
	}
	public String getWeight() {
		return weight;
	}
	public void setWeight(String weight) {
		this.weight = weight;
	}
	public String getStepSize() {
		return stepSize;
	}
	public void setStepSize(String stepSize) {
		this.stepSize = stepSize;
	}
	public String getMobile() {
		return mobile;
	}
	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
	public String getAddress() {
		return address;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public String getEmail() {
		return email;
	}
	public void setEmail(String email) {
		this.email = email;
	}
}
