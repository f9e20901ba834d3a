/*
 * Binds HealthTableDao to the healthUserInfo table; every provider operation comes from the base
 * class.
 */
package com.belvavex.health.db;

/**
 * content://com.belvavex.health.db.HealthUserDao: the users in healthUserInfo.
 */
public class HealthUserDao extends HealthTableDao {
	public HealthUserDao() {
		super("healthUserInfo");
	}
}
