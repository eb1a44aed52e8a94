/*
 * Keeps process-wide caches of gateway devices, groups, scenes, tasks, timers, alarms and cameras
 * in static lists, so every LibApp instance reads and writes the same data. The action* methods
 * take incoming Intents, read their extras, look up duplicates with the find* helpers (each
 * returns the first matching index or -1), update a cache and often send a broadcast whose action
 * is the string the caller passed in. initApp must run before any method that touches mSerial or
 * mDbdao. Cameras are persisted in SharedPreferences as "uid|…name|…passwd|…" strings, parsed into
 * mOurCamera and copied into mUserCamera by initCamera. The get* filters build fresh lists from
 * mOurDevices by device id or capability flags.
 */
package com.eltezo.libsmarthome.application;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.eltezo.db.DbDAO;
import com.eltezo.db.UserInfo;
import com.eltezo.libsmarthome.datainfo.CameraInfo;
import com.eltezo.zllctl.DeviceInfo;
import com.eltezo.zllctl.GroupInfo;
import com.eltezo.zllctl.SenceInfo;
import com.eltezo.zllctl.Serial;
import com.eltezo.zllctl.TaskDeviceAction;
import com.eltezo.zllctl.TaskDeviceDetails;
import com.eltezo.zllctl.TaskInfo;
import com.eltezo.zllctl.TimerInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

@SuppressLint("NewApi")
public class LibApp {
	private final static String TAG = "LibApp";
	/**
	 * Static and shared across instances; holds a single space until setGatewayIP replaces it.
	 */
	private static String GatewayIp = " ";
	private Serial mSerial;
	private DbDAO mDbdao;
	private Context mContext;
	/**
	 * Main device cache, kept sorted by name through actionNewDevice; every device filter below
	 * scans this list.
	 */
	public static List<DeviceInfo> mOurDevices = new ArrayList<DeviceInfo>();
	private static List<GroupInfo> mOurGroups = new ArrayList<GroupInfo>();
	public static List<SenceInfo> mOurScenes = new ArrayList<SenceInfo>();
	private static List<TaskInfo> mOurTasks = new ArrayList<TaskInfo>();
	/**
	 * Within this class it is only searched by FindDevice_envInfoExit and cleared;
	 * getDevice_envInfos hands out the live list.
	 */
	private static List<DeviceInfo> mDeviceEnvInfos = new ArrayList<DeviceInfo>();
	private static List<TimerInfo> mDeviceTimerInfos = new ArrayList<TimerInfo>();
	private static List<TimerInfo> mGroupTimerInfos = new ArrayList<TimerInfo>();
	private static List<TaskDeviceDetails> mAlarmDeviceTask = new ArrayList<TaskDeviceDetails>();
	/**
	 * Camera records parsed from intents or preferences, with leading zeros already stripped from
	 * each uid.
	 */
	private static List<CameraInfo> mOurCamera = new ArrayList<CameraInfo>();
	/**
	 * Copies of mOurCamera built by initCamera with the user fixed to "admin"; this is the list
	 * getCamera returns.
	 */
	private static List<CameraInfo> mUserCamera = new ArrayList<CameraInfo>();
	/**
	 * Filled by actionSceneTaskTimer without a duplicate check, so the same scene id can appear
	 * more than once.
	 */
	private static List<Short> mOurSceneTimerId = new ArrayList<Short>();
	private static UserInfo mCurUserInfo = new UserInfo();
	private static String ourPassword;
	private static String UserNameAndPasswd = "";
	/**
	 * Preference file names: user name and password, camera set, and the visitor permission flag
	 * respectively.
	 */
	private static final String NAME_PASSWD="FBPrefsFile";
	private static final String CAMERA_UID="UIDPrefsFile";
	private static final String MYPASSWD="PASSWDPrefsFile";
	public static boolean isAutoRefresh = true;
	private SenceInfo mSceneInfo;
	private CameraInfo mCameraInfo;
	private SharedPreferences mSharedPreferences;
	private static boolean isRemoteConnect;
	/**
	 * Starts true and is set false by the first actionNewScene, so the widget-scene table is wiped
	 * once per process.
	 */
	private static boolean isCleanWidgetScene = true;
	/**
	 * Scratch set used to write the camera entries back to preferences; addCameraList replaces it
	 * with the set read from them.
	 */
	private Set<String> mCameraSet = new HashSet<String>();
	/**
	 * Empties the device cache before asking mSerial to fetch devices again; mSerial must already
	 * be set, as initApp does.
	 */
	private Runnable runnable = new Runnable() {
		@Override
		public void run() {
			clearDevices();
			mSerial.getDevices();
		}
	};
	
    /**
     * Leaves mContext null, so initApp and addCameraList need the context-taking constructor
     * instead.
     */
    public LibApp() {
    }

	public LibApp(Context mServiceContext) {
		this.mContext = mServiceContext;
	}
	
	public void actionSceneTaskTimer(Intent data) {
		
		// A missing extra yields scene id 0, which is still recorded.
		short sceneId = data.getShortExtra("sceneId", (short) 0x00);
		
		mOurSceneTimerId.add(sceneId);
	}
	
