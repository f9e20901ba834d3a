/*
 * Binds HealthTableDao to the healthBloodInfo table; every provider operation comes from the base
 * class.
 */
package com.belvavex.health.db;

/**
 * content://com.belvavex.health.db.HealthBloodDao: the blood-pressure readings in healthBloodInfo.
 */
public class HealthBloodDao extends HealthTableDao {
	public HealthBloodDao() {
		super("healthBloodInfo");
	}
}
