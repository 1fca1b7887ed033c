package com.alnerix.sinomogo.checktool;

public class Product {
	private String id;
	private String name;
	private String price;
	private String payCode;
	private String billingCode;
	private String subject;
	private String body;
	private String countly_key;
	private boolean cm;
	private boolean ct;
	private boolean alipay;
	private boolean alipayWeb;
	private boolean unioPay;




	/**
	 * The five channel flags are independent, so any mix, including all false, can be set.
	 */
	public boolean isV_boolean_unioPay() {
		return unioPay;
	}

	public boolean isCm() {
		return cm;
	}

	public boolean isCt() {
		return ct;
	}

	public boolean isAlipay() {
		return alipay;
	}

	public boolean isAlipayWeb() {
		return alipayWeb;
	}

	/**
	 * Arguments follow a fixed order that differs from the field order: the countly key k comes
	 * fourth, before pC and bC. Price stays a String and is never parsed here, so any text passes
	 * through unchanged.
	 */
	public Product(String i, String n, String p, String k, String pC,
			String bC, String s, String b, boolean c, boolean t, boolean al, boolean alW,boolean unioPay) {
		this.unioPay = unioPay;
		id = i;
		name = n;
		price = p;
		countly_key = k;
		payCode = pC;
		billingCode = bC;
		subject = s;
		body = b;
		cm = c;
		ct = t;
		alipay = al;
		alipayWeb = alW;
	}
	
	public String getId()
	{
		return id;
	}
	public String getName()
	{
		return name;
	}
	public String getPrice()
	{
		return price;
	}
	public String getPayCode()
	{
		return payCode;
	}

	public String getBillingCode()
	{
		return billingCode;
	}
	public String getSubject()
	{
		return subject;
	}
	public String getBody()
	{
		return body;
	}

	public String getCountly_key() {
		return countly_key;
	}
}
