package com.eltezo.db;

/**
 * One saved gateway login as the gatewayinfo table holds it; the remark is the name the user
 * gave it and identifies the row.
 */
public class GateWayInfo {
	private String userName;
	private String passwd;
	private String gateway_ip;
	private String gateway_snid;
	private String gateway_remark;

	public GateWayInfo(String userName, String passwd, String gateway_ip, String gateway_snid,
			String gateway_remark) {
		super();
		this.userName = userName;
		this.passwd = passwd;
		this.gateway_ip = gateway_ip;
		this.gateway_snid = gateway_snid;
		this.gateway_remark = gateway_remark;
	}

	public String getUserName() {
		return userName;
	}
	public String getPasswd() {
		return passwd;
	}
	public String getGateway_ip() {
		return gateway_ip;
	}
	public String getGateway_snid() {
		return gateway_snid;
	}
	public String getGateway_remark() {
		return gateway_remark;
	}
	/**
	 * The only setter; the login fields keep their constructed values.
	 */
	public void setGateway_remark(String gateway_remark) {
		this.gateway_remark = gateway_remark;
	}
}
