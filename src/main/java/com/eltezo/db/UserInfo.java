/*
 * Carries one user's login record in memory: a name, a password, an int remember flag, a data
 * string and seven int permission values, each read and written through a plain getter and setter
 * with no checks. Its fields line up by meaning with the columns of the userinfo table that
 * DbHelper creates, including the data timestamp column. Nothing in this class enforces a range,
 * so any int is accepted as a flag or permission value.
 */
package com.eltezo.db;

public class UserInfo {
	private String userName;
	private String userPassWd;
	/**
	 * An int flag that corresponds to the INTEGER is_remember column; values other than 0 and 1
	 * are stored as given.
	 */
	private int userisRemember;
	/**
	 * Not set by either constructor, so it stays null until setData is called.
	 */
	private String data;
	private int permission_read;
	private int permission_write;
	private int permission_sence;
	private int permission_area;
	private int permission_moniter;
	private int permission_device;
	private int permission_system;
	
	public UserInfo() {
		
	}
	
	/**
	 * Permissions are taken in the order read, write, sence, area, moniter, device, system; since
	 * all seven are ints, swapping two arguments still compiles and silently stores the wrong
	 * permission. The data field is left null.
	 */
	public UserInfo(String userName, String userPassWd, int userisRemember, int permission_read,
			int permission_write, int permission_sence, int permission_area,
			int permission_moniter, int permission_device,
			int permission_system) {
		super();
		this.userName = userName;
		this.userPassWd = userPassWd;
		this.userisRemember = userisRemember;
		this.permission_read = permission_read;
		this.permission_write = permission_write;
		this.permission_sence = permission_sence;
		this.permission_area = permission_area;
		this.permission_moniter = permission_moniter;
		this.permission_device = permission_device;
		this.permission_system = permission_system;
	}

	public String getUserName() {
		return userName;
	}
	public void setUserName(String userName) {
		this.userName = userName;
	}
	public String getUserPassWd() {
		return userPassWd;
	}
	public void setUserPassWd(String userPassWd) {
		this.userPassWd = userPassWd;
	}

	public int getPermission_read() {
		return permission_read;
	}

	public void setPermission_read(int permission_read) {
		this.permission_read = permission_read;
	}

	public int getPermission_write() {
		return permission_write;
	}

	public void setPermission_write(int permission_write) {
		this.permission_write = permission_write;
	}

	public int getPermission_sence() {
		return permission_sence;
	}

	public void setPermission_sence(int permission_sence) {
		this.permission_sence = permission_sence;
	}

	public int getPermission_area() {
		return permission_area;
	}

	public void setPermission_area(int permission_area) {
		this.permission_area = permission_area;
	}

	public int getPermission_moniter() {
		return permission_moniter;
	}

	public void setPermission_moniter(int permission_moniter) {
		this.permission_moniter = permission_moniter;
	}

	public int getPermission_device() {
		return permission_device;
	}

	public void setPermission_device(int permission_device) {
		this.permission_device = permission_device;
	}

	public int getPermission_system() {
		return permission_system;
	}

	public void setPermission_system(int permission_system) {
		this.permission_system = permission_system;
	}

	public String getData() {
		return data;
	}

	public void setData(String data) {
		this.data = data;
	}

	public int getUserisRemember() {
		return userisRemember;
	}

	public void setUserisRemember(int userisRemember) {
		this.userisRemember = userisRemember;
	}
	
}
