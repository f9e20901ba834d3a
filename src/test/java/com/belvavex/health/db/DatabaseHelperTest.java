/*
 * Writes a version 1 database file by hand, with a healthUserInfo table that lacks userUint and
 * holds one user. It then opens the file through DatabaseHelper at Conts.DATABASE_VERSION. The
 * helper must upgrade the file to version 2 in place: the user keeps id 1 and its stored values,
 * gains a null userUint column, and is not duplicated.
 */
package com.belvavex.health.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.belvavex.health.entity.Conts;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class DatabaseHelperTest {

	@Test
	public void versionOneFileKeepsItsUsersAndGainsUserUint() {
		Context app = RuntimeEnvironment.getApplication();
		File file = app.getDatabasePath("Health_SQlite.db");
		// openOrCreateDatabase needs the databases folder to exist already.
		file.getParentFile().mkdirs();
		SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(file, null);
		old.execSQL("create table healthUserInfo(userid integer primary key autoincrement, userName varchar(50),"
				+ " userPwd varchar(50), userEmail varchar(50), userSex char(1), userHeight varchar(10),"
				+ " userWeight varchar(10), userBirth date, userWork varchar(10))");
		old.execSQL("insert into healthUserInfo(userName, userPwd, userSex, userHeight, userWeight, userBirth, userWork)"
				+ " values ('anna', 'secret1', '1', '170', '60', '1990-03-07', '1')");
		// Marks the file as version 1 so that the helper runs its upgrade on it.
		old.setVersion(1);
		old.close();

		SQLiteDatabase db = new DatabaseHelper(app, "Health_SQlite.db", null, Conts.DATABASE_VERSION).getWritableDatabase();
		assertEquals(2, db.getVersion());
		Cursor users = db.rawQuery("select userid, userName, userHeight, userUint from healthUserInfo", null);
		assertTrue(users.moveToNext());
		assertEquals("1 anna 170 null", users.getInt(0) + " " + users.getString(1) + " " + users.getString(2) + " "
				+ users.getString(3));
		// Exactly one row: the upgrade neither drops the user nor copies it twice.
		assertEquals(1, users.getCount());
		users.close();
		db.close();
	}
}
