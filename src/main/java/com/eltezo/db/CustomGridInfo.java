/*
 * Holds one custom grid entry as plain mutable fields: a Uid, an Id, an icon path, a name and a
 * command string, filled either by a constructor or by the setters.
 */
package com.eltezo.db;

public class CustomGridInfo {
	
	private int Uid;
	private int Id;
	private String IconPath;
	private String Name;
	
	public CustomGridInfo(){
		
	}

	public CustomGridInfo(int uid, int id, String iconPath, String name,
			String command) {
		super();
		Uid = uid;
		Id = id;
		IconPath = iconPath;
		Name = name;
		Command = command;
	}
	
	/**
	 * Leaves Uid at its default of 0, so a caller that needs a Uid must call setUid afterwards.
	 */
	public CustomGridInfo(int id, String iconPath, String name, String command) {
		super();
		Id = id;
		IconPath = iconPath;
		Name = name;
		Command = command;
	}

	public int getUid() {
		return Uid;
	}

	public void setUid(int uid) {
		Uid = uid;
	}

	public int getId() {
		return Id;
	}

	public void setId(int id) {
		Id = id;
	}

	public String getIconPath() {
		return IconPath;
	}

	public void setIconPath(String iconPath) {
		IconPath = iconPath;
	}

	public String getName() {
		return Name;
	}

	public void setName(String name) {
		Name = name;
	}

	public String getCommand() {
		return Command;
	}

	public void setCommand(String command) {
		Command = command;
	}

	private String Command;
}
