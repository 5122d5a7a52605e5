/*
 * Integer codes identifying board models: A4 is 4, A5 is 5, T5 is 6.
 */
package com.jalnono.zxybbaselib.usb.dto;

public interface BoardType {

	/**
	 * A4板型号
	 */
	int A4 = 0x4;

	/**
	 * A5板型号
	 */
	int A5 = 0x5;

	/**
	 * T5板型号
	 */
	int T5 = 0x6;

}
