/*
 * Pairs a hotkey Id with an int Color value, set through the two-argument constructor or the
 * setters.
 */
package com.eltezo.db;

public class HotkeyInfo {
	
	private int Id;
	private int Color; // 此遥控器的颜色
	public HotkeyInfo(){
		
	}
	public HotkeyInfo(int id, int color) {
		super();
		Id = id;
		Color = color;
	}
	public int getId() {
		return Id;
	}
	public void setId(int id) {
		Id = id;
	}
	public int getColor() {
		return Color;
	}
	public void setColor(int color) {
		Color = color;
	}

}
