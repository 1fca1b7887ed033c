/*
 * Share targets a caller can pick, with ALL asking for every platform at once.
 */
package com.alnerix.sinomogo.connect.openapi;

public enum SNSType {
	
	SINA,
	TENCENT,
	RENREN,
	FRIEND,
	GROUP,
	ALL

}