	/**
	 * Tasks are matched by name: an unknown name creates a TaskInfo, a known one only has its id
	 * refreshed while its type stays as it was. A missing taskType1 extra gives 0xFF, which is -1
	 * as a byte.
	 */
	public void actionNewTask(Intent data) {
		String taskName = data.getStringExtra("taskName");
		short taskId = data.getShortExtra("taskId", (short) -1);
		byte taskType = data.getByteExtra("taskType1", (byte)0xFF);
		int isTaskExist = findTaskExist(taskName);
		if (isTaskExist < 0) {
			TaskInfo info = new TaskInfo();
			info.setTaskName(taskName);
			info.setTaskId(taskId);
			info.setTaskType(taskType);
			mOurTasks.add(info);
		} else {
			mOurTasks.get(isTaskExist).setTaskId(taskId);
		}
	}
    int count = 2;
	
	/**
	 * Parses one "uid|<uid>name|<name>passwd|<pwd>" string, adds it to mOurCamera and rebuilds
	 * mUserCamera before broadcasting. For "uid|007ABCname|Doorpasswd|pw" the stored camera gets
	 * uid "7ABC", name "Door", password "pw". The camera is only added in memory; nothing is
	 * written to SharedPreferences here.
	 */
	public void actionNewCamera(Context context, Intent data, String iSaudio) { 
		Intent intent;
		String IfSaudio = iSaudio;
		String camera = data.getStringExtra("newcamera");
		CameraInfo info = new CameraInfo();
		// If any of the three markers is absent, the CameraInfo keeps its defaults but is still
		// appended below.
		if (camera.contains("uid|") && camera.contains("name|") && camera.contains("passwd|")) {
			String splitUID = camera.split("uid\\|")[1].split("name\\|")[0];
			// strip leading zeros from the uid
			while(true) {
				if (!splitUID.startsWith("0")) {
					break;
				}
				splitUID = splitUID.substring(1, splitUID.length());
			}
			info.setmUid(splitUID);
			info.setmName(camera.split("name\\|")[1].split("passwd\\|")[0]);
			// The -1 limit keeps trailing empty strings, so "…passwd|" with no password yields ""
			// at index 1 rather than a one-element array.
			info.setmPwd(camera.split("name\\|")[1].split("passwd\\|", -1)[1]);
		}
		
		mOurCamera.add(info);
		
		// mUserCamera is cleared first because initCamera appends a copy of every camera in
		// mOurCamera; skipping this would duplicate earlier entries.
		if (!mUserCamera.isEmpty()) {
			mUserCamera.clear();
		}
		initCamera();
		intent = new Intent(IfSaudio);
		context.sendBroadcast(intent); 
	}

	
	/**
	 * Rewrites the stored camera set from mOurCamera, either dropping the camera whose uid matches
	 * ("delete") or replacing its name and password ("update"), then reloads both in-memory lists
	 * from preferences and broadcasts. The uid is compared with the stored form, which has leading
	 * zeros removed.
	 */
	public void actionUpdateCamera(Context context, Intent data, String iSaudio) {
		Intent intent;
		String IfSaudio = iSaudio;
		
		if (!mCameraSet.isEmpty()) {
			mCameraSet.clear();
		}
		String cameraFlag = data.getStringExtra("cameraflag");
		String UID = data.getStringExtra("updateuid");
		SharedPreferences cameraPrefsFile;
		cameraPrefsFile = context.getSharedPreferences(CAMERA_UID, 0);
		SharedPreferences.Editor editor = cameraPrefsFile.edit();
		// The whole preference file is wiped before the flag is checked, so a null flag returns
		// with the file empty and the in-memory lists unchanged.
		editor.remove("camera");
		editor.clear().commit();
		if (cameraFlag == null) {
			return ;
		}
		// Any flag other than "delete" or "update" leaves mCameraSet empty, so an empty set is
		// written below.
		if (cameraFlag.equals("delete")) {
			for (int i=0; i<mOurCamera.size(); i++) {
				if(!mOurCamera.get(i).getmUid().equals(UID)) {
					// Rebuilt in the exact "uid|…name|…passwd|…" layout that addCameraList parses
					// back.
					String uidData = "uid|"+ mOurCamera.get(i).getmUid() +"name|"+ mOurCamera.get(i).getmName() +"passwd|"+mOurCamera.get(i).getmPwd();
					mCameraSet.add(uidData);
				}
			}
		} else if (cameraFlag.equals("update")) {
			String updateName = data.getStringExtra("updatename");
			String updatePasswd = data.getStringExtra("updatepasswd");
			for (int i=0; i<mOurCamera.size(); i++) {
				if (mOurCamera.get(i).getmUid().equals(UID)) {
					String uidData = "uid|"+UID +"name|"+ updateName +"passwd|"+updatePasswd;
					mCameraSet.add(uidData);
				} else {
					String uidData = "uid|"+ mOurCamera.get(i).getmUid() +"name|"+ mOurCamera.get(i).getmName() +"passwd|"+mOurCamera.get(i).getmPwd();
					mCameraSet.add(uidData);
				}
			}
		}
		editor.putStringSet("camera", mCameraSet);
		editor.commit();
		// Both lists are emptied before the reload because addCameraList and initCamera only
		// append.
		if (!mOurCamera.isEmpty()) {
			mOurCamera.clear();
		}
		
		if (!mUserCamera.isEmpty()) {
			mUserCamera.clear();
		}
		addCameraList();
		initCamera();
		intent = new Intent(IfSaudio);
		context.sendBroadcast(intent);
	}
	
	public void actionUserNumber(Intent data) {

		String userPasswd = data.getStringExtra("userPasswd");
		// Kept in a static field so the static getUserPasswd can return it.
		ourPassword = userPasswd;
	}
	
