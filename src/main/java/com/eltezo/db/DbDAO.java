/*
 * Keeps a smart-home app's local records in one SQLite database. The records are users with
 * permission flags, gateways, devices, groups and group membership, scenes and widget scenes,
 * hotkeys, custom grid entries, and alarm, sensor, door-lock and push-flag history. getInstance
 * builds one shared instance lazily; it holds a DbHelper and a cached SQLiteDatabase handle. Every
 * data method follows the same sequence: open the writable handle if the field is null, begin a
 * transaction, run one insert, update, delete or query, mark the transaction successful, then end
 * it and call close(). close() drops the handle, so the next call reopens it. Exceptions inside
 * the try are logged and swallowed, and the method returns its default: -1, null, true or an empty
 * list.
 */
package com.eltezo.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.eltezo.zllctl.DeviceInfo;
import com.eltezo.zllctl.GroupInfo;
import com.eltezo.zllctl.SenceInfo;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Several column constants below share one literal, so one name labels columns in more than one
 * table. "username" and "passwd" serve both users and gateways, "icon" serves groups and both
 * scene tables, and "data" is both the timestamp column and the sensor reading column.
 */
public class DbDAO {		
	private static final String TAG = "DbDAO";
	private static final String USER_ISREMEBER = "is_remember";
	private static final String DATA = "data";
	private static final String USER_NAME = "username";
	private static final String USER_ID = "_id";
	private static final String USER_PASSWD = "passwd";
	//权限
	private static final String PERMISSION_READ = "permission_read";
	/**
	 * The stored column name is this literal exactly. Tables already created use this text, so
	 * changing it would stop reads and writes from matching the existing column.
	 */
	private static final String PERMISSION_WRITE = "permisssion_write";
	private static final String PERMISSION_SENCE = "permission_sence";
	private static final String PERMISSION_AREA = "permission_area";
	private static final String PERMISSION_MONITOR = "permission_monitor";
	private static final String PERMISSION_DEVICE = "permission_device";
	private static final String PERMISSION_SYSTEM = "permission_system";
	
    /**
     * These capability column names match DeviceInfo's public fields one for one.
     * insert(DeviceInfo) and modify(DeviceInfo) copy each field into its column.
     */
    private static final String DEVICEID = "deviceid";
    private static final String PROFILEID = "profileId";
    private static final String HASCOLOURABLE = "hasColourable";
    private static final String HASDIMMABLE = "hasDimmable";
    private static final String HASSWITCHABLE = "hasSwitchable";
    private static final String HASTHERMOMETER = "hasThermometer";
    private static final String HASPOWERUSAGE = "hasPowerUsage";
    private static final String HASOUTSWITCH = "hasOutSwitch";
    private static final String HASOUTLEVEL = "hasOutLeveL";
    private static final String HASOUTCOLOR = "hasOutColor";
    private static final String HASOUTSCENE = "hasOutScene";
    private static final String HASOUTGROUP = "hasOutGroup";
    private static final String HASSENSOR = "hasSensor";
    private static final String ISSMARTPLUG = "issmartplug";
    private static final String DEVICEICONPATH = "deviceIconPath";
    private static final String DEVICE_NAME = "devicename";
    /**
     * uid is UNIQUE in deviceinfo and in group_datainfo. In the sensor, door-lock, push and
     * sensor-data tables it has no constraint, so one device can own many rows there.
     */
    private static final String UID = "uid";
    
    /**
     * groupId and groupName name columns in groupinfo, and groupId and uid are the two columns of
     * group_datainfo.
     */
    private static final String GROUPID = "groupId";
    private static final String GROUPNAME = "groupName";
    private static final String GROUP_ICON = "icon";
    
    
    /**
     * Both senceinfo and the widget scene table use these three names, so one SenceInfo can be
     * written to either table with the same ContentValues keys.
     */
    private static final String SENCEID = "senceId";
    private static final String SENCENAME = "senceName";
    private static final String SENCE_ICON = "icon";
    
    /**
     * customUid and customId together pick a custom grid row. custominfo has no _id column, and
     * deleteCustomGrid and modifyCustomGrid both match on this pair.
     */
    private static final String CUSTOM_UID = "customUid";
    private static final String CUSTOM_GRID_ID = "customId";
    private static final String CUSTOM_GRID_PATH = "customPath";
    private static final String CUSTOM_GRID_NAME = "customName";
    private static final String CUSTOM_GRID_COMMAND = "customCommad";
    
    
    /**
     * These are the gateway table's columns; the first two literals equal the user table's but
     * belong to a different table.
     */
    private static final String GATEWAY_USER_NAME = "username";
    private static final String GATEWAY_PASSWD = "passwd";
    private static final String GATEWAY_IP = "gateway_ip";
    private static final String GATEWAY_SNID = "snid";
    private static final String GATEWAY_REMARK = "remark";
    
    private static final String HOTKEYS_COLOR = "hotkeysColor"; 
    private static final String HOTKEYSID = "hotkeysId"; 
    
    private static final String SENSOR_MSG = "sensorMsg"; 
    private  static final String ALARM_MSG = "alarmMsg"; 
    private  static final String DOORLOCK_MSG = "doorlockMsg"; 
    private static final String PUSH_FLAG = "flag";
    /**
     * This is the same literal as DATA. In sensorData the reading itself therefore sits in the
     * column named "data", and queries there that order by DATA sort by the reading value.
     */
    private static final String SENSOR_DATA = "data";
    /**
     * DATABASE_NAME and DATABASE_VERSION are handed to DbHelper's constructor once, when the
     * single instance is built.
     */
    private static final String DATABASE_NAME = "smarthome.db";
	private static final int DATABASE_VERSION = 3;	
	//用户表的相关信息
	public static final String USERINFO_TABLE_NAME = "userinfo";
	/**
	 * Usernames are UNIQUE, so insert(UserInfo) for a name already present adds nothing and
	 * returns -1. Each permission column is an INTEGER flag. data receives the
	 * Timestamp.toString() text on insert and on modify.
	 */
	public static final String UINFO_DATABASE_CREATE =
	    "CREATE TABLE " 
		+ USERINFO_TABLE_NAME
		+" ("
        + USER_ID
        + " INTEGER PRIMARY KEY AUTOINCREMENT, "
		+ USER_NAME + " text UNIQUE,"
        + USER_PASSWD + " text,"
        + USER_ISREMEBER + " INTEGER,"
        + PERMISSION_WRITE + " INTEGER,"	
        + PERMISSION_READ + " INTEGER,"	
        + PERMISSION_SENCE + " INTEGER,"	
        + PERMISSION_AREA + " INTEGER,"	
        + PERMISSION_MONITOR + " INTEGER,"	
        + PERMISSION_DEVICE + " INTEGER,"	
        + PERMISSION_SYSTEM + " INTEGER,"	
		+ DATA + " timestamp" +
		");";
	//更新用户信息表时添加的列
	public static final String UINFO_DATABASE_UPDATA =
			"ALTER TABLE "
			+ USERINFO_TABLE_NAME
			+" ADD COLUMN other STRING";
	
	
	//网关信息表的关信息
	public static final String GATEWAYINFO_TABLE_NAME = "gatewayinfo";
	/**
	 * remark is UNIQUE and is the key used by find_gateWayInfo, modify(GateWayInfo),
	 * delete_gateWay and changeRemark, so two gateways cannot share a remark. Username, passwd, IP
	 * and snid may repeat.
	 */
	public static final String GINFO_DATABASE_CREATE =
	    "CREATE TABLE " 
		+ GATEWAYINFO_TABLE_NAME
		+" ("
        + USER_ID
        + " INTEGER PRIMARY KEY AUTOINCREMENT, "
		+ GATEWAY_USER_NAME + " text,"
        + GATEWAY_PASSWD + " text,"
        + GATEWAY_IP + " text,"
        + GATEWAY_SNID + " text,"
        + GATEWAY_REMARK + " text UNIQUE,"
		+ DATA + " timestamp" +
		");";	
	
	//设备信息表的关信息
	public static final String DEVICE_TABLE_NAME = "deviceinfo";
	/**
	 * Holds one row per device, keyed by the UNIQUE uid. The has* and issmartplug columns hold
	 * DeviceInfo's capability fields, and deviceIconPath is the value find_device returns.
	 */
	public static final String DEVICE_DATABASE_CREATE =
	    "CREATE TABLE " 
		+ DEVICE_TABLE_NAME
		+" ("
        + USER_ID
        + " INTEGER PRIMARY KEY AUTOINCREMENT, "
		+ DEVICE_NAME + " text,"
	    + UID + " INTEGER UNIQUE,"
		+ DEVICEID + " SHORT,"
        + PROFILEID + " SHORT,"
        + HASCOLOURABLE + " BYTE,"
        + HASDIMMABLE + " BYTE,"
        + HASSWITCHABLE + " BYTE,"
        + HASTHERMOMETER + " BYTE,"
        + HASPOWERUSAGE + " BYTE,"
        + HASOUTSWITCH + " BYTE,"
        + HASOUTLEVEL + " BYTE,"
        + HASOUTCOLOR + " BYTE,"
        + HASOUTSCENE + " BYTE,"
        + HASOUTGROUP + " BYTE,"
        + HASSENSOR + " BYTE,"
        + ISSMARTPLUG + " BYTE,"
        + DEVICEICONPATH + " text" 
        + ")";
        
	//更新设备信息表时添加的列
	public static final String DEVICE_DATABASE_UPDATA =
		"ALTER TABLE "
		+ DEVICE_TABLE_NAME
		+" ADD COLUMN other STRING";
	//组表的信息
	public static final String GROUP_TABLE_NAME = "groupinfo";
	/**
	 * No column here is UNIQUE, so the same groupId or name can be inserted twice. find_group and
	 * find_group_iconPath return the first matching row the cursor yields, and modify(GroupInfo)
	 * changes every row sharing the name.
	 */
	public static final String GROUP_DATABASE_CREATE =	
	    "CREATE TABLE "  
		+ GROUP_TABLE_NAME
		+" ("
        + USER_ID
        + " INTEGER PRIMARY KEY AUTOINCREMENT, "
        +GROUPID + " SHORT,"
        +GROUPNAME + " text,"
        + GROUP_ICON + " text"
        + ")";
        
	//更新组表的信息时添加的列
	public static final String GROUP_DATABASE_UPDATA =
		"ALTER TABLE "
		+ "CREATE TABLE "  
		+ GROUP_TABLE_NAME
		+" ("
        + USER_ID
        + " INTEGER PRIMARY KEY AUTOINCREMENT, "
        +GROUPID + " SHORT,"
        +GROUPNAME + " text,"
        + GROUP_ICON + " text"
		+ ") ADD COLUMN other STRING";
//组和设备的信息
	public static final String  GROUP_DATA_TABLE_NAME = "group_datainfo";
	/**
	 * Links each device uid to one groupId. uid is UNIQUE here, so a device belongs to at most one
	 * group. A second insert(short,int) for the same uid returns -1 instead of adding a second
	 * membership; modify(int,int) moves it.
	 */
	public static final String  GROUP_DATA_DATABASE_CREATE  = 
		"CREATE TABLE "  
		+ GROUP_DATA_TABLE_NAME
		+" ("
		+ USER_ID
		+ " INTEGER PRIMARY KEY AUTOINCREMENT, "
        +GROUPID + " SHORT,"
		+UID + " INTEGER UNIQUE"
		+")";
		
//更新组和设备的信息时添加的列
	public static final String  GROUP_DATA_DATABASE_UPDATA  = 
		"ALTER TABLE "
		+ "CREATE TABLE "  
		+ GROUP_TABLE_NAME
		+" ("
        + USER_ID
        + " INTEGER PRIMARY KEY AUTOINCREMENT, "
        +GROUPID + " SHORT,"
        +GROUPNAME + " text,"
        + GROUP_ICON + " text"
		+ ") ADD COLUMN other STRING";		

	/**
	 * This is only a prefix; the caller appends a table name to complete the statement.
	 */
	public static final String  DROP_TABLE = "DROP TABLE IF EXISTS ";
		
	//情景的相关信息
	public static final String  SENCE_TABLE_NAME = "senceinfo";
	/**
	 * Scene names are UNIQUE. The name is the key used by modify(SenceInfo), delete(SenceInfo),
	 * findSence and findSenceIcon, while the id column has no constraint.
	 */
	public static final String  SENCE_DATABASE_CREATE  = 
		"CREATE TABLE "  
		+ SENCE_TABLE_NAME
		+" ("
		+ USER_ID
		+ " INTEGER PRIMARY KEY AUTOINCREMENT, "
	    +SENCEID + " SHORT,"
	    +SENCENAME + " text UNIQUE,"
	    + SENCE_ICON + " text"
		+")";
//更新情景的相关信息时添加的列	
	public static final String  SENCE_DATABASE_UPDATA  = 
        "ALTER TABLE "
        + SENCE_TABLE_NAME
        +" ADD COLUMN other STRING";
	
