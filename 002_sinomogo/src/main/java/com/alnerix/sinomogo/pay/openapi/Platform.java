/*
 * Payment channel identifiers for the pay package, with lowercase constant names.
 */
package com.alnerix.sinomogo.pay.openapi;

/*
 * 支付宝:alipayclient
 */
public enum Platform {

	alipayclient, chinamobile, egame, unionpay, cmg, pay360, wo

}