	public void actionGetUnameAndPasswd(Context context, Intent data) {

		String uName = data.getStringExtra("uname");
		String passwd = data.getStringExtra("passwd");
		SharedPreferences unameAndPasswd;
		unameAndPasswd = context.getSharedPreferences(NAME_PASSWD, 0);
		SharedPreferences.Editor editor = unameAndPasswd.edit();
		// Both extras must be present, since trim() is called on each before it is stored.
		editor.putString("userName", uName.trim());
		editor.putString("userPass", passwd.trim());
		editor.commit();
	}

	@SuppressWarnings("unused")
	public void actionGetTimer(Intent data) {

		// Task type 1 goes to the device timer list and type 3 to the group timer list; any other
		// type is dropped. In each list a timer id already present is not added again.
		TimerInfo timerInfo = (TimerInfo) data.getSerializableExtra("timerInfo");
		if (timerInfo.getTaskType() == 1) {
			int timerExit = findTimerInfoExit(timerInfo.getTimerId());
			if (timerExit < 0) {
				mDeviceTimerInfos.add(timerInfo);
			}
		} else if (timerInfo.getTaskType() == 3) {
			int timerExit = findGroupTimerInfoExit(timerInfo.getTimerId());
			if (timerExit < 0) {
				mGroupTimerInfos.add(timerInfo);
			}
		}
	}

	public void actionAlarm(Context context, Intent data) {

		// A missing extra gives 0xFF, which is -1 as a byte, so it and 0 both return early; only
		// values 1 to 127 are recorded.
		byte isAlarm = data.getByteExtra("isAlarm", (byte)0xFF);
		if (isAlarm <= 0) {
			return;
		}
		String taskName = data.getStringExtra("taskName");
		TaskDeviceAction action = (TaskDeviceAction) data.getSerializableExtra("TaskDeviceAction");
		TaskDeviceDetails alarmDetails = new TaskDeviceDetails();
		TaskInfo alarmInfo = new TaskInfo();
		alarmInfo.setIsAlarm(isAlarm);
		alarmInfo.setTaskName(taskName);
		alarmDetails.setTaskInfo(alarmInfo);
		alarmDetails.setTaskDeviceAction(action);
		// Alarms are de-duplicated by task name; a repeat name keeps the first entry and its
		// action.
		int isAlarmExist = findAlarm_DeviceTaskExit(taskName);
		if (isAlarmExist < 0)
			mAlarmDeviceTask.add(alarmDetails);
	}
	
	/**
	 * Updates every cached device whose uid equals the uId extra, marks it with status 1 and
	 * broadcasts once per match. The state int is narrowed to a byte, so 256 is stored as 0 and
	 * 255 as -1. Returns the live cache, not a copy.
	 */
	public List<DeviceInfo> actionUpdateState(Context context, Intent data,
			String iSaudio) {
		Intent intent;
		String IfSaudio = iSaudio;
		for (int j = 0; j < mOurDevices.size(); j++) {
			int uid = data.getIntExtra("uId", -1);
			if (mOurDevices.get(j).getUId() == uid) {
				byte state = (byte) data.getIntExtra("state", 0);
				mOurDevices.get(j).setDeviceState(state);
				mOurDevices.get(j).setDeviceStatus((byte)1);
				intent = new Intent(IfSaudio);
				context.sendBroadcast(intent);
			}
		}
		return mOurDevices;
	}

	public List<SenceInfo> actionNewScene(Context context, Intent data,
			String iSaudio) {
		Intent intent;
		String IfSaudio = iSaudio;
		// Runs only on the first call of the process because the flag is cleared here.
		if (isCleanWidgetScene) {
			isCleanWidgetScene = false;
			mDbdao.delete_widgetScene();
		}
		String senceName = data.getStringExtra("senceName");
		short senceId = data.getShortExtra("senceId", (short) -1);
		// A new scene name gets its icon and a widget row from the database and triggers a
		// broadcast; a known name only has its id updated and sends nothing.
		int isSenceExist = findSenceExist(senceName);
		if (isSenceExist < 0) {
			mSceneInfo = new SenceInfo();
			mSceneInfo.setSenceName(senceName);
			mSceneInfo.setSenceId(senceId);
			if (mDbdao != null) {
				String iconPath = mDbdao.findSenceIcon(senceName);
				if (!TextUtils.isEmpty(iconPath)) {
					mSceneInfo.setSenceIconPath(iconPath);
				}
				int name = mDbdao.findWidgetScene(senceName);
				// The widget row is inserted unless findWidgetScene reports 1 for this name.
				if (1 != name) {
					mDbdao.insert_widgetScene(mSceneInfo);
				}
			}
			
			mOurScenes.add(mSceneInfo);
			intent = new Intent(IfSaudio);
			context.sendBroadcast(intent);
		} else {
			mOurScenes.get(isSenceExist).setSenceId(senceId);
		}

		return mOurScenes;

	}

	/**
	 * Groups are keyed by name; a group already cached is ignored and no broadcast is sent.
	 */
	public List<GroupInfo> actionNewGroup(Context context, Intent data,
			String iSaudio) {
		Intent intent;
		String IfSaudio = iSaudio;
		GroupInfo ginfo = (GroupInfo) data.getSerializableExtra("ginfo");
        int is_groupexist = findGroupExist(ginfo.getGroupName());
		if (is_groupexist < 0) {
			String iconPath = mDbdao.find_group_iconPath(ginfo.getGroupName());
			ginfo.setGroupIconPath(iconPath);
			mOurGroups.add(ginfo);
			intent = new Intent(IfSaudio);
			context.sendBroadcast(intent);
		}
		return mOurGroups;
	}

