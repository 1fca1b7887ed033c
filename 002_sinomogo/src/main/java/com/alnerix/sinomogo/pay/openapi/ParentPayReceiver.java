/*
 * Abstract base for payment-callback broadcast receivers: subclasses inherit pay way, product id
 * and a result flag that starts false, and the default onReceive ignores every broadcast.
 */
package com.alnerix.sinomogo.pay.openapi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class ParentPayReceiver extends BroadcastReceiver {

	protected String PAY_WAY;
	protected String PRODUCT_ID;
	protected boolean RESULT_FLAG = false;

	/* broadcastReceiver接收platform回调 **/
	@Override
	public void onReceive(Context l_context_receive, Intent l_intent_action) {

	}
}
