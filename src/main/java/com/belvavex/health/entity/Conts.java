package com.belvavex.health.entity;

public class Conts {

	/**
	 * 数据库版本升级 1.第一个版本 2.修改了userinfo
	 */
	public static final int DATABASE_VERSION = 2;
}