	/**
	 * A device with an unknown uid is cached with its icon path from the database; a known uid
	 * leaves the cached entry as is. The incoming DeviceInfo is broadcast in the extra "dinfo"
	 * either way.
	 */
	public List<DeviceInfo> actionNewDevice(Context context, Intent data,
			String iSaudio) {
		Intent intent;
		String IfSaudio = iSaudio;
		DeviceInfo dinfo = (DeviceInfo) data.getSerializableExtra("dinfo");
		int uid = dinfo.getUId();
		int is_deviceExist = findDeviceExist(uid);
		if (is_deviceExist < 0) {
			String name = mDbdao.find_device(uid);
			dinfo.setIconPath(name);
			mOurDevices.add(dinfo);
		}
		
		// The cache is re-sorted whenever the incoming device has a name, even if it was not
		// added.
		if (dinfo.getDeviceName() != null) {
			sortDeviceName();
		}
		
		intent = new Intent(IfSaudio);
		intent.putExtra("dinfo", (Serializable) dinfo);
		context.sendBroadcast(intent);
		return mOurDevices;
	}

	/**
	 * Must be called before any method that uses mSerial or mDbdao; it also gives the Serial the
	 * stored context.
	 */
	public void initApp() {
		mSerial = new Serial();
		mSerial.setmContext(mContext);
		mDbdao = DbDAO.getInstance(mContext);
	}
	
public DbDAO getDbdao() {
	return mDbdao;
}

/**
 * Appends one copy per camera in mOurCamera with the user set to "admin"; callers clear
 * mUserCamera first so entries are not doubled.
 */
public void initCamera() {
	
	if (!mOurCamera.isEmpty()) {
		for (int i=0; i<mOurCamera.size(); i++) {
			CameraInfo ci = new CameraInfo(mOurCamera.get(i).getmName(), mOurCamera.get(i).getmUid(), "admin", mOurCamera.get(i).getmPwd());
			mCameraInfo = ci;
			mUserCamera.add(mCameraInfo);
		}
	}
}

/**
 * Loads the camera strings from preferences, falling back to the current mCameraSet when the key
 * is absent, and appends one parsed CameraInfo per non-null string to mOurCamera. Callers empty
 * mOurCamera first.
 */
public void addCameraList() {

	SharedPreferences camera;
	camera = mContext.getSharedPreferences(CAMERA_UID, 0);
	mCameraSet = camera.getStringSet("camera", mCameraSet);
	Iterator<String> it = mCameraSet.iterator();
	while (it.hasNext()) {
		String next = it.next();
		if (next != null) {
				CameraInfo info = new CameraInfo();
				if (next.contains("uid|") && next.contains("name|") && next.contains("passwd|")) {
					String splitUID = next.split("uid\\|")[1].split("name\\|")[0];
					// strip leading zeros from the uid
					while(true) {
						if (!splitUID.startsWith("0")) {
							break;
						}
						splitUID = splitUID.substring(1, splitUID.length());
					}
					info.setmUid(splitUID);
					info.setmName(next.split("name\\|")[1].split("passwd\\|")[0]);
					info.setmPwd(next.split("name\\|")[1].split("passwd\\|")[1]);
				}
				mOurCamera.add(info);
		}
	}
}
/**
 * Orders devices by name with String.compareTo, which is case-sensitive, so "Zone" sorts before
 * "attic".
 */
private void sortDeviceName() {
	
	if (!mOurDevices.isEmpty()) {
		Collections.sort(mOurDevices, new Comparator<DeviceInfo>() {
			@Override
			public int compare(DeviceInfo lhs, DeviceInfo rhs) {
				String lName = lhs.getDeviceName();
				String rName = rhs.getDeviceName();
				if (lName == null || rName == null) {
					// Null names sort last: a null left name against "A" returns 1, and two nulls
					// compare equal.
					return lName == null ? (rName == null ? 0 : 1) : -1;
				}
				int result = lName.compareTo(rName);
				return result;
			}
			
		});
	}
}
	/**
	 * Creates a Serial on first use without giving it a context, unlike initApp.
	 */
	public Serial getSerialInstance() {
		if (mSerial == null) {
			mSerial = new Serial();
		}
		return mSerial;
	}
	
	/**
	 * Returns the live list; clearSceneTimerId empties the same list.
	 */
	public List<Short> getSceneTimerId() {
		
		return mOurSceneTimerId;
	}
	
	public void clearSceneTimerId() {
		mOurSceneTimerId.clear();
	}
	
	/**
	 * Returns the live cache, so callers that change the list change it for every instance.
	 */
	public List<DeviceInfo> getDevices() {
		return mOurDevices;
	}

	// 返回设备在列表中的位置，不存在时返回 -1
	public int findDeviceExist(int uid) {
		int result = -1;
		for (int i = 0; i < mOurDevices.size(); i++) {
			if (uid == mOurDevices.get(i).getUId()) {
				result = i;
				break;
			}
		}
		return result;
	}

	/**
	 * Returns an index into the filtered getSensor list, not into mOurDevices. Only the low 16
	 * bits of each uid are compared, so 0x00015678 and 0x00025678 match.
	 */
	public int findSensorExist(int uid) {
		
		int result = -1;
		List<DeviceInfo> sensorList = getSensor();
		for (int i = 0; i < sensorList.size(); i++) {
			if ((sensorList.get(i).getUId() & 0xffff) == (0xffff & uid)) {
				result = i;
				break;
			}
		}
		return result;
	}
	