	public static final String WIDGET_SCENE_TABLE_NAME = "widgetsceneinfo";	
	/**
	 * Same layout as senceinfo, but a separate table with its own UNIQUE name. getAllScene,
	 * findWidgetScene and the widget methods read and write here, so one scene can exist in both
	 * tables.
	 */
	public static final String WIDGET_SCENE_DATABASE_CREATE  = 
			"CREATE TABLE "  
			+ WIDGET_SCENE_TABLE_NAME
			+" ("
			+ USER_ID
			+ " INTEGER PRIMARY KEY AUTOINCREMENT, "
		    +SENCEID + " SHORT,"
		    +SENCENAME + " text UNIQUE,"
		    + SENCE_ICON + " text"
			+")";
	public static final String  WIDGET_SCENE_DATABASE_UPDATA  = 
	    "ALTER TABLE "
	    + WIDGET_SCENE_TABLE_NAME
	    +" ADD COLUMN other STRING";
	
	public static final String HOTKEYS_TABLE_NAME = "hotkeysinfo";
	/**
	 * hotkeysId is the value that findHotKeys and deleteHotKey match their int argument against.
	 * The colour column is declared text, yet getHotKeys reads it with getInt.
	 */
	public static final String HOTKEYS_DATABASE_CREATE  = 
		"CREATE TABLE "  
		+ HOTKEYS_TABLE_NAME
		+" ("
		+ USER_ID
		+ " INTEGER PRIMARY KEY AUTOINCREMENT, "
		+HOTKEYSID + " SHORT,"
	    +HOTKEYS_COLOR + " text"
		+")";
	//更新快捷键的相关信息时添加的列
	public static final String HOTKEYS_DATABASE_UPDATA  = 
        "ALTER TABLE "
        + HOTKEYS_TABLE_NAME
        +" ADD COLUMN other STRING";
	
	public static final String CUSTOM_GRID_TABLE_NAME = "custominfo";
	/**
	 * There is no primary key, and rows are told apart only by the customUid and customId pair. No
	 * constraint rejects two rows with the same pair.
	 */
	public static final String CUSTOM_GRID_DATABASE_CREATE  = 
		"CREATE TABLE "  
		+ CUSTOM_GRID_TABLE_NAME
		+" ("
		+ CUSTOM_UID + " INTEGER,"
		+ CUSTOM_GRID_ID + " INTEGER,"
		+ CUSTOM_GRID_PATH + " text,"
		+ CUSTOM_GRID_NAME + " text,"
		+ CUSTOM_GRID_COMMAND + " text"
		+")";
	public static final String CUSTOM_GRID_DATABASE_UPDATA  = 
        "ALTER TABLE "
        + CUSTOM_GRID_TABLE_NAME
        +" ADD COLUMN other STRING";
	
	public static final String  ALARM_TABLE_NAME = "alarminfo";
	/**
	 * insert(String) stamps alarm rows as "yyyy-MM-dd HH:mm:ss" text. Every field is zero-padded
	 * and ordered from largest unit to smallest, so a text sort on data is also a time sort.
	 */
	public static final String  ALARM_DATABASE_CREATE  = 
			"CREATE TABLE "  
			+ ALARM_TABLE_NAME
			+" ("
			+ USER_ID
			+ "  INTEGER PRIMARY KEY AUTOINCREMENT, "
			+ALARM_MSG + " text,"
            + DATA + " timestamp" 
			+");";
//更新告警的相关信息时添加的列	
	public static final String  ALARM_DATABASE_UPDATA  = 
	        "ALTER TABLE "
	        + ALARM_TABLE_NAME
	        +" ADD COLUMN other STRING";
	
	public static final String  SENSOR_TABLE_NAME = "sensorinfo";
	/**
	 * Holds sensor alarm messages per device. insertSensorAlarm writes only uid and sensorMsg, so
	 * data stays null on the rows it adds, even though findSensorAlarm orders by data.
	 */
	public static final String  SENSOR_DATABASE_CREATE  = 
			"CREATE TABLE "  
			+ SENSOR_TABLE_NAME
			+" ("
			+ UID + " INTEGER,"
			+SENSOR_MSG + " text,"
            + DATA + " timestamp" 
			+");";	
	public static final String  DOORLOCK_TABLE_NAME = "doorlockinfo";
	/**
	 * Holds door-lock history per device. insertDoorLockInfo stamps each row with "yyyy-MM-dd
	 * HH:mm:ss" text, and findDoorLockInfo sorts on it.
	 */
	public static final String  DOORLOCK_DATABASE_CREATE  = 
			"CREATE TABLE "  
			+ DOORLOCK_TABLE_NAME
			+" ("
			+ UID + " INTEGER,"
			+DOORLOCK_MSG + " text,"
            + DATA + " timestamp" 
			+");";	
	public static final String  SENSOR_PUSH_MSG_TABLE_NAME = "pushMsginfo";
	/**
	 * Holds push on/off history per device. insertSensorPushFlag writes uid and flag only, and
	 * isSensorPush takes the flag of the last row its cursor returns.
	 */
	public static final String  SENSOR_PUSH_MSG_DATABASE_CREATE  = 
			"CREATE TABLE "  
			+ SENSOR_PUSH_MSG_TABLE_NAME
			+" ("
			+ UID + " INTEGER,"
			+PUSH_FLAG + " INTEGER,"
            + DATA + " timestamp" 
			+");";	
	public static final String  SENSOR_DATA_TABLE_NAME = "sensorData";
	/**
	 * Holds integer readings per device in the column named data. The table has no separate
	 * timestamp, so ordering by DATA here orders by reading.
	 */
	public static final String  SENSOR_DATA_DATABASE_CREATE  = 
			"CREATE TABLE "  
			+ SENSOR_DATA_TABLE_NAME
			+" ("
			+ UID + " INTEGER,"
			+ SENSOR_DATA + " INTEGER"
			+")";	

	/**
	 * This is the process-wide instance. getInstance sets it once, and nothing in this class
	 * resets it.
	 */
	private static 	DbDAO dbDAO;
	/**
	 * The constructor creates this from the first Context passed to getInstance; Context arguments
	 * on later calls are ignored.
	 */
	private	DbHelper dbHelper;
	/**
	 * Every method shares this cached handle. It is null between calls, because each method ends
	 * with close(), which resets it.
	 */
	private SQLiteDatabase sqLiteDatabase;		

	/**
	 * dbHelper is always null on a freshly built instance, so the check always passes and each
	 * instance makes exactly one helper.
	 */
	private DbDAO(Context context) {	
		if (dbHelper == null) {			
			dbHelper = new DbHelper(context,DATABASE_NAME,null,DATABASE_VERSION);
		}
    }

    /**
     * The method modifier and the inner block both lock DbDAO.class, so creation runs under one
     * lock and at most one instance is made. The first call decides which Context the helper
     * keeps, and every later call returns that instance.
     */
    public static synchronized DbDAO getInstance(Context context){
    	if (dbDAO == null) {
    		synchronized (DbDAO.class) {
				if (dbDAO == null) {
					dbDAO = new DbDAO(context);
				}
    		}
    	}   	
    	return dbDAO;
    }
	/**
	 * Closes the handle only if it exists and is still open, then clears the field so the next
	 * data method calls getWritableDatabase again. A second call in a row sees null and does
	 * nothing.
	 */
	public synchronized  void close(){
		if (sqLiteDatabase != null && sqLiteDatabase.isOpen()) {
			sqLiteDatabase.close();
			sqLiteDatabase = null;
		}
	}
	
	/**
	 * Records one alarm message with the current local time. It returns the new row id from
	 * SQLiteDatabase.insert, or -1 when the insert fails or an exception is logged.
	 */
	public long insert(String alarmMsg)   
    {   
        long  ret= -1;   
        // Opening sits outside the try, so a failure to open the database reaches the caller
        // instead of being logged. Every method below opens the same way.
        if (sqLiteDatabase == null) {
            sqLiteDatabase = dbHelper.getWritableDatabase();
        }                      
        // endTransaction in the finally block commits only if setTransactionSuccessful ran first;
        // an exception thrown before that rolls the insert back.
        sqLiteDatabase.beginTransaction();
        try {                   
            ContentValues values = new ContentValues();             
            long currentTime = System.currentTimeMillis();                      
            // The formatter uses the device's default time zone. Because its fields are
            // zero-padded, the strings it makes sort in time order.
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");                    
            Date date = new Date(currentTime);                     
            values.put(DATA, formatter.format(date));
            values.put(ALARM_MSG, alarmMsg);
            ret = sqLiteDatabase.insert(ALARM_TABLE_NAME, null, values);
            sqLiteDatabase.setTransactionSuccessful();
        }catch (Exception e) {
        	Log.e(TAG,e.toString());
		}
        finally {
        	sqLiteDatabase.endTransaction();
        	// close() must follow endTransaction; in the other order the transaction would be
        	// ended on a database that is already closed.
        	close();
		}
        return ret;
    }
//插入传感器的告警信息 uid为设备的uid    
	public long insertSensorAlarm(String sensorMsg,int uid){
		if (sqLiteDatabase == null) {
			sqLiteDatabase = dbHelper.getWritableDatabase();
		}
		long ret = -1;
		sqLiteDatabase.beginTransaction();
		try {   
			ContentValues values = new ContentValues(); 
			values.put(UID, uid);
			values.put(SENSOR_MSG, sensorMsg);
		    ret = sqLiteDatabase.insert(
					SENSOR_TABLE_NAME, 
					null, 
					values);
			sqLiteDatabase.setTransactionSuccessful();
		} catch (Exception e) {
			Log.e(TAG,e.toString());
		}finally{
			sqLiteDatabase.endTransaction();		
		    close();
		}

		return ret;
	}
	//插入传感器数据 uid为设备的uid
	public long insertSensorData(int messData,int uid){
		if (sqLiteDatabase == null) {
			sqLiteDatabase = dbHelper.getWritableDatabase();
		}
		long ret = -1;
		sqLiteDatabase.beginTransaction();
		try {   
			ContentValues values = new ContentValues(); 
			values.put(UID, uid);
			values.put(SENSOR_DATA, messData);
		    ret = sqLiteDatabase.insert(
					SENSOR_DATA_TABLE_NAME, 
					null, 
					values);
			sqLiteDatabase.setTransactionSuccessful();
		} catch (Exception e) {
			Log.e(TAG,e.toString());
		}finally{
			sqLiteDatabase.endTransaction();		
		    close();
		}

		return ret;
	}	
	
	//插入推送开关的告警信息 uid为设备的uid
	public long insertSensorPushFlag(int flag,int uid){
		if (sqLiteDatabase == null) {
			sqLiteDatabase = dbHelper.getWritableDatabase();
		}
		long ret = -1;
		sqLiteDatabase.beginTransaction();
		try {   
			ContentValues values = new ContentValues(); 
			values.put(UID, uid);
			values.put(PUSH_FLAG, flag);
		    ret = sqLiteDatabase.insert(
		    SENSOR_PUSH_MSG_TABLE_NAME, 
					null, 
					values);
			sqLiteDatabase.setTransactionSuccessful();
		} catch (Exception e) {
			Log.e(TAG,e.toString());
		}finally{
			sqLiteDatabase.endTransaction();		
		    close();
		}
		return ret;
	}
	//插入门锁状态信息 uid为设备的uid
	public long insertDoorLockInfo(String doorlockMsg,int uid){
		if (sqLiteDatabase == null) {
			sqLiteDatabase = dbHelper.getWritableDatabase();
		}
		long ret = -1;
		sqLiteDatabase.beginTransaction();
		try {   
			ContentValues values = new ContentValues();  
            long currentTime = System.currentTimeMillis();                      
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");                    
            Date date = new Date(currentTime); 
            // uid, time and message make up the whole row, since doorlockinfo has no other
            // columns.
            values.put(UID, uid);
			values.put(DATA, formatter.format(date));
			values.put(DOORLOCK_MSG, doorlockMsg);
		    ret = sqLiteDatabase.insert(
			DOORLOCK_TABLE_NAME, 
					null, 
					values);
			sqLiteDatabase.setTransactionSuccessful();
		} catch (Exception e) {
			Log.e(TAG,e.toString());
		}finally{
			sqLiteDatabase.endTransaction();		
		    close();
		}
		return ret;
	}
	   
