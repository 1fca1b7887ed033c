/*
 * Abstract base for share-result broadcast receivers: subclasses inherit a share type and flag,
 * and the default onReceive ignores every broadcast.
 */
package com.alnerix.sinomogo.connect.openapi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class ParentConnectReceiver extends BroadcastReceiver {

	protected String SHARE_TYPE;
	protected boolean SHARE_FLAG = false;

	/*
	 * 广播接收者
	 */
	@Override
	public void onReceive(Context mSelf, Intent data) {

	}
}