	/**
	 * Name lookups use equals on the stored name and return the first match.
	 */
	public int findGroupExist(String Gname) {
		int result = -1;
		for (int i = 0; i < mOurGroups.size(); i++) {
			if (mOurGroups.get(i).getGroupName().equals(Gname)) {
				result = i;
				break;
			}
		}
		return result;
	}

	public int findSenceExist(String ScName) {
		int result = -1;
		for (int i = 0; i < mOurScenes.size(); i++) {
			if (mOurScenes.get(i).getSenceName().equals(ScName)) {
				result = i;
				break;
			}
		}
		return result;

	}

	public int findTaskExist(String TName) {
		int result = -1;
		for (int i = 0; i < mOurTasks.size(); i++) {
			if (mOurTasks.get(i).getTaskName().equals(TName)) {
				result = i;
				break;
			}
		}

		return result;
	}
	
	public int findAlarm_DeviceTaskExit(String taskName) {
		int result = -1;
		for(int i = 0; i < mAlarmDeviceTask.size(); i++) {
			if (mAlarmDeviceTask.get(i).getTaskInfo().getTaskName().equals(taskName)) {
				result = i;
				break;
			}				
		}
		
		return result;
	}
	
	/**
	 * All three values must match for an entry to count as found.
	 */
	public int FindDevice_envInfoExit(int uid, short attribId, short clusterId) {
		int result = -1;
		for (int i = 0; i < mDeviceEnvInfos.size(); i++) {
			if (mDeviceEnvInfos.get(i).getUId() == uid 
					&& mDeviceEnvInfos.get(i).getAttribID() == attribId 
					&& mDeviceEnvInfos.get(i).getClusterId() == clusterId) {
				result = i;
				break;
			}
		}
		
		return result;
	}

	public List<DeviceInfo> getDevice_envInfos() {
		
		return mDeviceEnvInfos;
	}
	
	public int findTimerInfoExit(int timerId) {
		int result = -1;
		for(int i = 0; i < mDeviceTimerInfos.size(); i++) {
			if (mDeviceTimerInfos.get(i).getTimerId() == timerId) {
				result = i;
				break;
			}
		}
		
		return result;
	}
	
	public int findGroupTimerInfoExit(int timerId) {
		int result = -1;
		for(int i = 0; i < mGroupTimerInfos.size(); i++) {
			if (mGroupTimerInfos.get(i).getTimerId() == timerId) {
				result = i;
				break;
			}
		}
		
		return result;
	}
	
	public List<TimerInfo> getTimerInfos() {
		
		return mDeviceTimerInfos;
	}
	
	public void clearDeviceTimer() {
		
		mDeviceTimerInfos.clear();
	}
	
	public List<TimerInfo> getGroupTimerInfos() {
		
		return mGroupTimerInfos;
	}
	
	public void clearGroupTimer() {
		
		mGroupTimerInfos.clear();
	}
	
	public void clearDevice_envInfos() {
		
		mDeviceEnvInfos.clear();
	}
	
	/**
	 * Only devices whose device id is 10 are considered; the index returned is into mOurDevices.
	 */
	public int findDoorLockExist(int uid) {
		int result = -1;
		for (int i = 0; i < mOurDevices.size(); i++) {
			DeviceInfo deviceInfo = mOurDevices.get(i);
			if (deviceInfo.getDeviceId() == 10) {
				if (deviceInfo.getUId() == uid) {
					result = i;
					break;
				}
			}
		}
		return result;
	}

	/**
	 * Switchable devices, minus any flagged with issmartplug equal to 1.
	 */
	public List<DeviceInfo> getLights() {
		ArrayList<DeviceInfo> LightList = new ArrayList<DeviceInfo>();
		for (int i = 0; i < mOurDevices.size(); i++) {
			DeviceInfo deviceInfo = mOurDevices.get(i);
			if (deviceInfo.issmartplug != 1 && deviceInfo.hasSwitchable == 1) {
				LightList.add(deviceInfo);
			}
		}
		return LightList;
	}
	
	/**
	 * Every device with hasSwitchable equal to 1, with no id check.
	 */
	public List<DeviceInfo> getSwitchable() {
		ArrayList<DeviceInfo> LightList = new ArrayList<DeviceInfo>();
		for (int i = 0; i < mOurDevices.size(); i++) {
			DeviceInfo deviceInfo = mOurDevices.get(i);
			if (deviceInfo.hasSwitchable == 1) {
				LightList.add(deviceInfo);
			}
		}
		return LightList;
	}
	
	/**
	 * Fixed allow-list of 15 device ids; compared with getAreaSwitchable it also takes 0x0403 and
	 * 0x0303 but not 0x000A.
	 */
	public List<DeviceInfo> getSceneSwitchable() {
		ArrayList<DeviceInfo> InfraredDList = new ArrayList<DeviceInfo>();
		for (int i = 0; i < mOurDevices.size(); i++) {
			DeviceInfo deviceInfo = mOurDevices.get(i);
			if (deviceInfo.getDeviceId() == 0x0100
				|| deviceInfo.getDeviceId() == 0x0000
				|| deviceInfo.getDeviceId() == 0x0002
				|| deviceInfo.getDeviceId() == 0x0009
				|| deviceInfo.getDeviceId() == 0x0101
				|| deviceInfo.getDeviceId() == 0x0200
				|| deviceInfo.getDeviceId() == 0x0102
				|| deviceInfo.getDeviceId() == 0x0110
				|| deviceInfo.getDeviceId() == 0x0220
				|| deviceInfo.getDeviceId() == 0x0210
				|| deviceInfo.getDeviceId() == 0x0202
				|| deviceInfo.getDeviceId() == 0x0051
				|| deviceInfo.getDeviceId() == 0x0161
				|| deviceInfo.getDeviceId() == 0x0403
				|| deviceInfo.getDeviceId() == 0x0303) {
				InfraredDList.add(deviceInfo);
			}
		}
		return InfraredDList;
	}
	
