/*
 * Defines the app's local SQLite schema on top of Android's SQLiteOpenHelper. onCreate runs one
 * CREATE TABLE for each of fourteen tables, covering users, devices, groups, scenes, gateways,
 * alarms, door-lock, sensor and push records, hotkeys and custom entries. onUpgrade drops those
 * same fourteen tables and then calls onCreate again, so a version change discards every stored
 * row instead of migrating it.
 */
package com.eltezo.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DbHelper extends SQLiteOpenHelper {

	public DbHelper(Context context, String name, SQLiteDatabase.CursorFactory factory,
			int version) {
		super(context, name, null, version);
	}

	/**
	 * SQLiteOpenHelper calls this only when the database file is first created; a table added here
	 * also needs a matching DROP in onUpgrade and a higher version number before existing installs
	 * get it.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
		//用户登录信息表
		db.execSQL("CREATE TABLE userinfo (_id INTEGER PRIMARY KEY AUTOINCREMENT, username text UNIQUE,"
				+ "passwd text,is_remember INTEGER,permisssion_write INTEGER,permission_read INTEGER,permission_sence INTEGER,permission_area INTEGER,permission_monitor INTEGER,permission_device INTEGER,permission_system INTEGER,data timestamp);");
		//设备信息表
		db.execSQL("CREATE TABLE deviceinfo (_id INTEGER PRIMARY KEY AUTOINCREMENT, devicename text,uid INTEGER UNIQUE," +
				"deviceid SHORT,profileId SHORT,hasColourable BYTE,hasDimmable BYTE,hasSwitchable BYTE,hasThermometer BYTE,hasPowerUsage BYTE,hasOutSwitch BYTE,hasOutLeveL BYTE,hasOutColor BYTE,hasOutScene BYTE,hasOutGroup BYTE,hasSensor BYTE,issmartplug BYTE,"
				+ "deviceIconPath text)");
		// SQLite gives declared types such as SHORT and BYTE numeric affinity, so these columns
		// still store integer values.
		db.execSQL("CREATE TABLE groupinfo (_id INTEGER PRIMARY KEY AUTOINCREMENT, groupId SHORT,groupName text,icon text)");
		
		// Because uid is UNIQUE across the whole table, a uid can belong to at most one groupId;
		// inserting the same uid a second time violates the constraint.
		db.execSQL("CREATE TABLE group_datainfo (_id INTEGER PRIMARY KEY AUTOINCREMENT, groupId SHORT,uid INTEGER UNIQUE)");
		
		// Scene names must be unique both here and in widgetsceneinfo, so an insert with a
		// repeated name is rejected.
		db.execSQL("CREATE TABLE senceinfo (_id INTEGER PRIMARY KEY AUTOINCREMENT, senceId SHORT,senceName text UNIQUE,icon text)");
		db.execSQL("CREATE TABLE widgetsceneinfo (_id INTEGER PRIMARY KEY AUTOINCREMENT, senceId SHORT,senceName text UNIQUE,icon text)");
		
		db.execSQL("CREATE TABLE gatewayinfo (_id INTEGER PRIMARY KEY AUTOINCREMENT, username text,passwd text,gateway_ip text,snid text,remark text UNIQUE,data timestamp);");
		db.execSQL("CREATE TABLE alarminfo (_id  INTEGER PRIMARY KEY AUTOINCREMENT, alarmMsg text,data timestamp);");
		// doorlockinfo, custominfo, sensorinfo, pushMsginfo and sensorData declare no primary key,
		// so identical rows can be stored more than once.
		db.execSQL("CREATE TABLE doorlockinfo (uid INTEGER,doorlockMsg text,data timestamp);");
		db.execSQL("CREATE TABLE hotkeysinfo (_id INTEGER PRIMARY KEY AUTOINCREMENT, hotkeysId SHORT,hotkeysColor text)");
		db.execSQL("CREATE TABLE custominfo (customUid INTEGER,customId INTEGER,customPath text,customName text,customCommad text)");

        db.execSQL("CREATE TABLE sensorinfo (uid INTEGER,sensorMsg text,data timestamp);");
		db.execSQL("CREATE TABLE pushMsginfo (uid INTEGER,flag INTEGER,data timestamp);");
        db.execSQL("CREATE TABLE sensorData (uid INTEGER,data INTEGER)");

	}

	/**
	 * oldVersion and newVersion are not read, so any upgrade takes the same path; IF EXISTS keeps
	 * a table that is absent from an older schema from aborting the drops before the schema is
	 * rebuilt.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		db.execSQL("DROP TABLE IF EXISTS userinfo");
		db.execSQL("DROP TABLE IF EXISTS deviceinfo");
		db.execSQL("DROP TABLE IF EXISTS group_datainfo");
		db.execSQL("DROP TABLE IF EXISTS groupinfo");
		db.execSQL("DROP TABLE IF EXISTS senceinfo");
		db.execSQL("DROP TABLE IF EXISTS widgetsceneinfo");
		db.execSQL("DROP TABLE IF EXISTS gatewayinfo");
		db.execSQL("DROP TABLE IF EXISTS alarminfo");
		db.execSQL("DROP TABLE IF EXISTS doorlockinfo");
		db.execSQL("DROP TABLE IF EXISTS hotkeysinfo");
		db.execSQL("DROP TABLE IF EXISTS custominfo");
		db.execSQL("DROP TABLE IF EXISTS sensorinfo");
		db.execSQL("DROP TABLE IF EXISTS pushMsginfo");
		db.execSQL("DROP TABLE IF EXISTS sensorData");
		onCreate(db);
	}
}
