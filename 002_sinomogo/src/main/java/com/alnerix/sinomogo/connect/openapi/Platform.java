package com.alnerix.sinomogo.connect.openapi;

/*
* 连接平台:sina:新浪微博  tencent:腾讯微博  renren:人人 group:群组
*/

public enum Platform {

	/**
	 * Lowercase constant names are used as-is; renaming changes name() and valueOf() strings.
	 */
	sina , tencent , renren ,
	friend , group

}