    /**
     * Inserts a user with password, remember flag and seven permission values, stamped with the
     * current time. A duplicate username breaks the UNIQUE constraint; SQLiteDatabase.insert then
     * returns -1 and no row is added, while the transaction still commits.
     */
    public long insert(UserInfo userInfo)   
    {   
        long  ret= -1;   
        if (sqLiteDatabase == null) {
            sqLiteDatabase = dbHelper.getWritableDatabase();
        }                       
        sqLiteDatabase.beginTransaction();
        try {                   
            ContentValues values = new ContentValues();                     
            values.put(USER_NAME, userInfo.getUserName());                  
            values.put(USER_PASSWD, userInfo.getUserPassWd());    
            values.put(USER_ISREMEBER, userInfo.getUserisRemember());
            values.put(PERMISSION_READ, userInfo.getPermission_read());
            values.put(PERMISSION_WRITE, userInfo.getPermission_write());
            values.put(PERMISSION_SENCE, userInfo.getPermission_sence());
            values.put(PERMISSION_AREA, userInfo.getPermission_area());
            values.put(PERMISSION_MONITOR, userInfo.getPermission_moniter());
            values.put(PERMISSION_DEVICE, userInfo.getPermission_device());
            values.put(PERMISSION_SYSTEM, userInfo.getPermission_system());
                     
            // Timestamp.toString yields "yyyy-mm-dd hh:mm:ss.fffffffff", padded like the alarm
            // pattern plus fractional seconds. getAllUserName's sort on data therefore lists users
            // from least to most recently written.
            values.put(DATA,  new Timestamp(new Date().getTime()).toString()); 
            ret = sqLiteDatabase.insert(
            		USERINFO_TABLE_NAME, 
					null, 
					values);
            sqLiteDatabase.setTransactionSuccessful();
        }catch (Exception e) {
        	Log.e(TAG,e.toString());
		}
        finally {
        	sqLiteDatabase.endTransaction();
        	close();
		}
        return ret;
    }
    /**
     * Inserts a gateway with login, address, snid and remark, stamped like users. A remark already
     * stored breaks its UNIQUE constraint, so the result is -1 and nothing is added.
     */
    public long insert(GateWayInfo gateWayInfo)   
    {   
        long  ret= -1;   
        if (sqLiteDatabase == null) {
            sqLiteDatabase = dbHelper.getWritableDatabase();
        }                       
        sqLiteDatabase.beginTransaction();
        try {                   
            ContentValues values = new ContentValues();                     
            values.put(GATEWAY_USER_NAME, gateWayInfo.getUserName());                  
            values.put(GATEWAY_PASSWD, gateWayInfo.getPasswd());    
            values.put(GATEWAY_IP, gateWayInfo.getGateway_ip());
            values.put(GATEWAY_SNID, gateWayInfo.getGateway_snid());
            values.put(GATEWAY_REMARK, gateWayInfo.getGateway_remark());                 
            values.put(DATA,  new Timestamp(new Date().getTime()).toString()); 
            ret = sqLiteDatabase.insert(
            		GATEWAYINFO_TABLE_NAME, 
					null, 
					values);
            sqLiteDatabase.setTransactionSuccessful();
        }catch (Exception e) {
        	Log.e(TAG,e.toString());
		}
        finally {
        	sqLiteDatabase.endTransaction();
        	close();
		}
        return ret;
    }
	/**
	 * Copies the device's name, uid, ids, capability fields and icon path into one row. uid is
	 * UNIQUE, so inserting a known device returns -1 and leaves the old row unchanged;
	 * modify(DeviceInfo) is the way to change it.
	 */
	public long insert(DeviceInfo deviceInfo){
		long ret = -1;
		if (sqLiteDatabase == null) {
			sqLiteDatabase = dbHelper.getWritableDatabase();
		}	
		sqLiteDatabase.beginTransaction();
		try {
			ContentValues values = new ContentValues();	
			values.put(DEVICE_NAME, deviceInfo.getDeviceName());
			values.put(UID, deviceInfo.getUId());	
			values.put(DEVICEID, deviceInfo.getDeviceId());
			values.put(PROFILEID, deviceInfo.getProfileId());
            values.put(HASCOLOURABLE, deviceInfo.hasColourable);
            values.put(HASDIMMABLE, deviceInfo.hasDimmable);
            values.put(HASSWITCHABLE, deviceInfo.hasSwitchable);
            values.put(HASTHERMOMETER, deviceInfo.hasThermometer);
            values.put(HASPOWERUSAGE, deviceInfo.hasPowerUsage);
            values.put(HASOUTSWITCH, deviceInfo.hasOutSwitch);
            values.put(HASOUTLEVEL, deviceInfo.hasOutLeveL);
            values.put(HASOUTCOLOR, deviceInfo.hasOutColor);
            values.put(HASOUTSCENE, deviceInfo.hasOutScene);
            values.put(HASOUTGROUP, deviceInfo.hasOutGroup);
            values.put(HASSENSOR, deviceInfo.hasSensor);
            values.put(ISSMARTPLUG, deviceInfo.issmartplug);
            values.put(DEVICEICONPATH, deviceInfo.getIconPath());
			ret = sqLiteDatabase.insert(
					DEVICE_TABLE_NAME, 
					null, 
					values);
			sqLiteDatabase.setTransactionSuccessful();
		}catch (Exception e) {
        	Log.e(TAG,e.toString());
		}finally{
			sqLiteDatabase.endTransaction();
			close();
		}
		return ret;
	}
	
	/**
	 * Inserts a group with id, name and icon path. No column is unique, so repeated calls with the
	 * same group add duplicate rows.
	 */
	public long insert(GroupInfo groupInfo){
		long ret = -1;
		if (sqLiteDatabase == null) {
			sqLiteDatabase = dbHelper.getWritableDatabase();
		}
		try {
			sqLiteDatabase.beginTransaction();
			ContentValues values = new ContentValues();
			values.put(GROUPID, groupInfo.getGroupId());
			values.put(GROUPNAME, groupInfo.getGroupName());
			values.put(GROUP_ICON, groupInfo.getGroupIconPath());
			ret = sqLiteDatabase.insert(
					GROUP_TABLE_NAME, 
					null, 
					values);
			sqLiteDatabase.setTransactionSuccessful();
		}catch (Exception e) {
        	Log.e(TAG,e.toString());
		}finally{
			sqLiteDatabase.endTransaction();
			close();
		}
		return ret;
	}
	/**
	 * Inserts a hotkey with its id and colour. Duplicates are accepted; findHotKeys only reports
	 * whether any row with the id exists.
	 */
	public long insert(HotkeyInfo hotkeyInfo){
		long ret = -1;
		if (sqLiteDatabase == null) {
			sqLiteDatabase = dbHelper.getWritableDatabase();
		}
		try {
			sqLiteDatabase.beginTransaction();
			ContentValues values = new ContentValues();
			values.put(HOTKEYSID, hotkeyInfo.getId());
			values.put(HOTKEYS_COLOR, hotkeyInfo.getColor());
			ret = sqLiteDatabase.insert(
					HOTKEYS_TABLE_NAME, 
					null, 
					values);
			sqLiteDatabase.setTransactionSuccessful();
		}catch (Exception e) {
        	Log.e(TAG,e.toString());
		}finally{
			sqLiteDatabase.endTransaction();
			close();
		}
		return ret;
	}	
	/**
	 * Stores the pair in group_datainfo, with the second argument going into the uid column. A uid
	 * that already has a row returns -1, because uid is UNIQUE there. modify(int,int) takes the
	 * same two values in the reverse order, uid first.
	 */
	public long insert(short groupId,int deviceId){
		long ret = -1;
		if (sqLiteDatabase == null) {
			sqLiteDatabase = dbHelper.getWritableDatabase();
		}
		try {
			sqLiteDatabase.beginTransaction();
			ContentValues values = new ContentValues();
			values.put(GROUPID, groupId);
			values.put(UID, deviceId);
			ret = sqLiteDatabase.insert(
					GROUP_DATA_TABLE_NAME, 
					null, 
					values);
			sqLiteDatabase.setTransactionSuccessful();
		}catch (Exception e) {
        	Log.e(TAG,e.toString());
		}finally{
			sqLiteDatabase.endTransaction();
			close();
		}
		return ret;
	}	
	/**
	 * Inserts a scene row into senceinfo. A name already present breaks the UNIQUE constraint and
	 * the result is -1.
	 */
	public long insert(SenceInfo senceInfo){
		long ret = -1;
		if (sqLiteDatabase == null) {
			sqLiteDatabase = dbHelper.getWritableDatabase();
		}
		try {
			sqLiteDatabase.beginTransaction();
			ContentValues values = new ContentValues();
			values.put(SENCEID, senceInfo.getSenceId());
			values.put(SENCENAME, senceInfo.getSenceName());
			values.put(SENCE_ICON, senceInfo.getSenceIconPath());
			ret = sqLiteDatabase.insert(
					SENCE_TABLE_NAME, 
					null, 
					values);
			sqLiteDatabase.setTransactionSuccessful();
		}catch (Exception e) {
        	Log.e(TAG,e.toString());
		}finally{
			sqLiteDatabase.endTransaction();
			close();
		}
		return ret;
	}
	/**
	 * Works like insert(SenceInfo), but writes to the widget scene table, whose own UNIQUE name
	 * check is independent of senceinfo's.
	 */
	public long insert_widgetScene(SenceInfo senceInfo){
		long ret = -1;
		if (sqLiteDatabase == null) {
			sqLiteDatabase = dbHelper.getWritableDatabase();
		}
		try {
			sqLiteDatabase.beginTransaction();
			ContentValues values = new ContentValues();
			values.put(SENCEID, senceInfo.getSenceId());
			values.put(SENCENAME, senceInfo.getSenceName());
			values.put(SENCE_ICON, senceInfo.getSenceIconPath());
			ret = sqLiteDatabase.insert(
					WIDGET_SCENE_TABLE_NAME, 
					null, 
					values);
			sqLiteDatabase.setTransactionSuccessful();
		}catch (Exception e) {
        	Log.e(TAG,e.toString());
		}finally{
			sqLiteDatabase.endTransaction();
			close();
		}
		return ret;
	}
	/**
	 * Inserts a custom grid entry from its two ids, icon path, command and name. Nothing rejects a
	 * second row with the same customUid and customId pair.
	 */
	public long insert(CustomGridInfo customGridInfo){
		long ret = -1;
		if (sqLiteDatabase == null) {
			sqLiteDatabase = dbHelper.getWritableDatabase();
		}
		try {
			sqLiteDatabase.beginTransaction();
			ContentValues values = new ContentValues();
			values.put(CUSTOM_UID,customGridInfo.getUid());
			values.put(CUSTOM_GRID_ID, customGridInfo.getId());
			values.put(CUSTOM_GRID_PATH, customGridInfo.getIconPath());
			values.put(CUSTOM_GRID_COMMAND, customGridInfo.getCommand());
			values.put(CUSTOM_GRID_NAME, customGridInfo.getName());
			ret = sqLiteDatabase.insert(
					CUSTOM_GRID_TABLE_NAME, 
					null, 
					values);
			sqLiteDatabase.setTransactionSuccessful();
		}catch (Exception e) {
        	Log.e(TAG,e.toString());
		}finally{
			sqLiteDatabase.endTransaction();
			close();
		}
		return ret;
	}	

    /**
     * Deletes the alarm row with the given _id through execSQL with a bound argument. execSQL
     * reports no row count, so the result is 1 whenever no exception occurs, even if no row
     * matched.
     */
    public int deleteAlarmInfo(int id){
        int ret = -1;
        if (sqLiteDatabase == null) {
            sqLiteDatabase = dbHelper.getWritableDatabase();
        }   
        try {
            sqLiteDatabase.beginTransaction();
            sqLiteDatabase.execSQL("delete from " + ALARM_TABLE_NAME 
                                    + " where _id = ?", new Integer[] {id});
            sqLiteDatabase.setTransactionSuccessful();
            ret = 1;
        }catch (Exception e) {
            Log.e(TAG,e.toString());
        }finally{
            sqLiteDatabase.endTransaction();
            close();
        }
        return ret;
    }
    /**
     * Clears the whole alarm table. It returns what SQLiteDatabase.delete reports, or -1 on an
     * exception.
     */
    public int deleteAlarmInfos(){
        int ret = -1;
        if (sqLiteDatabase == null) {
            sqLiteDatabase = dbHelper.getWritableDatabase();
        }   
        try {
            sqLiteDatabase.beginTransaction();
            ret = sqLiteDatabase.delete(ALARM_TABLE_NAME, null, null);
            sqLiteDatabase.setTransactionSuccessful();
            
        }catch (Exception e) {
            Log.e(TAG,e.toString());
        }finally{
            sqLiteDatabase.endTransaction();
            close();
        }
        return ret;       
    }	
    
	/**
	 * Removes every sensor alarm of one device. The int is bound as text, for example 42 becomes
	 * "42", and SQLite applies the INTEGER column's affinity before comparing.
	 */
	public int deleteSensorAlarm(int uid){
		int ret = -1;
		if (sqLiteDatabase == null) {
			sqLiteDatabase = dbHelper.getWritableDatabase();
		}	
		try {
			sqLiteDatabase.beginTransaction();
			ret = sqLiteDatabase.delete(SENSOR_TABLE_NAME, 
			 									UID+"=?", 
			 									new String []{(uid + "")});
			sqLiteDatabase.setTransactionSuccessful();
		}catch (Exception e) {
        	Log.e(TAG,e.toString());
		}finally{
			sqLiteDatabase.endTransaction();
			close();
		}
		return ret;		
	}
	/**
	 * Removes the sensor alarm rows of every device in one statement.
	 */
	public int deleteSensorAlarms(){
		int ret = -1;
		if (sqLiteDatabase == null) {
			sqLiteDatabase = dbHelper.getWritableDatabase();
		}	
		try {
			sqLiteDatabase.beginTransaction();
			ret = sqLiteDatabase.delete(SENSOR_TABLE_NAME, 
			 									null, 
			 									null);
			sqLiteDatabase.setTransactionSuccessful();
		}catch (Exception e) {
        	Log.e(TAG,e.toString());
		}finally{
			sqLiteDatabase.endTransaction();
			close();
		}
		return ret;	
	}
	
