/*
 * Abstract Activity base with no members of its own; subclasses supply all behavior.
 */
package com.alnerix.sinomogo.connect.openapi;

import android.app.Activity;

public abstract class WeChatBackActivity extends Activity {

}
