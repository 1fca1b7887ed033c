/*
 * Exit callbacks a caller hands to PayService.exit, one for each numbered outcome.
 */
package com.alnerix.sinomogo.pay.openapi;

public interface IAppExit {

	void customExit(); // 1: 点击按钮:退出应用
	void carrierExit(); // 2: 运营商计费点

	void carrierCancel(); // 3: 运营商计费点点击按钮进行下一步
}