	/**
	 * Removes one device's door-lock history and returns the number of rows deleted, or -1.
	 */
	public int deleteDoorLockInfo(int uid){
		int ret = -1;
		if (sqLiteDatabase == null) {
			sqLiteDatabase = dbHelper.getWritableDatabase();
		}	
		try {
			sqLiteDatabase.beginTransaction();
			ret = sqLiteDatabase.delete(DOORLOCK_TABLE_NAME, 
			 									UID+"=?", 
			 									new String []{(uid + "")});
			sqLiteDatabase.setTransactionSuccessful();
		}catch (Exception e) {
        	Log.e(TAG,e.toString());
		}finally{
			sqLiteDatabase.endTransaction();
			close();
		}
		return ret;		
	}
	/**
	 * Clears door-lock history for all devices.
	 */
	public int deleteDoorLockInfos(){
		int ret = -1;
		if (sqLiteDatabase == null) {
			sqLiteDatabase = dbHelper.getWritableDatabase();
		}	
		try {
			sqLiteDatabase.beginTransaction();
			ret = sqLiteDatabase.delete(DOORLOCK_TABLE_NAME, 
			 									null, 
			 									null);
			sqLiteDatabase.setTransactionSuccessful();
		}catch (Exception e) {
        	Log.e(TAG,e.toString());
		}finally{
			sqLiteDatabase.endTransaction();
			close();
		}
		return ret;	
	}		
	/**
	 * Refuses the account named "root", returning -2 before the database is touched. Any other
	 * name is deleted by exact match, returning the row count (0 if absent) or -1. username must
	 * be non-null, since equals is called on it before the try.
	 */
	public int delete(String username){
		int ret = -1;
		if (username.equals("root")) {
			return -2;
		}
		if (sqLiteDatabase == null) {
			sqLiteDatabase = dbHelper.getWritableDatabase();
		}	
		try {
			sqLiteDatabase.beginTransaction();
			ret = sqLiteDatabase.delete(USERINFO_TABLE_NAME, 
										USER_NAME+"=?", 
										new String []{username});
			sqLiteDatabase.setTransactionSuccessful();
		}catch (Exception e) {
        	Log.e(TAG,e.toString());
		}finally{
			sqLiteDatabase.endTransaction();
			close();
		}
		return ret;
	}
	

	/**
	 * Deletes every gateway whose stored username matches. Gateways may share a username, so the
	 * count can exceed 1.
	 */
	public int delete_User(String gateway_username){
		int ret = -1;
		if (sqLiteDatabase == null) {
			sqLiteDatabase = dbHelper.getWritableDatabase();
		}	
		try {
			sqLiteDatabase.beginTransaction();
			ret = sqLiteDatabase.delete(GATEWAYINFO_TABLE_NAME, 
										GATEWAY_USER_NAME+"=?", 
										new String []{gateway_username});
			sqLiteDatabase.setTransactionSuccessful();
		}catch (Exception e) {
        	Log.e(TAG,e.toString());
		}finally{
			sqLiteDatabase.endTransaction();
			close();
		}
		return ret;
	}

	/**
	 * Deletes the gateway with this remark. Because remark is UNIQUE, the count is 0 or 1, or -1
	 * on an exception.
	 */
	public int delete_gateWay(String gateway_remark){
		int ret = -1;
		if (sqLiteDatabase == null) {
			sqLiteDatabase = dbHelper.getWritableDatabase();
		}	
		try {
			sqLiteDatabase.beginTransaction();
			ret = sqLiteDatabase.delete(GATEWAYINFO_TABLE_NAME, 
										GATEWAY_REMARK+"=?", 
										new String []{gateway_remark});
			sqLiteDatabase.setTransactionSuccessful();
		}catch (Exception e) {
        	Log.e(TAG,e.toString());
		}finally{
			sqLiteDatabase.endTransaction();
			close();
		}
		return ret;
	}
	/**
	 * Deletes a device by uid. Overload choice matters: an int argument selects this method and a
	 * short selects delete(short) for groups, so delete(5) removes device 5 while delete((short)5)
	 * removes group 5. The device's group_datainfo row stays.
	 */
	public int delete(int deviceUID){
		int ret = -1;
		if (sqLiteDatabase == null) {
			sqLiteDatabase = dbHelper.getWritableDatabase();
		}	
		try {
			sqLiteDatabase.beginTransaction();
			ret = sqLiteDatabase.delete(DEVICE_TABLE_NAME, 
										UID+"=?", 
										new String []{(deviceUID + "")});
			sqLiteDatabase.setTransactionSuccessful();
		}catch (Exception e) {
        	Log.e(TAG,e.toString());
		}finally{
			sqLiteDatabase.endTransaction();
			close();
		}
		return ret;
	}
	/**
	 * Deletes every group row with this groupId. Membership rows in group_datainfo are untouched;
	 * delete(short,int) and clearGroupDataTable remove those.
	 */
	public int delete(short groupId){
		int ret = -1;
		if (sqLiteDatabase == null) {
			sqLiteDatabase = dbHelper.getWritableDatabase();
		}	
		try {
			sqLiteDatabase.beginTransaction();
			ret = sqLiteDatabase.delete(GROUP_TABLE_NAME, 
										GROUPID+"=?", 
										new String []{(groupId + "")});
			sqLiteDatabase.setTransactionSuccessful();
		}catch (Exception e) {
        	Log.e(TAG,e.toString());
		}finally{
			sqLiteDatabase.endTransaction();
			close();
		}
		return ret;
	}
	/**
	 * Deletes groups by name instead of id. The + "" leaves a name unchanged, except that null
	 * becomes the text "null".
	 */
	public int delete_group(String groupName){
		int ret = -1;
		if (sqLiteDatabase == null) {
			sqLiteDatabase = dbHelper.getWritableDatabase();
		}	
		try {
			sqLiteDatabase.beginTransaction();
			ret = sqLiteDatabase.delete(GROUP_TABLE_NAME, 
										GROUPNAME+"=?", 
										new String []{(groupName + "")});
			sqLiteDatabase.setTransactionSuccessful();
		}catch (Exception e) {
        	Log.e(TAG,e.toString());
		}finally{
			sqLiteDatabase.endTransaction();
			close();
		}
		return ret;
	}	
	/**
	 * Removes a membership only when both groupId and uid match. Because uid is UNIQUE in this
	 * table, the count is 0 or 1.
	 */
	public int delete(short groupId,int uid){
		int ret = -1;
		if (sqLiteDatabase == null) {
			sqLiteDatabase = dbHelper.getWritableDatabase();
		}	
		try {
			sqLiteDatabase.beginTransaction();
			ret = sqLiteDatabase.delete(GROUP_DATA_TABLE_NAME, 
										GROUPID+"=? and "+UID+"=?", 
										new String []{groupId + "",uid+""});
			sqLiteDatabase.setTransactionSuccessful();
		}catch (Exception e) {
        	Log.e(TAG,e.toString());
		}finally{
			sqLiteDatabase.endTransaction();
			close();
		}
		return ret;
	}	
	/**
	 * Deletes the scene with this name from senceinfo only, so any copy in the widget table stays.
	 * Exceptions here go to printStackTrace instead of the TAG log.
	 */
	public int delete(SenceInfo senceInfo){
		int ret = -1;
		if (sqLiteDatabase == null) {
			sqLiteDatabase = dbHelper.getWritableDatabase();
		}	
		try {
			sqLiteDatabase.beginTransaction();
			ret = sqLiteDatabase.delete(SENCE_TABLE_NAME, 
										SENCENAME+"=?", 
										new String []{senceInfo.getSenceName()});
			sqLiteDatabase.setTransactionSuccessful();
		}catch (Exception e) {
			e.printStackTrace();
		}finally{
			sqLiteDatabase.endTransaction();
			close();
		}
		return ret;
	}
	/**
	 * Removes the widget scene with this name; senceinfo is not touched.
	 */
	public int delete_widgetSence(SenceInfo senceInfo){
		int ret = -1;
		if (sqLiteDatabase == null) {
			sqLiteDatabase = dbHelper.getWritableDatabase();
		}	
		try {
			sqLiteDatabase.beginTransaction();
			ret = sqLiteDatabase.delete(WIDGET_SCENE_TABLE_NAME, 
										SENCENAME+"=?", 
										new String []{senceInfo.getSenceName()});
			sqLiteDatabase.setTransactionSuccessful();
		}catch (Exception e) {
			e.printStackTrace();
		}finally{
			sqLiteDatabase.endTransaction();
			close();
		}
		return ret;
	}	
	/**
	 * Deletes the hotkeys whose hotkeysId equals the argument.
	 */
	public int deleteHotKey(int colour){
		int ret = -1;
		if (sqLiteDatabase == null) {
			sqLiteDatabase = dbHelper.getWritableDatabase();
		}	
		try {
			sqLiteDatabase.beginTransaction();
			ret = sqLiteDatabase.delete(HOTKEYS_TABLE_NAME, 
										HOTKEYSID + "=?", 
										new String []{(colour + "")});
			sqLiteDatabase.setTransactionSuccessful();
		}catch (Exception e) {
        	Log.e(TAG,e.toString());
		}finally{
			sqLiteDatabase.endTransaction();
			close();
		}
		return ret;
	}	
	/**
	 * Deletes custom grid rows matching both ids. The two ints are written straight into the SQL
	 * text and the empty Integer array binds nothing; for example, 3 and 7 give "delete from
	 * custominfo where customUid = 3 and customId = 7".
	 */
	public int deleteCustomGrid(int customUid,int customId){
		int ret = -1;
		if (sqLiteDatabase == null) {
			sqLiteDatabase = dbHelper.getWritableDatabase();
		}	
		try {
            sqLiteDatabase.beginTransaction();
            sqLiteDatabase.execSQL("delete from " + CUSTOM_GRID_TABLE_NAME 
                                    + " where " + CUSTOM_UID+" = "+customUid+" and "
                                    +CUSTOM_GRID_ID+" = "+customId, new Integer[] {});
             sqLiteDatabase.setTransactionSuccessful();
             // Set after commit, so the result is 1 on success however many rows were removed,
             // including none.
             ret = 1;
		}catch (Exception e) {
        	Log.e(TAG,e.toString());
		}finally{
			sqLiteDatabase.endTransaction();
			close();
		}
		return ret;
	}	
	
	/**
	 * Rewrites every column of the user whose name matches and refreshes data to now. It returns
	 * rows changed, and an absent name gives 0 without inserting. The name is also the key, so
	 * this method cannot rename a user.
	 */
	public int modify(UserInfo userInfo){
		int ret = -1;
		if (sqLiteDatabase == null) {
			sqLiteDatabase = dbHelper.getWritableDatabase();
		}	
		
		try {
			sqLiteDatabase.beginTransaction();
			ContentValues values = new ContentValues();
			values.put(USER_NAME, userInfo.getUserName());
			values.put(USER_PASSWD, userInfo.getUserPassWd());
			values.put(USER_ISREMEBER, userInfo.getUserisRemember());
			values.put(PERMISSION_READ, userInfo.getPermission_read());
			values.put(PERMISSION_WRITE, userInfo.getPermission_write());
			values.put(PERMISSION_SENCE, userInfo.getPermission_sence());
			values.put(PERMISSION_AREA, userInfo.getPermission_area());
			values.put(PERMISSION_MONITOR, userInfo.getPermission_moniter());
			values.put(PERMISSION_DEVICE, userInfo.getPermission_device());
			values.put(PERMISSION_SYSTEM, userInfo.getPermission_system());
			values.put(DATA, new Timestamp(new Date().getTime()).toString());
			Log.d(TAG,"USER_NAME = "+userInfo.getUserName());
			ret = sqLiteDatabase.update(USERINFO_TABLE_NAME,
										values,
										USER_NAME+"=?",
										new String[]{userInfo.getUserName()});
			sqLiteDatabase.setTransactionSuccessful();
		}catch (Exception e) {
        	Log.e(TAG,e.toString());
		}finally{
			sqLiteDatabase.endTransaction();
			close();
		}
		return ret;	
	}
	
