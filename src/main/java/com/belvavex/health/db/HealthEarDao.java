/*
 * Binds HealthTableDao to the healthEarInfo table; every provider operation comes from the base
 * class.
 */
package com.belvavex.health.db;

/**
 * content://com.belvavex.health.db.HealthEarDao: the ear temperatures in healthEarInfo.
 */
public class HealthEarDao extends HealthTableDao {
	public HealthEarDao() {
		super("healthEarInfo");
	}
}
