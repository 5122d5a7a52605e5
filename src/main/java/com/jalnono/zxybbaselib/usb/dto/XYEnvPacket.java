/*
 * Mutable holder for a device status int, a sleep flag and an extra flag int.
 */
package com.jalnono.zxybbaselib.usb.dto;

public class XYEnvPacket {

	public boolean isSleep;
	
	public int status;
	
	/**
	 * The explicit 0 equals the int default; isSleep starts false, and status is 0 unless the
	 * one-argument constructor sets it.
	 */
	public int flag = 0;

	public XYEnvPacket() {
		super();
	}

	public XYEnvPacket(int status) {
		super();
		this.status = status;
	}

	public int getFlag() {
		return flag;
	}

	public int getStatus() {
		return status;
	}
	
	public boolean isSleep() {
		return isSleep;
	}

	public void setFlag(int flag) {
		this.flag = flag;
	}

	public void setSleep(boolean isSleep) {
		this.isSleep = isSleep;
	}

	public void setStatus(int status) {
		this.status = status;
	}

}