	/**
	 * Updates the gateway found by remark, writing all fields and a new timestamp. The remark is
	 * both value and key here, so changing it needs changeRemark.
	 */
	public int modify(GateWayInfo gateWayInfo){
		int ret = -1;
		if (sqLiteDatabase == null) {
			sqLiteDatabase = dbHelper.getWritableDatabase();
		}	
		try {
			sqLiteDatabase.beginTransaction();
			ContentValues values = new ContentValues();
			values.put(GATEWAY_USER_NAME, gateWayInfo.getUserName());
			values.put(GATEWAY_PASSWD, gateWayInfo.getPasswd());
			values.put(GATEWAY_SNID, gateWayInfo.getGateway_snid());
			values.put(GATEWAY_IP, gateWayInfo.getGateway_ip());
			values.put(GATEWAY_REMARK, gateWayInfo.getGateway_remark());
			values.put(DATA, new Timestamp(new Date().getTime()).toString());
			ret = sqLiteDatabase.update(GATEWAYINFO_TABLE_NAME,
										values,
										GATEWAY_REMARK + "=?",
										new String[]{gateWayInfo.getGateway_remark()});
			sqLiteDatabase.setTransactionSuccessful();
		}catch (Exception e) {
        	Log.e(TAG,e.toString());
		}finally{
			sqLiteDatabase.endTransaction();
			close();
		}
		return ret;
	}

	/**
	 * Overwrites every stored field of the device with the same uid. A DeviceInfo whose uid is not
	 * yet stored changes nothing and returns 0.
	 */
	public int modify(DeviceInfo deviceInfo){
		int ret = -1;
		if (sqLiteDatabase == null) {
			sqLiteDatabase = dbHelper.getWritableDatabase();
		}	
		try {
			sqLiteDatabase.beginTransaction();
			ContentValues values = new ContentValues();
			values.put(DEVICE_NAME, deviceInfo.getDeviceName());
			values.put(UID, deviceInfo.getUId());
			values.put(DEVICEID, deviceInfo.getDeviceId());
			values.put(PROFILEID, deviceInfo.getProfileId());
            values.put(HASCOLOURABLE, deviceInfo.hasColourable);
            values.put(HASDIMMABLE, deviceInfo.hasDimmable);
            values.put(HASSWITCHABLE, deviceInfo.hasSwitchable);
            values.put(HASTHERMOMETER, deviceInfo.hasThermometer);
            values.put(HASPOWERUSAGE, deviceInfo.hasPowerUsage);
            values.put(HASOUTSWITCH, deviceInfo.hasOutSwitch);
            values.put(HASOUTLEVEL, deviceInfo.hasOutLeveL);
            values.put(HASOUTCOLOR, deviceInfo.hasOutColor);
            values.put(HASOUTSCENE, deviceInfo.hasOutScene);
            values.put(HASOUTGROUP, deviceInfo.hasOutGroup);
            values.put(HASSENSOR, deviceInfo.hasSensor);
            values.put(ISSMARTPLUG, deviceInfo.issmartplug);
            values.put(DEVICEICONPATH, deviceInfo.getIconPath());	
			
		    ret = sqLiteDatabase.update(DEVICE_TABLE_NAME,
										values,
										UID+"=?",
										new String[]{(deviceInfo.getUId()+"")});
			sqLiteDatabase.setTransactionSuccessful();
		}catch (Exception e) {
        	Log.e(TAG,e.toString());
		}finally{
			sqLiteDatabase.endTransaction();
			close();
		}
		return ret;
	}

	/**
	 * Updates only the id and icon of the scene with this name. The name is the key and is never
	 * rewritten; data is not stamped because senceinfo has no such column.
	 */
	public int modify(SenceInfo senceInfo){
		int ret = -1;
		if (sqLiteDatabase == null) {
			sqLiteDatabase = dbHelper.getWritableDatabase();
		}	
		try {
			sqLiteDatabase.beginTransaction();
			ContentValues values = new ContentValues();
			values.put(SENCEID, senceInfo.getSenceId());
			values.put(SENCE_ICON, senceInfo.getSenceIconPath());
			ret = sqLiteDatabase.update(SENCE_TABLE_NAME,
										values,
										SENCENAME+"=?",
										new String[]{senceInfo.getSenceName()});
			sqLiteDatabase.setTransactionSuccessful();
		}catch (Exception e) {
        	Log.e(TAG,e.toString());
		}finally{
			sqLiteDatabase.endTransaction();
			close();
		}
		return ret;
	}


	/**
	 * Renames a widget scene found by its id. The id is bound as text from String.valueOf, for
	 * example 12 binds "12"; every widget row with that id is renamed.
	 */
	public int modify_widgetScene(SenceInfo senceInfo){
		int ret = -1;
		if (sqLiteDatabase == null) {
			sqLiteDatabase = dbHelper.getWritableDatabase();
		}	
		try {
			sqLiteDatabase.beginTransaction();
			ContentValues values = new ContentValues();
			values.put(SENCENAME, senceInfo.getSenceName());
			ret = sqLiteDatabase.update(WIDGET_SCENE_TABLE_NAME,
										values,
										SENCEID+"=?",
										new String[]{String.valueOf(senceInfo.getSenceId())});
			sqLiteDatabase.setTransactionSuccessful();
		}catch (Exception e) {
        	Log.e(TAG,e.toString());
		}finally{
			sqLiteDatabase.endTransaction();
			close();
		}
		return ret;		
	}
	
	/**
	 * Sets the reading on every sensorData row of uid. If none exists it returns 0 and stores
	 * nothing, so the first reading has to come from insertSensorData.
	 */
	public int updateSensorData(int messData,int uid){
		int ret = -1;
		if (sqLiteDatabase == null) {
			sqLiteDatabase = dbHelper.getWritableDatabase();
		}	
		try {
			sqLiteDatabase.beginTransaction();
			ContentValues values = new ContentValues();
			values.put(SENSOR_DATA, messData);
			ret = sqLiteDatabase.update(SENSOR_DATA_TABLE_NAME,
											  values,
											  UID+"=?",
											  new String[] { String.valueOf(uid) });
			sqLiteDatabase.setTransactionSuccessful();
		}catch (Exception e) {
        	Log.e(TAG,e.toString());
		}finally{
			sqLiteDatabase.endTransaction();
			close();
		}
		return ret;	
	}

	/**
	 * Empties group_datainfo, dropping every device-to-group link while leaving the groups and
	 * devices themselves.
	 */
	public int clearGroupDataTable(){
		int ret = -1;
		if (sqLiteDatabase == null) {
			sqLiteDatabase = dbHelper.getWritableDatabase();
		}	
		try {
			sqLiteDatabase.beginTransaction();
			ret = sqLiteDatabase.delete(GROUP_DATA_TABLE_NAME, 
										null, 
										null);
			sqLiteDatabase.setTransactionSuccessful();
		}catch (Exception e) {
        	Log.e(TAG,e.toString());
		}finally{
			sqLiteDatabase.endTransaction();
			close();
		}
		return ret;
	}
	/**
	 * Updates the id and icon of groups with this name. Every row sharing the name changes, since
	 * group names are not unique.
	 */
	public int modify(GroupInfo groupInfo){
		int ret = -1;
		if (sqLiteDatabase == null) {
			sqLiteDatabase = dbHelper.getWritableDatabase();
		}	
		try {
			sqLiteDatabase.beginTransaction();
			ContentValues values = new ContentValues();		
			values.put(GROUPID, groupInfo.getGroupId());
			values.put(GROUP_ICON, groupInfo.getGroupIconPath());
			ret = sqLiteDatabase.update(GROUP_TABLE_NAME,
										values,
										GROUPNAME+"=?",
										new String[]{(groupInfo.getGroupName())});
			sqLiteDatabase.setTransactionSuccessful();
		}catch (Exception e) {
        	Log.e(TAG,e.toString());
		}finally{
			sqLiteDatabase.endTransaction();
			close();
		}
		return ret;
	}
	/**
	 * Moves a device to another group by rewriting its group_datainfo row. It returns 0 if the
	 * device has no membership row yet, and in that case nothing is inserted.
	 */
	public int modify(int uId,int groupId){
		int ret = -1;
		if (sqLiteDatabase == null) {
			sqLiteDatabase = dbHelper.getWritableDatabase();
		}	
		try {
			sqLiteDatabase.beginTransaction();
			ContentValues values = new ContentValues();
			values.put(GROUPID, groupId);
			values.put(UID, uId);
			ret = sqLiteDatabase.update(GROUP_DATA_TABLE_NAME,
										values,
										UID+"=?",
										new String[]{(uId+"")});
			sqLiteDatabase.setTransactionSuccessful();
		}catch (Exception e) {
        	Log.e(TAG,e.toString());
		}finally{
			sqLiteDatabase.endTransaction();
			close();
		}
		return ret;
	}
	
	/**
	 * Rewrites the custom grid rows matching the entry's id pair. The where clause is built by
	 * concatenating the two ints, with no bind values.
	 */
	public int modifyCustomGrid(CustomGridInfo customGridInfo){
		int ret = -1;
		if (sqLiteDatabase == null) {
			sqLiteDatabase = dbHelper.getWritableDatabase();
		}	
		try {
			sqLiteDatabase.beginTransaction();
			ContentValues values = new ContentValues();		
			values.put(CUSTOM_UID, customGridInfo.getUid());
            values.put(CUSTOM_GRID_ID, customGridInfo.getId());
            values.put(CUSTOM_GRID_PATH, customGridInfo.getIconPath());
            values.put(CUSTOM_GRID_NAME, customGridInfo.getName());
            values.put(CUSTOM_GRID_COMMAND, customGridInfo.getCommand());
            
			ret = sqLiteDatabase.update(CUSTOM_GRID_TABLE_NAME,
					values,
					CUSTOM_GRID_ID + " = "+customGridInfo.getId()+" and "+CUSTOM_UID+" = "+customGridInfo.getUid(),
					null);
			
			
			sqLiteDatabase.setTransactionSuccessful();
			// This replaces the update count, so a call that matched no row still reports 1.
			ret = 1;
		}catch (Exception e) {
        	Log.e(TAG,e.toString());
		}finally{
			sqLiteDatabase.endTransaction();
			close();
		}
		return ret;
	}
	/**
	 * Lists every alarm message with its time text, in the cursor's order; the query gives no
	 * ORDER BY.
	 */
	public List<AlarmInfo> find_allAlarmInfos(){     
        Cursor cursor = null;
        if (sqLiteDatabase == null) {
            sqLiteDatabase = dbHelper.getWritableDatabase();
        }                       
        List<AlarmInfo> alarmInfos = new ArrayList<AlarmInfo>(); 

        try {
            sqLiteDatabase.beginTransaction();
            cursor = sqLiteDatabase.query(   
                			ALARM_TABLE_NAME,   
                            null,   
                            null, 
                            null,  
                            null,   
                            null,   
                            null,   
                            null);   
            // moveToFirst is false on an empty table, so the method returns an empty list, never
            // null.
            if(cursor.moveToFirst()){   
                do{
                	AlarmInfo alarmInfo = new AlarmInfo();
					alarmInfo.setAlarmMsg(cursor.getString(cursor.getColumnIndex(ALARM_MSG)));
					alarmInfo.setAlarmData(cursor.getString(cursor.getColumnIndex(DATA)));
                    alarmInfos.add(alarmInfo);

                }while(cursor.moveToNext());   
            } 
            sqLiteDatabase.setTransactionSuccessful();
        }catch (Exception e) {
        	Log.e(TAG,e.toString());
		}
        finally {
        	sqLiteDatabase.endTransaction();
        	close();
		} 
        return alarmInfos;
    }
	
	/**
	 * Returns the sensor alarm message text of all devices together, in the cursor's order.
	 */
	public List<String> findSensorAlarms(){
		Cursor cursor = null;
		if (sqLiteDatabase == null) {
			sqLiteDatabase = dbHelper.getWritableDatabase();
		}
		List<String> sensorAlarms = new ArrayList<String>();
		try {
			sqLiteDatabase.beginTransaction();
			cursor = sqLiteDatabase.query(
					SENSOR_TABLE_NAME, 
					null, 
					null, 
					null, 
					null, 
					null, 
					null, 
					null);
			
			if (cursor.moveToFirst()) {
				do {					
					sensorAlarms.add(cursor.getString(cursor.getColumnIndex(SENSOR_MSG)));
				} while (cursor.moveToNext());
			}
			// The cursor is closed before the commit, inside the try, so an exception thrown
			// earlier leaves it to be released later.
			cursor.close();
			sqLiteDatabase.setTransactionSuccessful();
		}catch (Exception e) {
        	Log.e(TAG,e.toString());
		}finally{
			sqLiteDatabase.endTransaction();
			close();
		}

		return sensorAlarms;
	}	
	/**
	 * Returns one device's sensor alarm messages, sorted by the data column.
	 */
	public List<String> findSensorAlarm(int uid){
		Cursor cursor = null;
		if (sqLiteDatabase == null) {
			sqLiteDatabase = dbHelper.getWritableDatabase();
		}
		List<String> sensorAlarms = new ArrayList<String>();
		try {
			sqLiteDatabase.beginTransaction();
			cursor = sqLiteDatabase.query(
					SENSOR_TABLE_NAME, 
					null, 
					UID+"=?", 
					new String[] { uid + "" }, 
					null, 
					null, 
					DATA, 
					null);
			
			if (cursor.moveToFirst()) {
				do {					
					sensorAlarms.add(cursor.getString(cursor.getColumnIndex(SENSOR_MSG)));
				} while (cursor.moveToNext());
			}
			cursor.close();
			sqLiteDatabase.setTransactionSuccessful();
		}catch (Exception e) {
        	Log.e(TAG,e.toString());
		}finally{
			sqLiteDatabase.endTransaction();
			close();
		}
		return sensorAlarms;
		
	}
	
