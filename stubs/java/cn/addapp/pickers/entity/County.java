// Stands in for android-pickers (cn.addapp.pickers) County.
package cn.addapp.pickers.entity;

public class County extends Area {
}
