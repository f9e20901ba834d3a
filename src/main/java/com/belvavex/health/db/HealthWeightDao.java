/*
 * Binds HealthTableDao to the healthWeightInfo table; every provider operation comes from the base
 * class.
 */
package com.belvavex.health.db;

/**
 * content://com.belvavex.health.db.HealthWeightDao: the weighings in healthWeightInfo.
 */
public class HealthWeightDao extends HealthTableDao {
	public HealthWeightDao() {
		super("healthWeightInfo");
	}
}