	/**
	 * After sorting by data, which here is the reading column, the loop keeps the last row's
	 * value: the largest reading stored for uid. For example, rows holding 20 and 35 give 35. With
	 * no row for uid the result is -1.
	 */
	public int findSensorData(int uid){
		Cursor cursor = null;
		if (sqLiteDatabase == null) {
			sqLiteDatabase = dbHelper.getWritableDatabase();
		}
		int ret = -1;
		try {
			sqLiteDatabase.beginTransaction();
			cursor = sqLiteDatabase.query(
					SENSOR_DATA_TABLE_NAME, 
					null, 
					UID+"=?", 
					new String[] { uid + "" }, 
					null, 
					null, 
					DATA, 
					null);			
			if (cursor.moveToFirst()) {
				do {					
					ret = cursor.getInt(cursor.getColumnIndex(SENSOR_DATA));
				} while (cursor.moveToNext());
			}
			cursor.close();
			sqLiteDatabase.setTransactionSuccessful();
		}catch (Exception e) {
        	Log.e(TAG,e.toString());
		}finally{
			sqLiteDatabase.endTransaction();
			close();
		}
		return ret;		
	}
	public boolean isSensorPush(int uid){
		Cursor cursor = null;
		if (sqLiteDatabase == null) {
			sqLiteDatabase = dbHelper.getWritableDatabase();
		}
		//没有记录时默认推送，否则以最后一条记录为准
		boolean ret = true;
		try {
			sqLiteDatabase.beginTransaction();
			cursor = sqLiteDatabase.query(
							SENSOR_PUSH_MSG_TABLE_NAME, 
							null, 
							UID+"=?", 
							new String[] { uid + "" }, 
							null, 
							null, 
							DATA, 
							null);			
			if (cursor.moveToFirst()) {
				do {					
					// Any nonzero flag counts as on; for example, a stored 2 gives true.
					ret = (cursor.getInt(cursor.getColumnIndex(PUSH_FLAG)) == 0)?false:true; 
				} while (cursor.moveToNext());
			}
			cursor.close();
			sqLiteDatabase.setTransactionSuccessful();
		}catch (Exception e) {
        	Log.e(TAG,e.toString());
		}finally{
			sqLiteDatabase.endTransaction();
			close();
		}
		return ret;		
	}
	/**
	 * Wraps every door-lock entry of all devices in an AlarmInfo holding its message and time
	 * text.
	 */
	public List<AlarmInfo> findAllDoorLockInfos(){
		Cursor cursor = null;
		if (sqLiteDatabase == null) {
			sqLiteDatabase = dbHelper.getWritableDatabase();
		}
		List<AlarmInfo> doorlockInfos = new ArrayList<AlarmInfo>();
		try {
			sqLiteDatabase.beginTransaction();
			cursor = sqLiteDatabase.query(
					DOORLOCK_TABLE_NAME, 
					null, 
					null, 
					null, 
					null, 
					null, 
					null, 
					null);
			
			if (cursor.moveToFirst()) {
				do {
					AlarmInfo alarmInfo = new AlarmInfo();
					alarmInfo.setAlarmMsg(cursor.getString(cursor.getColumnIndex(DOORLOCK_MSG)));
					alarmInfo.setAlarmData(cursor.getString(cursor.getColumnIndex(DATA)));
					doorlockInfos.add(alarmInfo);

				} while (cursor.moveToNext());
			}
			cursor.close();
			sqLiteDatabase.setTransactionSuccessful();
		}catch (Exception e) {
        	Log.e(TAG,e.toString());
		}finally{
			sqLiteDatabase.endTransaction();
			close();
		}
		return doorlockInfos;		
	}
	/**
	 * Returns one device's door-lock entries oldest first, because the "yyyy-MM-dd HH:mm:ss" text
	 * sorts in time order.
	 */
	public List<AlarmInfo> findDoorLockInfo(int uid){
		Cursor cursor = null;
		if (sqLiteDatabase == null) {
			sqLiteDatabase = dbHelper.getWritableDatabase();
		}		
		List<AlarmInfo> doorlockInfos = new ArrayList<AlarmInfo>();
		try {
			sqLiteDatabase.beginTransaction();
			cursor = sqLiteDatabase.query(
					DOORLOCK_TABLE_NAME, 
					null, 
					UID+"=?", 
					new String[] { uid + "" }, 
					null, 
					null, 
					DATA, 
					null);
			
			if (cursor.moveToFirst()) {
				do {
					AlarmInfo alarmInfo = new AlarmInfo();
					alarmInfo.setAlarmMsg(cursor.getString(cursor.getColumnIndex(DOORLOCK_MSG)));
					alarmInfo.setAlarmData(cursor.getString(cursor.getColumnIndex(DATA)));
					doorlockInfos.add(alarmInfo);

				} while (cursor.moveToNext());
			}
			cursor.close();
			sqLiteDatabase.setTransactionSuccessful();
		}catch (Exception e) {
        	Log.e(TAG,e.toString());
		}finally{
			sqLiteDatabase.endTransaction();
			close();
		}
		return doorlockInfos;
	}

    /**
     * Returns the user with exactly this name, or null if none is stored or the query fails. The
     * first row whose name passes the equality recheck ends the loop. The stored timestamp is not
     * passed to UserInfo.
     */
    public UserInfo find_userInfo(String usernameString){     
        Cursor cursor = null;
        if (sqLiteDatabase == null) {
            sqLiteDatabase = dbHelper.getWritableDatabase();
        }                        
        UserInfo userInfo = null; 
        try {
            sqLiteDatabase.beginTransaction();
            cursor = sqLiteDatabase.query(   
                			USERINFO_TABLE_NAME,   
                            null,   
                            USER_NAME + "=?", 
                            new String[] {usernameString},  
                            null,   
                            null,   
                            DATA,   
                            null);   
            if(cursor.moveToFirst()){   
                do{   
                	if (cursor.getString(cursor.getColumnIndex(USER_NAME)).equals(usernameString)) {							
	 					userInfo = new UserInfo(            	 						
	 	 								usernameString,
	 	 								cursor.getString(cursor.getColumnIndex(USER_PASSWD)),
	                                    cursor.getInt(cursor.getColumnIndex(USER_ISREMEBER)),
	                                    cursor.getInt(cursor.getColumnIndex(PERMISSION_READ)),
	                                    cursor.getInt(cursor.getColumnIndex(PERMISSION_WRITE)),
	                                    cursor.getInt(cursor.getColumnIndex(PERMISSION_SENCE)),
	                                    cursor.getInt(cursor.getColumnIndex(PERMISSION_AREA)),
	                                    cursor.getInt(cursor.getColumnIndex(PERMISSION_MONITOR)),
	                                    cursor.getInt(cursor.getColumnIndex(PERMISSION_DEVICE)),
	                                    cursor.getInt(cursor.getColumnIndex(PERMISSION_SYSTEM)));
	 					break;
                	}  
                }while(cursor.moveToNext());   
            } 
            sqLiteDatabase.setTransactionSuccessful();
        }catch (Exception e) {
        	Log.e(TAG,e.toString());
		}
        finally {
        	sqLiteDatabase.endTransaction();
        	close();
		} 
        return userInfo;
    }
    /**
     * Returns the gateway with this remark, or null when none matches or the query fails.
     */
    public GateWayInfo find_gateWayInfo(String gateWayInfo_remark){     
        Cursor cursor = null;
        if (sqLiteDatabase == null) {
            sqLiteDatabase = dbHelper.getWritableDatabase();
        }               		
        GateWayInfo gateWayInfo = null;
        try {
            sqLiteDatabase.beginTransaction();
            cursor = sqLiteDatabase.query(   
                			GATEWAYINFO_TABLE_NAME,   
                            null,   
                            GATEWAY_REMARK + "=?", 
                            new String[] {gateWayInfo_remark},  
                            null,   
                            null,   
                            DATA,   
                            null);   
            if(cursor.moveToFirst()){   
                do{   
                	if (cursor.getString(cursor.getColumnIndex(GATEWAY_REMARK)).equals(gateWayInfo_remark)) {							
	 					gateWayInfo = new GateWayInfo(
	 							cursor.getString(cursor.getColumnIndex(GATEWAY_USER_NAME)),
	 							cursor.getString(cursor.getColumnIndex(GATEWAY_PASSWD)),
	 							cursor.getString(cursor.getColumnIndex(GATEWAY_IP)),
	 							cursor.getString(cursor.getColumnIndex(GATEWAY_SNID)),
	 							cursor.getString(cursor.getColumnIndex(GATEWAY_REMARK))
	 							);
	 					break;
                	}  
                }while(cursor.moveToNext());   
            } 
            sqLiteDatabase.setTransactionSuccessful();
        }catch (Exception e) {
        	Log.e(TAG,e.toString());
		}
        finally {
        	sqLiteDatabase.endTransaction();
        	close();
		} 
        return gateWayInfo;
    }
    
    /**
     * Returns the first gateway in data order whose IP and snid both match, or null. Several
     * gateways may share the pair, and only the earliest stamped is returned.
     */
    public GateWayInfo find_gateWayByIpAndSnid(String ip,String snid){     
        Cursor cursor = null;
        if (sqLiteDatabase == null) {
            sqLiteDatabase = dbHelper.getWritableDatabase();
        }               		
        GateWayInfo gateWayInfo = null;
        try {
            sqLiteDatabase.beginTransaction();
            cursor = sqLiteDatabase.query(   
                			GATEWAYINFO_TABLE_NAME,   
                            null,   
                            GATEWAY_IP + "=? and "+GATEWAY_SNID+"=?", 
                            new String[] {ip,snid},  
                            null,   
                            null,   
                            DATA,   
                            null);   
            if(cursor.moveToFirst()){   
                do{   
                	if (cursor.getString(cursor.getColumnIndex(GATEWAY_IP)).equals(ip)&&
                			cursor.getString(cursor.getColumnIndex(GATEWAY_SNID)).equals(snid)) {							
	 					gateWayInfo = new GateWayInfo(
	 							cursor.getString(cursor.getColumnIndex(GATEWAY_USER_NAME)),
	 							cursor.getString(cursor.getColumnIndex(GATEWAY_PASSWD)),
	 							cursor.getString(cursor.getColumnIndex(GATEWAY_IP)),
	 							cursor.getString(cursor.getColumnIndex(GATEWAY_SNID)),
	 							cursor.getString(cursor.getColumnIndex(GATEWAY_REMARK))
	 							);
	 					break;
                	}  
                }while(cursor.moveToNext());   
            } 
            sqLiteDatabase.setTransactionSuccessful();
        }catch (Exception e) {
        	Log.e(TAG,e.toString());
		}
        finally {
        	sqLiteDatabase.endTransaction();
        	close();
		} 
        return gateWayInfo;
    }    
    /**
     * Looks up a gateway by stored username and password, compared exactly in SQL and again in
     * Java. It returns the earliest stamped match, or null.
     */
    public GateWayInfo find_gateWayRemote(String username,String password){     
        Cursor cursor = null;
        if (sqLiteDatabase == null) {
            sqLiteDatabase = dbHelper.getWritableDatabase();
        }               		
        GateWayInfo gateWayInfo = null;
        try {
            sqLiteDatabase.beginTransaction();
            cursor = sqLiteDatabase.query(   
                			GATEWAYINFO_TABLE_NAME,   
                			null,   
                			GATEWAY_USER_NAME + "=? and "+GATEWAY_PASSWD+"=?", 
                            new String[] {username,password},  
                            null,   
                            null,   
                            DATA,   
                            null);   
            if(cursor.moveToFirst()){   
                do{   
                	if (cursor.getString(cursor.getColumnIndex(GATEWAY_USER_NAME)).equals(username)&&
                			cursor.getString(cursor.getColumnIndex(GATEWAY_PASSWD)).equals(password)) {							
	 					gateWayInfo = new GateWayInfo(
	 							cursor.getString(cursor.getColumnIndex(GATEWAY_USER_NAME)),
	 							cursor.getString(cursor.getColumnIndex(GATEWAY_PASSWD)),
	 							cursor.getString(cursor.getColumnIndex(GATEWAY_IP)),
	 							cursor.getString(cursor.getColumnIndex(GATEWAY_SNID)),
	 							cursor.getString(cursor.getColumnIndex(GATEWAY_REMARK))
	 							);
	 					break;
                	}  
                }while(cursor.moveToNext());   
            } 
            sqLiteDatabase.setTransactionSuccessful();
        }catch (Exception e) {
        	Log.e(TAG,e.toString());
		}
        finally {
        	sqLiteDatabase.endTransaction();
        	close();
		} 
        return gateWayInfo;
    }    
    