	/**
	 * Fixed allow-list of 14 device ids, including 0x000A.
	 */
	public List<DeviceInfo> getAreaSwitchable() {
		ArrayList<DeviceInfo> SceneSList = new ArrayList<DeviceInfo>();
		for (int i = 0; i < mOurDevices.size(); i++) {
			DeviceInfo deviceInfo = mOurDevices.get(i);
			if (deviceInfo.getDeviceId() == 0x0100
				|| deviceInfo.getDeviceId() == 0x000A
				|| deviceInfo.getDeviceId() == 0x0000
				|| deviceInfo.getDeviceId() == 0x0002
				|| deviceInfo.getDeviceId() == 0x0009
				|| deviceInfo.getDeviceId() == 0x0101
				|| deviceInfo.getDeviceId() == 0x0200
				|| deviceInfo.getDeviceId() == 0x0102
				|| deviceInfo.getDeviceId() == 0x0110
				|| deviceInfo.getDeviceId() == 0x0220
				|| deviceInfo.getDeviceId() == 0x0210
				|| deviceInfo.getDeviceId() == 0x0202
				|| deviceInfo.getDeviceId() == 0x0051
				|| deviceInfo.getDeviceId() == 0x0161) {
				SceneSList.add(deviceInfo);
			}
		}
		return SceneSList;
	}
	
	/**
	 * Id 0x0100 is always excluded; otherwise a device qualifies by either switch flag, and ids
	 * 0x0800 and 0x0810 qualify regardless of flags.
	 */
	public List<DeviceInfo> getSwitch() {
		ArrayList<DeviceInfo> SwitchList = new ArrayList<DeviceInfo>();
		for (int i = 0; i < mOurDevices.size(); i++) {
			DeviceInfo deviceInfo = mOurDevices.get(i);
			if (deviceInfo.getDeviceId() != 0x0100
				&& (deviceInfo.hasSwitchable == 1
				|| deviceInfo.hasOutSwitch == 1
				|| deviceInfo.getDeviceId() == 0x0800
				|| deviceInfo.getDeviceId() == 0x0810)) {
				SwitchList.add(deviceInfo);
			}
		}
		return SwitchList;
	}
	
	/**
	 * Applies the same test as getSwitchable.
	 */
	public List<DeviceInfo> getSmartPlug() {
		ArrayList<DeviceInfo> SmartPList = new ArrayList<DeviceInfo>();
		for (int i = 0; i < mOurDevices.size(); i++) {
			DeviceInfo deviceInfo = mOurDevices.get(i);
			if (deviceInfo.hasSwitchable == 1) {
				SmartPList.add(deviceInfo);
			}
		}
		return SmartPList;
	}

	/**
	 * Devices with the sensor flag, except id 0x0004, which getSwitchSceneDevice returns instead.
	 */
	public List<DeviceInfo> getSensor() {
		ArrayList<DeviceInfo> SensorList = new ArrayList<DeviceInfo>();
		for (int i = 0; i < mOurDevices.size(); i++) {
			DeviceInfo deviceInfo = mOurDevices.get(i);
			if (0x0004 != deviceInfo.getDeviceId() && deviceInfo.hasSensor == 1) {
				SensorList.add(deviceInfo);
			}
		}
		return SensorList;
	}
	
	public List<DeviceInfo> getPM250Device() {
		ArrayList<DeviceInfo> PM250 = new ArrayList<DeviceInfo>();
		for (int i = 0; i < mOurDevices.size(); i++) {
			DeviceInfo deviceInfo = mOurDevices.get(i);
			if (deviceInfo.getDeviceId() == 0x0309) {
				PM250.add(deviceInfo);
			}
		}
		return PM250;
	}
	
	public List<DeviceInfo> getTHTBDevice() {
		
		ArrayList<DeviceInfo> THTBList = new ArrayList<DeviceInfo>();
		for (int i = 0; i < mOurDevices.size(); i++) {
			DeviceInfo deviceInfo = mOurDevices.get(i);
			if (deviceInfo.getDeviceId() == 0x0301
				|| deviceInfo.getDeviceId() == 0x0302) {
				THTBList.add(deviceInfo);
			}
		}
		return THTBList;
	}
	
	public List<DeviceInfo> getAllDevice() {
		return mOurDevices;
	}
	
	/**
	 * Every device except id 0x0100, with id 0x0200 kept only when its dimmable flag is 1.
	 */
	public List<DeviceInfo> getAllDeviceTemp() {
		ArrayList<DeviceInfo> deviceTempList = new ArrayList<DeviceInfo>();
		for (int i = 0; i < mOurDevices.size(); i++) {
			DeviceInfo deviceInfo = mOurDevices.get(i);
			if (deviceInfo.getDeviceId() == 0x0100) {
				continue;
			} else if (deviceInfo.getDeviceId() == 0x0200) {
				if (deviceInfo.hasDimmable == 1) {
					deviceTempList.add(deviceInfo);
				}
				continue;
			}
			deviceTempList.add(deviceInfo);
		}
		return deviceTempList;
	}
	
