/*
 * Share entry point reached through getInstance, which returns one instance built on first call by
 * the nested holder; shareAction takes content, image paths, a target and a URL but returns
 * without doing any work.
 */
package com.alnerix.sinomogo.connect.openapi;

import android.content.Context;

public class ShareService {

	private static final class Instance {

		private static ShareService instance = new ShareService();
	}
	
	/*
	 * 触发分享的入口:Activity、content分享内容、分享本地图片路径、指定分享平台或者ALL
	 */
	public void shareAction(Context l_context_s, String l_string_content,
			String l_str_image,String wechatImage, SNSType l_str_type, String l_str_url) {
    }

	public static ShareService getInstance() {

		return Instance.instance;
	}

}