	/**
	 * Returns the icon path of the device with this uid. The result is null when no device matches
	 * or the path column is empty.
	 */
	public String find_device(int deviceId_int){
		String deviceIconPath = null;
		Cursor cursor = null;
		if (sqLiteDatabase == null) {
            sqLiteDatabase = dbHelper.getWritableDatabase();
        } 
		try {
			sqLiteDatabase.beginTransaction();
			cursor = sqLiteDatabase.query(
									DEVICE_TABLE_NAME, 
									null, 
									UID + "=?", 
									new String[] { deviceId_int + "" }, 
									null, 
									null, 
									null, 
									null);
			if (cursor.moveToFirst()) {
				do {
					if (cursor.getInt(cursor.getColumnIndex(UID)) == deviceId_int) {
						deviceIconPath = cursor.getString(cursor.getColumnIndex(DEVICEICONPATH));						
						break;
					}
				} while (cursor.moveToNext());
			}
			sqLiteDatabase.setTransactionSuccessful();
		}catch (Exception e) {
        	Log.e(TAG,e.toString());
		}finally{
			sqLiteDatabase.endTransaction();
			close();
		}
		
		return deviceIconPath;
	}
	public short find_group(String groupName){
		short groupId = 0;
		Cursor cursor = null;
		if (sqLiteDatabase == null) {
            sqLiteDatabase = dbHelper.getWritableDatabase();
        } 
		// Resetting to -1 makes -1 mean "no such group"; the earlier 0 is never returned.
		groupId = -1;
		try {
			sqLiteDatabase.beginTransaction();
			cursor = sqLiteDatabase.query(
									GROUP_TABLE_NAME, 
									null, 
									GROUPNAME + "=?", 
									new String[] { groupName  }, 
									null, 
									null, 
									null, 
									null);
			if (cursor.moveToFirst()) {
				do {
					if (cursor.getString(cursor.getColumnIndex(GROUPNAME)).equals(groupName)) {
						
						// getShort reads the SHORT-declared column as a Java short; it stays the
						// first match because of the break.
						groupId = cursor.getShort(cursor.getColumnIndex(GROUPID));						
						break;
					}
				} while (cursor.moveToNext());
			}
			sqLiteDatabase.setTransactionSuccessful();
		}catch (Exception e) {
        	Log.e(TAG,e.toString());
		}finally{
			sqLiteDatabase.endTransaction();
			close();
		}
		
		return groupId;
	}	
	/**
	 * Returns the icon path of the first group with this name, or null.
	 */
	public String find_group_iconPath(String groupName){
		Cursor cursor = null;
		String iconPath = null;
		
		if (sqLiteDatabase == null) {
            sqLiteDatabase = dbHelper.getWritableDatabase();
        } 

		try {
			sqLiteDatabase.beginTransaction();
			cursor = sqLiteDatabase.query(
									GROUP_TABLE_NAME, 
									null, 
									GROUPNAME + "=?", 
									new String[] { groupName  }, 
									null, 
									null, 
									null, 
									null);
			if (cursor.moveToFirst()) {
				do {
					if (cursor.getString(cursor.getColumnIndex(GROUPNAME)).equals(groupName)) {
						iconPath = cursor.getString(cursor.getColumnIndex(GROUP_ICON));						
						break;
					}
				} while (cursor.moveToNext());
			}
			sqLiteDatabase.setTransactionSuccessful();
		}catch (Exception e) {
        	Log.e(TAG,e.toString());
		}finally{
			sqLiteDatabase.endTransaction();
			close();
		}
		
		return iconPath;
	}
	/**
	 * Returns 1 if a hotkey row has this id and -1 otherwise, as a short; the value is a presence
	 * flag, not the stored id.
	 */
	public short findHotKeys(int color){
		Cursor cursor = null;
		int hotkeysId = -1;
		if (sqLiteDatabase == null) {
            sqLiteDatabase = dbHelper.getWritableDatabase();
        } 
		try {
			sqLiteDatabase.beginTransaction();
			cursor = sqLiteDatabase.query(
									HOTKEYS_TABLE_NAME, 
									null, 
									HOTKEYSID + "=?", 
									new String[] { color + "" }, 
									null, 
									null, 
									null, 
									null);
			if (cursor.moveToFirst()) {
				do {
					if (cursor.getInt(cursor.getColumnIndex(HOTKEYSID)) == color) {
										
						hotkeysId =1;						
						break;
					}
				} while (cursor.moveToNext());
			}
			sqLiteDatabase.setTransactionSuccessful();
		}catch (Exception e) {
        	Log.e(TAG,e.toString());
		}finally{
			sqLiteDatabase.endTransaction();
			close();
		}
		
		return (short)hotkeysId;
	}	
	
	/**
	 * Returns the group id in the device's membership row, or -1 when the device is in no group or
	 * the query fails.
	 */
	public int find_groupdata(int uid){
		Cursor cursor = null;
		if (sqLiteDatabase == null) {
            sqLiteDatabase = dbHelper.getWritableDatabase();
        } 
		int groupId = -1;
		try {
			sqLiteDatabase.beginTransaction();
			cursor = sqLiteDatabase.query(
									GROUP_DATA_TABLE_NAME, 
									null, 
									UID + "=?", 
									new String[] { uid + "" }, 
									null, 
									null, 
									null, 
									null);
			if (cursor.moveToFirst()) {
				do {
					if (cursor.getInt(cursor.getColumnIndex(UID)) == uid) {
						groupId = cursor.getInt(cursor.getColumnIndex(GROUPID));
						break;
					}
				} while (cursor.moveToNext());
			}
			sqLiteDatabase.setTransactionSuccessful();
		}catch (Exception e) {
        	Log.e(TAG,e.toString()+"sqLiteDatabase = "+sqLiteDatabase);
			groupId = -1;
		}finally{
			sqLiteDatabase.endTransaction();
			close();
		}
		return groupId;
	}	
	/**
	 * Builds one DeviceInfo per group_datainfo row with only the uid set. Devices in no group are
	 * absent, and each uid appears at most once because of the UNIQUE constraint.
	 */
	public List<DeviceInfo> find_AreaDevice(){
		Cursor cursor = null;
		if (sqLiteDatabase == null) {
            sqLiteDatabase = dbHelper.getWritableDatabase();
        } 
		
		List<DeviceInfo> devices = new ArrayList<DeviceInfo>();
		try {
			sqLiteDatabase.beginTransaction();
			// The table name is written here as a literal, so a change to GROUP_DATA_TABLE_NAME
			// would not reach this query.
			cursor = sqLiteDatabase.rawQuery("select * from group_datainfo", null);
			if (cursor.moveToFirst()) {
				do {
					DeviceInfo deviceInfo = new DeviceInfo();
					deviceInfo.setUId(cursor.getInt(cursor.getColumnIndex(UID)));
					devices.add(deviceInfo);
				} while (cursor.moveToNext());
			}
			sqLiteDatabase.setTransactionSuccessful();
		}catch (Exception e) {
        	Log.e(TAG,e.toString());
		}finally{
			sqLiteDatabase.endTransaction();
			close();
		}
		return devices;
	}
	
	/**
	 * Returns the icon path of the scene with this name, or null.
	 */
	public String findSenceIcon(String senceNameString){
		Cursor cursor = null;
		if (sqLiteDatabase == null) {
            sqLiteDatabase = dbHelper.getWritableDatabase();
        } 
		
		 String iconPath_str = null;
		try {
			sqLiteDatabase.beginTransaction();
			cursor = sqLiteDatabase.query(
									SENCE_TABLE_NAME, 
									null, 
									SENCENAME + "=?", 
									new String[] { senceNameString }, 
									null, 
									null, 
									null, 
									null);
			if (cursor.moveToFirst()) {
				do {
					if (cursor.getString(cursor.getColumnIndex(SENCENAME)).equals(senceNameString)) {
						iconPath_str = cursor.getString(cursor.getColumnIndex(SENCE_ICON));
						break;
					}
				} while (cursor.moveToNext());
			}
			sqLiteDatabase.setTransactionSuccessful();
		}catch (Exception e) {
        	Log.e(TAG,e.toString());
		}finally{
			sqLiteDatabase.endTransaction();
			close();
		}
		return iconPath_str;
	}
	
	/**
	 * Returns 1 if senceinfo holds a scene with this name and -1 otherwise, including on a failed
	 * query.
	 */
	public int findSence(String senceName){
		Cursor cursor = null;
		if (sqLiteDatabase == null) {
            sqLiteDatabase = dbHelper.getWritableDatabase();
        } 
		int ret = -1;
		try {
			sqLiteDatabase.beginTransaction();
			cursor = sqLiteDatabase.query(
									SENCE_TABLE_NAME, 
									null, 
									SENCENAME + "=?", 
									new String[] { senceName + "" }, 
									null, 
									null, 
									null, 
									null);
			if (cursor.moveToFirst()) {
				do {
					if (cursor.getString(cursor.getColumnIndex(SENCENAME)).equals(senceName)) {
						ret = 1;						
						break;
					}
				} while (cursor.moveToNext());
			}
			sqLiteDatabase.setTransactionSuccessful();
		}catch (Exception e) {
        	Log.e(TAG,e.toString()+"sqLiteDatabase = "+sqLiteDatabase);
			ret = -1;
		}finally{
			sqLiteDatabase.endTransaction();
			close();
		}
		return ret;
	}
	/**
	 * Works like findSence, but checks the widget scene table.
	 */
	public int findWidgetScene(String senceName){
		Cursor cursor = null;
		if (sqLiteDatabase == null) {
            sqLiteDatabase = dbHelper.getWritableDatabase();
        } 
		int ret = -1;
		try {
			sqLiteDatabase.beginTransaction();
			cursor = sqLiteDatabase.query(
									WIDGET_SCENE_TABLE_NAME, 
									null, 
									SENCENAME + "=?", 
									new String[] { senceName + "" }, 
									null, 
									null, 
									null, 
									null);
			if (cursor.moveToFirst()) {
				do {
					if (cursor.getString(cursor.getColumnIndex(SENCENAME)).equals(senceName)) {
						ret = 1;						
						break;
					}
				} while (cursor.moveToNext());
			}
			sqLiteDatabase.setTransactionSuccessful();
		}catch (Exception e) {
        	Log.e(TAG,e.toString()+"sqLiteDatabase = "+sqLiteDatabase);
			ret = -1;
		}finally{
			sqLiteDatabase.endTransaction();
			close();
		}
		return ret;
	}
	/**
	 * Returns 1 if any custom grid row has this customUid and -1 otherwise, as a short.
	 */
	public short findCustom(int uid){
		Cursor cursor = null;
		if (sqLiteDatabase == null) {
            sqLiteDatabase = dbHelper.getWritableDatabase();
        } 
		int ret = -1;
		try {
			sqLiteDatabase.beginTransaction();
			cursor = sqLiteDatabase.query(
									CUSTOM_GRID_TABLE_NAME, 
									null, 
									CUSTOM_UID + "=?", 
									new String[] { uid + "" }, 
									null, 
									null, 
									null, 
									null);
			if (cursor.moveToFirst()) {
				do {
					if (cursor.getInt(cursor.getColumnIndex(CUSTOM_UID)) == uid) {
										
						ret =1;						
						break;
					}
				} while (cursor.moveToNext());
			}
			sqLiteDatabase.setTransactionSuccessful();
		}catch (Exception e) {
        	Log.e(TAG,e.toString());
		}finally{
			sqLiteDatabase.endTransaction();
			close();
		}
		
		return (short)ret;
	}
	/**
	 * Returns 1 if any custom grid row has this customId, whatever its customUid, and -1
	 * otherwise.
	 */
	public short findCustomGrid(int id){
		Cursor cursor = null;
		if (sqLiteDatabase == null) {
            sqLiteDatabase = dbHelper.getWritableDatabase();
        } 
		int ret = -1;
		try {
			sqLiteDatabase.beginTransaction();
			cursor = sqLiteDatabase.query(
									CUSTOM_GRID_TABLE_NAME, 
									null, 
									CUSTOM_GRID_ID + "=?", 
									new String[] { id + "" }, 
									null, 
									null, 
									null, 
									null);
			if (cursor.moveToFirst()) {
				do {
					if (cursor.getInt(cursor.getColumnIndex(CUSTOM_GRID_ID)) == id) {
										
						ret =1;						
						break;
					}
				} while (cursor.moveToNext());
			}
			sqLiteDatabase.setTransactionSuccessful();
		}catch (Exception e) {
        	Log.e(TAG,e.toString());
		}finally{
			sqLiteDatabase.endTransaction();
			close();
		}
		
		return (short)ret;
	}	
	
