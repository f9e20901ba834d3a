/*
 * Binds HealthTableDao to the healthBodyFatInfo table; every provider operation comes from the
 * base class.
 */
package com.belvavex.health.db;

/**
 * content://com.belvavex.health.db.HealthBodyFatDao: the body-fat readings in healthBodyFatInfo.
 */
public class HealthBodyFatDao extends HealthTableDao {
	public HealthBodyFatDao() {
		super("healthBodyFatInfo");
	}
}
