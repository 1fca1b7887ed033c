/*
 * Payment entry point reached through getInstance, whose holder class builds a single instance on
 * first call; purchase, exit, show and background-music hooks accept their arguments but do
 * nothing, and isShow always reports false.
 */
package com.alnerix.sinomogo.pay.openapi;

import android.content.Context;

public final class PayService {

	public static PayService getInstance() {

		return Instance.instance;
	}

	private static final class Instance {

		private static PayService instance = new PayService();
	}
	
	public void purchase(Context l_context_c, String l_str_proId, int l_int_proCount){}
	
	public void exit(Context l_Context_context, IAppExit l_IAppExit_exit){}
	
	public boolean isShow(){return false;}
	
	public void callShow(Context context){}
	
	public void forBackgroundMusic(IBackgroundMusic backGroundMusic){}
	
	public interface IBackgroundMusic {
		public void dealBackgroundMusic(boolean isOn);
	}
}
