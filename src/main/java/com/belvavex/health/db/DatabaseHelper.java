/*
 * Creates and migrates the SQLite schema for health records: one user table plus weight, body fat,
 * blood pressure and ear tables. Each measurement row gets an autoincrement id and links to a user
 * by the userName text column, with its time stored as a testTime string. SQLiteOpenHelper calls
 * onCreate for a new database and onUpgrade when the version given to the constructor is higher
 * than the stored one.
 */
package com.belvavex.health.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class DatabaseHelper extends SQLiteOpenHelper {

	public DatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory,
			int version) {
		// The factory argument is not passed on, and null makes SQLite use its default cursor
		// type.
		super(context, name, null, version);
	}

	/**
	 * Every statement uses if not exists, so running it against a database that already has some
	 * of the tables only adds the missing ones.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
		// user 用户表格
		db.execSQL("create table  if not exists  healthUserInfo"
				+ "(userid integer primary key autoincrement, "
				+ "userName  varchar(50)," + "userPwd varchar(50) , "
				+ "userEmail varchar(50)  , " + "userSex char(1), "
				+ "userHeight varchar(10) ," + "userWeight varchar(10) ,"
				+ "userBirth date , " + "userWork varchar(10),"
				+ "userUint Integer)");

		// weight 体重表格
		db.execSQL("create table  if not exists  healthWeightInfo"
				+ "(id integer primary key autoincrement , "
				+ "userName varchar(50) , " + "weightValue FLOAT , "
				+ "testTime varchar(50))");
		// body fat 体脂率
		db.execSQL("create table  if not exists  healthBodyFatInfo"
				+ "(id integer primary key autoincrement , "
				+ "userName varchar(50) ,"
				+ "weightValue FLOAT, muscleValue FLOAT, adiposerateValue FLOAT, visceralfatValue Integer, moistureValue FLOAT, boneValue FLOAT, impedanceValue Integer, bmiValue FLOAT  , "
				+ "testTime varchar(50))");
		// blood 血压
		db.execSQL("create table  if not exists  healthBloodInfo"
				+ "(id integer primary key autoincrement , "
				+ "userName varchar(50) ,"
				+ "systolics Integer , diastolics Integer ,  pulses  Integer , "
				+ "testTime varchar(50))");
		// ear
		db.execSQL("create table  if not exists  healthEarInfo"
				+ "(id integer primary key autoincrement , "
				+ "userName varchar(50) , " + "earValue FLOAT , "
				+ "testTime varchar(50))");

	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		Log.i("TAG", "数据库旧版本号：" + oldVersion + "新版本号：" + newVersion);
		
		// Only an upgrade whose target is exactly 2 changes anything. Any other target, for
		// example 2 to 3, leaves the schema as it was while the helper still records the new
		// version number.
		if (newVersion == 2) {

			// Renaming keeps the existing rows while a new table takes the original name, and
			// copying userid keeps each user's id unchanged.
			db.execSQL("ALTER TABLE healthUserInfo RENAME TO healthUserInfo_old");
			db.execSQL("create table  if not exists  healthUserInfo"
					+ "(userid integer primary key autoincrement, "
					+ "userName  varchar(50)," + "userPwd varchar(50) , "
					+ "userEmail varchar(50)  , " + "userSex char(1), "
					+ "userHeight varchar(10) ," + "userWeight varchar(10) ,"
					+ "userBirth date , " + "userWork varchar(10),"
					+ "userUint integer"
			+")");
			// the old table has no userUint column, so the target columns are listed
			db.execSQL("INSERT INTO healthUserInfo (userid, userName, userPwd, userEmail, userSex, userHeight, userWeight, userBirth, userWork) SELECT userid, userName, userPwd, userEmail, userSex, userHeight, userWeight,userBirth, userWork FROM healthUserInfo_old");
			// The old table is dropped only after the copy, so rows are never held in neither
			// table. Copied users keep a null userUint.
			db.execSQL("DROP TABLE healthUserInfo_old");
			
			// This makes sure the body fat table exists after the upgrade, and it does nothing
			// where the table is already present.
			db.execSQL("create table  if not exists  healthBodyFatInfo"
					+ "(id integer primary key autoincrement , "
					+ "userName varchar(50) ,"
					+ "weightValue FLOAT, muscleValue FLOAT, adiposerateValue FLOAT, visceralfatValue Integer, moistureValue FLOAT, boneValue FLOAT, impedanceValue Integer, bmiValue FLOAT  , "
					+ "testTime varchar(50))");
			
		}
	}

}