	/**
	 * Switchable and dimmable devices, plus id 0x0210 whatever its flags.
	 */
	public List<DeviceInfo> getBulbDevice() {
		ArrayList<DeviceInfo> LightList = new ArrayList<DeviceInfo>();
		for (int i = 0; i < mOurDevices.size(); i++) {
			DeviceInfo deviceInfo = mOurDevices.get(i);
			if (deviceInfo.hasSwitchable == 1
				&& deviceInfo.hasDimmable == 1) {
				LightList.add(deviceInfo);
			} else if (deviceInfo.getDeviceId() == 0x0210) {
				LightList.add(deviceInfo);
			}
		}
		return LightList;
	}
	
	public List<DeviceInfo> getLampDevice() {
		ArrayList<DeviceInfo> LampList = new ArrayList<DeviceInfo>();
		for (int i = 0; i < mOurDevices.size(); i++) {
			DeviceInfo deviceInfo = mOurDevices.get(i);
			if (deviceInfo.getDeviceId() == 0x0101 
				|| deviceInfo.getDeviceId() == 0x0200
				|| deviceInfo.getDeviceId() == 0x0110
				|| deviceInfo.getDeviceId() == 0x0220
				|| deviceInfo.getDeviceId() == 0x0102
				|| deviceInfo.getDeviceId() == 0x0210) {
				LampList.add(deviceInfo);
			}
		}
		return LampList;
	}
	
	public List<DeviceInfo> getSocketDevice() {
		ArrayList<DeviceInfo> SocketList = new ArrayList<DeviceInfo>();
		for (int i = 0; i < mOurDevices.size(); i++) {
			DeviceInfo deviceInfo = mOurDevices.get(i);
			if (deviceInfo.getDeviceId() == 0x0009) {
				SocketList.add(deviceInfo);
			}
		}
		return SocketList;
	}
	
	public List<DeviceInfo> getCurtainDevice() {
		ArrayList<DeviceInfo> CurtainList = new ArrayList<DeviceInfo>();
		for (int i = 0; i < mOurDevices.size(); i++) {
			DeviceInfo deviceInfo = mOurDevices.get(i);
			if (deviceInfo.getDeviceId() == 0x0202) {
				CurtainList.add(deviceInfo);
			}
		}
		return CurtainList;
	}
	
	public List<DeviceInfo> getSwitchDevice() {
		ArrayList<DeviceInfo> SwitchList = new ArrayList<DeviceInfo>();
		for (int i = 0; i < mOurDevices.size(); i++) {
			DeviceInfo deviceInfo = mOurDevices.get(i);
			if (deviceInfo.getDeviceId() == 0x0002 
				|| deviceInfo.getDeviceId() == 0x0403
				|| deviceInfo.getDeviceId() == 0x0000
				|| deviceInfo.getDeviceId() == 0x000A) {
				SwitchList.add(deviceInfo);
			}
		}
		return SwitchList;
	}
	
	public List<DeviceInfo> getIRDevice() {
		ArrayList<DeviceInfo> IRList = new ArrayList<DeviceInfo>();
		for (int i = 0; i < mOurDevices.size(); i++) {
			DeviceInfo deviceInfo = mOurDevices.get(i);
			if (deviceInfo.getDeviceId() == 0x0161) {
				IRList.add(deviceInfo);
			}
		}
		return IRList;
	}
	
	/**
	 * Overlaps with getIRDevice and getCustomDevice through ids 0x0161 and 0x0162, so one device
	 * can appear in several of these lists.
	 */
	public List<DeviceInfo> getOtherDevice() {
		ArrayList<DeviceInfo> OtherList = new ArrayList<DeviceInfo>();
		for (int i = 0; i < mOurDevices.size(); i++) {
			DeviceInfo deviceInfo = mOurDevices.get(i);
			if (deviceInfo.getDeviceId() == 0x0161
			|| deviceInfo.getDeviceId() == 0x0004
				|| deviceInfo.getDeviceId() == 0x0162
				|| deviceInfo.getDeviceId() == 0x0800
				|| deviceInfo.getDeviceId() == 0x0051
				|| deviceInfo.getDeviceId() == 0x0053
				|| deviceInfo.getDeviceId() == 0x0301) {
				OtherList.add(deviceInfo);
			}
		}
		return OtherList;
	}
	
	public List<DeviceInfo> getCustomDevice() {
		ArrayList<DeviceInfo> CustomList = new ArrayList<DeviceInfo>();
		for (int i = 0; i < mOurDevices.size(); i++) {
			DeviceInfo deviceInfo = mOurDevices.get(i);
			if (deviceInfo.getDeviceId() == 0x0162) {
				CustomList.add(deviceInfo);
			}
		}
		return CustomList;
	}
	
	public List<DeviceInfo> getHaiManSensor() {
		ArrayList<DeviceInfo> HaiManList = new ArrayList<DeviceInfo>();
		for (int i = 0; i < mOurDevices.size(); i++) {
			DeviceInfo deviceInfo = mOurDevices.get(i);
			if (deviceInfo.getDeviceId() == 0x0402) {
				HaiManList.add(deviceInfo);
			}
		}
		return HaiManList;
	}
	
