/*
 * Holds one product's data: id, name, price kept as text, Countly key, pay and billing codes,
 * subject, body, and five payment-channel flags. All fields are set once in the constructor and
 * only read through getters.
 */
package com.alnerix.sinomogo.reader;

public class Product {

    private String id;
    private String name;
    /**
     * Kept as a String; no numeric parsing or checking is done here.
     */
    private String price;
    private String payCode;
    private String billingCode;
    private String subject;
    private String body;
    private String countly_key;
    /**
     * The five flags cm, ct, alipay, alipayWeb and unionPay are read through the is-getters above.
     */
    private boolean cm;
    private boolean ct;
    private boolean alipay;
    private boolean alipayWeb;
    private boolean unionPay;



    public boolean isUnionPay() {
        return unionPay;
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
     * Arguments are positional: id, name, price, countly_key, payCode, billingCode, subject, body,
     * then cm, ct, alipay, alipayWeb, unionPay. Swapped strings still compile.
     */
    public Product(String id , String name, String price, String countly_key ,
                   String payCode, String billingCode, String subject, String body, boolean cm, boolean ct, boolean alipay,
                   boolean alipayWeb,boolean unionPay) {
        this.unionPay=unionPay;
        this.id = id;
        this.name = name;
        this.price = price;
        this.countly_key = countly_key;
        this.payCode = payCode;
        this.billingCode = billingCode;

        this.subject = subject;
        this.body = body;
        this.cm = cm;
        this.ct = ct;
        this.alipay = alipay;
        this.alipayWeb = alipayWeb;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public String getPayCode() {
        return payCode;
    }

    public String getBillingCode() {
        return billingCode;
    }

    public String getSubject() {
        return subject;
    }

    public String getBody() {
        return body;
    }

    public String getCountly_key() {
        return countly_key;
    }

}