	/**
	 * Lists the widget scenes, not senceinfo. The id column is read with getString to match the
	 * SenceInfo constructor's first argument.
	 */
	public List<SenceInfo> getAllScene(){
		Cursor cursor = null;
		if (sqLiteDatabase == null) {
			sqLiteDatabase = dbHelper.getWritableDatabase();
		}
		List<SenceInfo> senceInfos = new ArrayList<SenceInfo>();
		try {
			sqLiteDatabase.beginTransaction();
			cursor = sqLiteDatabase.query(
					WIDGET_SCENE_TABLE_NAME, 
					null, 
					null, 
					null, 
					null, 
					null, 
					null, 
					null);
			if (cursor.moveToFirst()) {
				do {
					SenceInfo senceInfo = new SenceInfo(cursor.getString(cursor.getColumnIndex(SENCEID)),
														cursor.getString(cursor.getColumnIndex(SENCENAME)),
														cursor.getString(cursor.getColumnIndex(SENCE_ICON)));
					senceInfos.add(senceInfo);
				} while (cursor.moveToNext());
		    }
			sqLiteDatabase.setTransactionSuccessful();
		}catch (Exception e) {
			Log.e(TAG,e.toString());
		}finally{
			sqLiteDatabase.endTransaction();
			close();
		}	
		return senceInfos;
		
	}
	/**
	 * Builds a HotkeyInfo from each row's id and colour. getInt converts the colour, which is
	 * stored in a text column, to an integer.
	 */
	public List<HotkeyInfo> getHotKeys(){
	    Cursor cursor = null;
        if (sqLiteDatabase == null) {
            sqLiteDatabase = dbHelper.getWritableDatabase();
        }
        List<HotkeyInfo> hotkeysInfos = new ArrayList<HotkeyInfo>();
        try {
            sqLiteDatabase.beginTransaction();
            cursor = sqLiteDatabase.query(
                    HOTKEYS_TABLE_NAME, 
                    null, 
                    null, 
                    null, 
                    null, 
                    null, 
                    null, 
                    null);
            if (cursor.moveToFirst()) {
                do {
                	HotkeyInfo hotkeyInfos = new HotkeyInfo(cursor.getInt(cursor.getColumnIndex(HOTKEYSID)),
                                    cursor.getInt(cursor.getColumnIndex(HOTKEYS_COLOR)));
                	hotkeysInfos.add(hotkeyInfos);
                } while (cursor.moveToNext());
            }
            sqLiteDatabase.setTransactionSuccessful();
        }catch (Exception e) {
            Log.e(TAG,e.toString());
        }finally{
            sqLiteDatabase.endTransaction();
            close();
        } 
        return hotkeysInfos;
		
	}
	
	/**
	 * Returns every custom grid entry with its two ids, icon path, name and command.
	 */
	public List<CustomGridInfo> getCustoms(){
		Cursor cursor = null;
		if (sqLiteDatabase == null) {
			sqLiteDatabase = dbHelper.getWritableDatabase();
		}
		List<CustomGridInfo> customGridInfos = new ArrayList<CustomGridInfo>();
		try {
			sqLiteDatabase.beginTransaction();
			cursor = sqLiteDatabase.query(
					CUSTOM_GRID_TABLE_NAME, 
					null, 
					null, 
					null, 
					null, 
					null, 
					null, 
					null);
			if (cursor.moveToFirst()) {
				do {
					CustomGridInfo customGridInfo = new CustomGridInfo(cursor.getInt(cursor.getColumnIndex(CUSTOM_UID)),
														cursor.getInt(cursor.getColumnIndex(CUSTOM_GRID_ID)),
														cursor.getString(cursor.getColumnIndex(CUSTOM_GRID_PATH)),
														cursor.getString(cursor.getColumnIndex(CUSTOM_GRID_NAME)),
														cursor.getString(cursor.getColumnIndex(CUSTOM_GRID_COMMAND)));
					customGridInfos.add(customGridInfo);
				} while (cursor.moveToNext());
		    }
			sqLiteDatabase.setTransactionSuccessful();
		}catch (Exception e) {
			Log.e(TAG,e.toString());
		}finally{
			sqLiteDatabase.endTransaction();
			close();
		}	
		return customGridInfos;
		
	}
	/**
	 * Returns the custom grid entries belonging to one customUid. The Java recheck repeats the SQL
	 * filter.
	 */
	public List<CustomGridInfo> getCustomGrid(int uid){
		Cursor cursor = null;
		if (sqLiteDatabase == null) {
			sqLiteDatabase = dbHelper.getWritableDatabase();
		}
		List<CustomGridInfo> customGridInfos = new ArrayList<CustomGridInfo>();
		try {
			sqLiteDatabase.beginTransaction();
			cursor = sqLiteDatabase.query(
									CUSTOM_GRID_TABLE_NAME, 
									null, 
									CUSTOM_UID + "=?", 
									new String[] { uid + "" }, 
									null, 
									null, 
									null, 
									null);
			if (cursor.moveToFirst()) {
				do {
					if (cursor.getInt(cursor.getColumnIndex(CUSTOM_UID)) == uid) {
						CustomGridInfo customGridInfo 
						= new CustomGridInfo(cursor.getInt(cursor.getColumnIndex(CUSTOM_UID)),
													cursor.getInt(cursor.getColumnIndex(CUSTOM_GRID_ID)),
													cursor.getString(cursor.getColumnIndex(CUSTOM_GRID_PATH)),
													cursor.getString(cursor.getColumnIndex(CUSTOM_GRID_NAME)),
													cursor.getString(cursor.getColumnIndex(CUSTOM_GRID_COMMAND)));
						customGridInfos.add(customGridInfo);	
					}				
				} while (cursor.moveToNext());
		    }
			sqLiteDatabase.setTransactionSuccessful();
		}catch (Exception e) {
			Log.e(TAG,e.toString());
		}finally{
			sqLiteDatabase.endTransaction();
			close();
		}	
		return customGridInfos;
		
	}
	/**
	 * Returns usernames only, sorted by data. insert and modify both restamp, so the order runs
	 * from least to most recently written.
	 */
	public List<String> getAllUserName(){
		Cursor cursor = null;
		if (sqLiteDatabase == null) {
			sqLiteDatabase = dbHelper.getWritableDatabase();
		}
		List<String> userNames = new ArrayList<String>();
		try {
			sqLiteDatabase.beginTransaction();
			cursor = sqLiteDatabase.query(
							USERINFO_TABLE_NAME, 
							new String[]{USER_NAME}, 
							null, 
							null, 
							null, 
							null, 
							DATA, 
							null);
			
			if (cursor.moveToFirst()) {
				do {					
					userNames.add(cursor.getString(cursor.getColumnIndex(USER_NAME)));
				} while (cursor.moveToNext());
			}
			sqLiteDatabase.setTransactionSuccessful();
		}catch (Exception e) {
        	Log.e(TAG,e.toString());
		}finally{
			sqLiteDatabase.endTransaction();
			close();
		}

		return userNames;
	}
	
	/**
	 * Returns the gateway remarks in data order. getColumnIndexOrThrow throws if the column is
	 * missing, and the catch below logs that and returns what was collected so far.
	 */
	public List<String> getAllRemark(){
		Cursor cursor = null;
		if (sqLiteDatabase == null) {
			sqLiteDatabase = dbHelper.getWritableDatabase();
		}
		List<String> remarks = new ArrayList<String>();
		try {
			sqLiteDatabase.beginTransaction();
			cursor = sqLiteDatabase.query(
							GATEWAYINFO_TABLE_NAME, 
							new String[]{GATEWAY_REMARK}, 
							null, 
							null, 
							null, 
							null, 
							DATA, 
							null);
			
			if (cursor.moveToFirst()) {
				do {			
					remarks.add(cursor.getString(cursor.getColumnIndexOrThrow(GATEWAY_REMARK)));
				    Log.d(TAG, "get remark = "+ cursor.getString(cursor.getColumnIndex(GATEWAY_REMARK)));
 	            }while (cursor.moveToNext());
			}
			sqLiteDatabase.setTransactionSuccessful();
		}catch (Exception e) {
        	Log.e(TAG,e.toString());
		}finally{
			sqLiteDatabase.endTransaction();
			close();
		}

		return remarks;
	}
	
	/**
	 * Returns all gateways with full login and address fields, sorted by stamp time.
	 */
	public List<GateWayInfo> getAllGateWayInfo(){
		Cursor cursor = null;
		if (sqLiteDatabase == null) {
			sqLiteDatabase = dbHelper.getWritableDatabase();
		}
		List<GateWayInfo> gateWayInfos = new ArrayList<GateWayInfo>();
		try {
			sqLiteDatabase.beginTransaction();
			cursor = sqLiteDatabase.query( 
							GATEWAYINFO_TABLE_NAME,
							null, 
							null, 
							null, 
							null, 
							null, 
							DATA, 
							null);			
			if (cursor.moveToFirst()) {
				do {
					GateWayInfo gateWayInfo = new GateWayInfo(
							cursor.getString(cursor.getColumnIndex(GATEWAY_USER_NAME)),
							cursor.getString(cursor.getColumnIndex(GATEWAY_PASSWD)),
							cursor.getString(cursor.getColumnIndex(GATEWAY_IP)),
							cursor.getString(cursor.getColumnIndex(GATEWAY_SNID)),
							cursor.getString(cursor.getColumnIndex(GATEWAY_REMARK)));
					gateWayInfos.add(gateWayInfo);
				} while (cursor.moveToNext());
			}	
			sqLiteDatabase.setTransactionSuccessful();
		}catch (Exception e) {
        	Log.e(TAG,e.toString());
		}finally{
			sqLiteDatabase.endTransaction();
			close();
		}

		return gateWayInfos;
	}
	
	/**
	 * Changes a gateway's remark by reading the row with oldRemark, then updating it with the same
	 * fields and newRemark; data is not refreshed. If oldRemark is absent, nothing is updated and
	 * the result is -1.
	 */
	public int changeRemark(String oldRemark,String newRemark){
		int ret = -1;
		Cursor cursor = null;
		if (sqLiteDatabase == null) {
			sqLiteDatabase = dbHelper.getWritableDatabase();
		}		
		try {
			sqLiteDatabase.beginTransaction();
			cursor = sqLiteDatabase.query(   
					GATEWAYINFO_TABLE_NAME,   
					null,   
					GATEWAY_REMARK + "=?", 
					new String[] {oldRemark},  
					null,   
					null,   
					null,   
					null);
			GateWayInfo gateWayInfo_old = null;
			if(cursor.moveToFirst()){   
                do{   
					if (cursor.getString(cursor.getColumnIndex(GATEWAY_REMARK)).equals(oldRemark)) {							
						gateWayInfo_old = new GateWayInfo(
										cursor.getString(cursor.getColumnIndex(GATEWAY_USER_NAME)),
										cursor.getString(cursor.getColumnIndex(GATEWAY_PASSWD)),
										cursor.getString(cursor.getColumnIndex(GATEWAY_IP)),
										cursor.getString(cursor.getColumnIndex(GATEWAY_SNID)),
										cursor.getString(cursor.getColumnIndex(GATEWAY_REMARK)));
						break;
					}
                }while(cursor.moveToNext());
            }
			
			if (gateWayInfo_old != null) {							
				gateWayInfo_old.setGateway_remark(newRemark);
				
				ContentValues values = new ContentValues();
				values.put(GATEWAY_USER_NAME, gateWayInfo_old.getUserName());
				values.put(GATEWAY_PASSWD, gateWayInfo_old.getPasswd());
				values.put(GATEWAY_IP, gateWayInfo_old.getGateway_ip());
				values.put(GATEWAY_SNID, gateWayInfo_old.getGateway_snid());
				values.put(GATEWAY_REMARK, gateWayInfo_old.getGateway_remark());
				// If newRemark already belongs to another gateway, the UNIQUE constraint makes
				// update throw. The catch logs it, the transaction rolls back, and the result
				// stays -1.
				ret = sqLiteDatabase.update(GATEWAYINFO_TABLE_NAME,values,GATEWAY_REMARK+"=?",new String[]{oldRemark});
			}
			sqLiteDatabase.setTransactionSuccessful();
		}catch (Exception e) {
        	Log.e(TAG,e.toString());
		}finally{
			sqLiteDatabase.endTransaction();
			close();
		}

		return ret;
	}
	
	/**
	 * Empties the device, group and membership tables in one transaction, so an error in any
	 * statement leaves all three as they were. Other tables are untouched.
	 */
	public void deletedata(){
		if (sqLiteDatabase == null) {
			sqLiteDatabase = dbHelper.getWritableDatabase();
		}		
		try {
			sqLiteDatabase.beginTransaction();
			sqLiteDatabase.execSQL("DELETE FROM deviceinfo");
			sqLiteDatabase.execSQL("DELETE FROM groupinfo");
			sqLiteDatabase.execSQL("DELETE FROM group_datainfo");
			sqLiteDatabase.setTransactionSuccessful();
		}catch (Exception e) {
        	Log.e(TAG,e.toString());
		}finally{
			sqLiteDatabase.endTransaction();
			close();
		}
	}
	
	/**
	 * Empties the widget scene table only; senceinfo keeps its rows.
	 */
	public void delete_widgetScene(){
		if (sqLiteDatabase == null) {
			sqLiteDatabase = dbHelper.getWritableDatabase();
		}		
		try {
			sqLiteDatabase.beginTransaction();
			sqLiteDatabase.execSQL("DELETE FROM " + WIDGET_SCENE_TABLE_NAME);
			sqLiteDatabase.setTransactionSuccessful();
		}catch (Exception e) {
        	Log.e(TAG,e.toString());
		}finally{
			sqLiteDatabase.endTransaction();
			close();
		}		
	}
	
}