	public List<DeviceInfo> getSwitchSceneDevice() {
		ArrayList<DeviceInfo> SwitchSceneList = new ArrayList<DeviceInfo>();
		for (int i = 0; i < mOurDevices.size(); i++) {
			DeviceInfo deviceInfo = mOurDevices.get(i);
			if (deviceInfo.getDeviceId() == 0x0004) {
				SwitchSceneList.add(deviceInfo);
			}
		}
		return SwitchSceneList;
	}
	
	/**
	 * Renames every scene carrying that id, not just the first.
	 */
	public void changSceneName(int senceId, String name) {

		for (int i = 0; i < mOurScenes.size(); i++) {
			if (senceId == mOurScenes.get(i).getSenceId()) {
				mOurScenes.get(i).setSenceName(name);
			}
		}
	}

	public void clearDevices() {

		mOurDevices.clear();
	}
	
	public void changeDeviceName(int uId, String name) {

		for (int i = 0; i < mOurDevices.size(); i++) {
			if (uId == mOurDevices.get(i).getUId()) {
				mOurDevices.get(i).setDeviceName(name);
			}
		}
	}
	
	/**
	 * Removes entries with that uid from the cache by index while scanning forward.
	 */
	public void deleteDevice(int uId) {
		 
		for (int i = 0; i < mOurDevices.size(); i++) {
			if (uId == mOurDevices.get(i).getUId()) {
				mOurDevices.remove(i);
			}
		}
	}
	
	public List<GroupInfo> getGroups() {
		return mOurGroups;
	}

	public void clearGroups() {

		mOurGroups.clear();
	}
	
	/**
	 * Removes only the first group with that name.
	 */
	public void deleteGroup(String groupName) {
		int num = findGroupExist(groupName);
		if (num >= 0) {
			mOurGroups.remove(num);
		}
	}

	public void deleteTask(String taskName) {
		int num = findTaskExist(taskName);
		if (num >= 0) {
			mOurTasks.remove(num);
		}
	}
	
	public List<SenceInfo> getSences() {
		return mOurScenes;
	}

	public void addSences(SenceInfo sences) {

		mOurScenes.add(sences);
	}

	public void deleteSence(String senceName) {
		int num = findSenceExist(senceName);
		if (num >= 0) {
			mOurScenes.remove(num);
		}
	}

	public void changSenceName(int senceId, String name) {

		for (int i = 0; i < mOurScenes.size(); i++) {
			if (senceId == mOurScenes.get(i).getSenceId()) {
				mOurScenes.get(i).setSenceName(name);
			}
		}
	}
	
	public void clearSences() {

		mOurScenes.clear();
	}
	
	public List<TaskInfo> getTasks() {
		return mOurTasks;
	}

	public void addTask(TaskInfo task) {

		mOurTasks.add(task);
	}
	
	public List<TaskDeviceDetails> getAlarmTasks() {
		
		return mAlarmDeviceTask;
	}
	
	/**
	 * Removes the first task with that name from the task list and the first alarm with that name
	 * from the alarm list.
	 */
	public void deleteAlarmTask(String taskName) {
		
		int num = findTaskExist(taskName);
		if (num >= 0 && num < mOurTasks.size()) {
			mOurTasks.remove(num);
		}
		
		num = findAlarm_DeviceTaskExit(taskName);
		if (num >= 0 && num < mAlarmDeviceTask.size()) {
			mAlarmDeviceTask.remove(num);
		}
	}

	public void clearAlarmTasks() {
		mAlarmDeviceTask.clear();
	}
	
	public void clearTasks() {

		mOurTasks.clear();
	}

	/**
	 * Returns the derived mUserCamera list, not the parsed mOurCamera records.
	 */
	public List<CameraInfo> getCamera() {
		return mUserCamera;
	}
	
	public static String getUserPasswd() {
		return ourPassword;
	}

	public void setGatewayIP(String IP) {

		GatewayIp = IP;
	}
	
	public String getGatewayIP() {
		return GatewayIp;
	}

	/**
	 * Kept in memory only, unlike actionGetUnameAndPasswd, which writes to preferences.
	 */
	public void setUesrNameAndPasswd(String NameAndPasswd) {

		UserNameAndPasswd = NameAndPasswd;
	}

	public String getUesrNameAndPasswd() {
		return UserNameAndPasswd;
	}

	public boolean isRemoteConnect() {
		return isRemoteConnect;
	}

	/**
	 * The instance setter writes a static field, so the change is seen through every LibApp.
	 */
	public void setRemoteConnect(boolean isRemoteConnect) {
		LibApp.isRemoteConnect = isRemoteConnect;
	}
	
	public UserInfo getCurUserInfo() {
		return mCurUserInfo;
	}

	public void setCurUserInfo(UserInfo mCurUserInfo) {
		LibApp.mCurUserInfo = mCurUserInfo;
	}
	
	/**
	 * Stored under "permission" in the MYPASSWD file, committed synchronously.
	 */
	public void setUserPermission(Context context, boolean visitorPermission) {
	
		mSharedPreferences = context.getSharedPreferences(MYPASSWD, 0);
		SharedPreferences.Editor editor = mSharedPreferences.edit();
		editor.putBoolean("permission", visitorPermission);
		editor.commit();
	}

	/**
	 * Returns true when the flag has never been written.
	 */
	public boolean getUserPermission(Context context) {
		
		boolean permission = true;
		
		mSharedPreferences = context.getSharedPreferences(MYPASSWD, 0);
		permission = mSharedPreferences.getBoolean("permission", true);
		
		return permission;
	}
}
