/*
 * Checks an Android project directory, given as the only command-line argument, for required files
 * and manifest entries, and prints one status line for each item. The file phase pull-parses the
 * checklist resource sinomogocheck.xml and tests each path it names under the project root,
 * setting missingFile for every absent one. The assets descriptor named there is then read with
 * JDOM, and each jar it lists is checked as well. The configuration phase walks the direct
 * children of <application> in AndroidManifest.xml, writes results into the static ConfigInfo
 * holders, compares res/values/g_strings.xml with the launcher activity, and prints a fixed-order
 * summary. Any exception ends the run with a stack trace and an error line.
 */
package com.alnerix.sinomogo.checktool;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.Namespace;
import org.jdom.input.SAXBuilder;
import org.kxml2.io.KXmlParser;
import org.xmlpull.v1.XmlPullParser;

public final class Runner {

	/**
	 * Read from the package attribute of the manifest root. It is set by the sinomogo_receiver
	 * step and set again at the start of the configuration phase, so the later checks never depend
	 * on whether that tag appeared.
	 */
	private static String packageName;
	
	/**
	 * Stays empty until an activity with a MAIN action and a LAUNCHER category is found in the
	 * manifest walk. It is compared with g_strings.xml only after the walk has finished.
	 */
	private static String mainActivity = "";
	
	/**
	 * Each holder starts with its failure text and a false flag. The manifest walk replaces the
	 * description with an OK or Incorrect message and sets the flag only on a full match. Because
	 * these are static and never reset, a second call of main in the same JVM starts from the
	 * previous run's results.
	 */
	private static ConfigInfo countlyConfig = new ConfigInfo("countly","com.alnerix.sinomogo.countly.OpenUDID_service -->Not configured.",false);
	
	private static ConfigInfo wechatConfig = new ConfigInfo("wechat",".wxapi.WXEntryActivity -->Not configured.",false);
	
	private static ConfigInfo payResultConfig = new ConfigInfo("payResult",".android.intent.action.EDIT.SinoMoGoPay -->Not configured.",false);
	
	private static ConfigInfo shareResultConfig = new ConfigInfo("shareResult",".android.intent.action.EDIT.SinoMoGoConnect -->Not configured.",false);
	
	private static ConfigInfo alipayH5PayConfig = new ConfigInfo("alipay","com.alipay.sdk.app.H5PayActivity -->Not configured.",false);
	
	private static ConfigInfo alipayAuthConfig = new ConfigInfo("alipay","com.alipay.sdk.auth.AuthActivity -->Not configured.",false);
	
	private static ConfigInfo payUiConfig = new ConfigInfo("payUi","com.alnerix.sinomogo.pay.openapi.PayUI -->Not configured.",false);
	
	private static ConfigInfo shareUiConfig = new ConfigInfo("shareUi","com.alnerix.sinomogo.connect.openapi.ShareUI -->Not configured.",false);
	
	private static ConfigInfo shareWebConfig = new ConfigInfo("shareWeb","com.alnerix.sinomogo.connect.openapi.ShareActivity -->Not configured.",false);

	/**
	 * Updated only when res/values/g_strings.xml exists. If that file is absent, this check is
	 * neither printed nor counted as an error.
	 */
	private static ConfigInfo mainActivityConfig = new ConfigInfo("g_strings","application main entry activity -->Not configured",false);
	
	/**
	 * Set to the lib attribute of a sinomogo_assets tag, so the last such tag wins. It is used
	 * after parsing as the name of the jar descriptor under assets.
	 */
	private static String libsName = "";
	
	/**
	 * Keyed by fully qualified activity name, with the same name as the description. The manifest
	 * walk only flips flags here, and the summary appends the OK or Not configured suffix itself.
	 */
	private static HashMap<String,ConfigInfo> unionPayConfigs = new HashMap<String,ConfigInfo>();
	
	static{
		// The map holds nine entries, and the summary prints one line for each whether or not it
		// was found.
		unionPayConfigs.put("com.unionpay.upomp.lthj.plugin.ui.SplashActivity", new ConfigInfo("unionpay","com.unionpay.upomp.lthj.plugin.ui.SplashActivity",false));
		unionPayConfigs.put("com.unionpay.upomp.lthj.plugin.ui.IndexActivityGroup", new ConfigInfo("unionpay","com.unionpay.upomp.lthj.plugin.ui.IndexActivityGroup",false));
		unionPayConfigs.put("com.unionpay.upomp.lthj.plugin.ui.HomeActivity", new ConfigInfo("unionpay","com.unionpay.upomp.lthj.plugin.ui.HomeActivity",false));
		unionPayConfigs.put("com.unionpay.upomp.lthj.plugin.ui.PayActivity", new ConfigInfo("unionpay","com.unionpay.upomp.lthj.plugin.ui.PayActivity",false));
		unionPayConfigs.put("com.unionpay.upomp.lthj.plugin.ui.AccountActivity", new ConfigInfo("unionpay","com.unionpay.upomp.lthj.plugin.ui.AccountActivity",false));
		unionPayConfigs.put("com.unionpay.upomp.lthj.plugin.ui.BankCardInfoActivity", new ConfigInfo("unionpay","com.unionpay.upomp.lthj.plugin.ui.BankCardInfoActivity",false));
		unionPayConfigs.put("com.unionpay.upomp.lthj.plugin.ui.SupportCardActivity", new ConfigInfo("unionpay","com.unionpay.upomp.lthj.plugin.ui.SupportCardActivity",false));
		unionPayConfigs.put("com.unionpay.upomp.lthj.plugin.ui.UserProtocolActivity", new ConfigInfo("unionpay","com.unionpay.upomp.lthj.plugin.ui.UserProtocolActivity",false));
		unionPayConfigs.put("com.unionpay.upomp.lthj.plugin.ui.AboutActivity", new ConfigInfo("unionpay","com.unionpay.upomp.lthj.plugin.ui.AboutActivity",false));
	}
	

	/**
	 * Runs the file phase and then the configuration phase inside one try block. A failure in the
	 * file phase, such as an unreadable manifest, therefore also skips every configuration check.
	 */
	public static void main(String[] args) {
		InputStream is = null;
		
		// Becomes true on the first missing file and is never cleared. It decides only whether the
		// "File OK" banner is printed and does not stop later checks.
		Boolean missingFile = Boolean.valueOf(false);
		try {
			// Any other argument count prints diagnostics in the else branch and checks nothing.
			if (args.length == 1) {
				String path = args[0];
				System.out.println("------File Verification------");

				// assets files verification
				File customer = new File(path + File.separator
				+ "assets/customer.bin");
				// These two asset files are fixed in code and checked before the checklist is
				// read, so they appear first in the output.
				if (customer.exists() == false) {
				missingFile = Boolean.valueOf(true);
				System.out.println("customer.bin -->Not found in assets folder.");
				} else {
				System.out.println("customer.bin -->OK. "); }

				File sinomogo = new File(path + File.separator
				+ "assets/SinoMoGo.bin");
				if (sinomogo.exists() == false) {
				missingFile = Boolean.valueOf(true);
				System.out.println("SinoMoGo.bin -->Not found in assets folder. ");
				} else {
				System.out.println("SinoMoGo.bin -->OK."); }

				// checks listed in the bundled sinomogocheck.xml
				is = Runner.class.getResourceAsStream("sinomogocheck.xml");
				// The resource name has no leading slash, so it is resolved relative to this
				// class's package on the classpath.
				KXmlParser parser = new KXmlParser();
				parser.setInput(is, "utf-8");

				// Only start tags are handled, and each tag is matched by name independently of
				// document order.
				for (int eventType = parser.getEventType(); eventType != XmlPullParser.END_DOCUMENT; eventType = parser.next()) {
				// getName is null for events other than tags, and the equals tests below then
				// simply fail.
				String name = parser.getName();
				switch (eventType) {
				case XmlPullParser.START_TAG:
					
					// assets folder files verification
					if ("sinomogo_assets".equals(name)) {
						// Each attribute below is read with a null namespace, so the checklist
						// must use plain attribute names. A missing web, connect_resource or
						// pay_resource attribute makes split throw, which ends the run in the
						// catch block.
						String lib = parser.getAttributeValue(null, "lib");
						// Remembered for the jar-descriptor step that runs after parsing finishes.
						libsName = lib;
						File sinomogo_lib = new File(path + File.separator
								+ "assets/" + lib);
						if (sinomogo_lib.exists() == false) {
							missingFile = Boolean.valueOf(true);
							System.out.println(lib + " -->Not found in assets folder.");
						} else {
							System.out.println(lib + " -->OK.");
						}

						String res = parser.getAttributeValue(null, "res");
						File sinomogo_res = new File(path + File.separator
								+ "assets/" + res);
						if (sinomogo_res.exists() == false) {
							missingFile = Boolean.valueOf(true);
							System.out.println(res + " -->Not found in assets folder.");
						} else {
							System.out.println(res + " -->OK.");
						}

						String web = parser.getAttributeValue(null, "web");
						// The list is semicolon separated, for example "a.html;b.html" checks
						// assets/a.html and assets/b.html. A trailing semicolon does not produce
						// an empty entry, because split drops trailing empty strings.
						String[] webs = web.split(";");

						for (int i = 0; i < webs.length; i++) {
							File sinomogo_web = new File(path + File.separator
									+ "assets/" + webs[i]);
							if (sinomogo_web.exists() == false) {
								missingFile = Boolean.valueOf(true);
								System.out.println(webs[i]
										+ " -->Not found in assets/");
							} else {
								System.out.println("assets/" + webs[i] + " -->OK.");
							}
						}
						// The per-image list is checked only when this directory exists. If the
						// directory is absent, one missing-directory line is printed instead, and
						// the connect_resource attribute is not read at all.
						File connect_resource_file = new File(path + File.separator
	    						+ "assets/"+"sinomogoconnect_resource");
						if (connect_resource_file.exists()) {
							String connect_resource = parser.getAttributeValue(null, "connect_resource");
							String[] connect_resources = connect_resource.split(";");
							for (int i = 0; i < connect_resources.length; i++) {
								File connect_resource_list_file = new File(path + File.separator
			    						+ "assets/"+"sinomogoconnect_resource/image/"+connect_resources[i]);
								if (connect_resource_list_file.exists() == false) {
									missingFile = Boolean.valueOf(true);
									System.out.println(connect_resources[i] + " -->Not found in assets/sinomogoconnect_resource/image/");
								}else
									System.out.println("assets/sinomogoconnect_resource/image/"+connect_resources[i] + " -->OK.");
							}							
						}else{
							missingFile = Boolean.valueOf(true);
							System.out.println("sinomogoconnect_resource -->Not found in assets folder.");
						}
						// Follows the same rule as the connect resources: an absent directory is
						// reported once and its image list is skipped.
						File pay_resource_file = new File(path + File.separator
	    						+ "assets/"+"sinomogopay_resource");
						if (pay_resource_file.exists()) {
							String pay_resource = parser.getAttributeValue(null, "pay_resource");
							String[] pay_resources = pay_resource.split(";");
							for (int i = 0; i < pay_resources.length; i++) {
								File pay_resource_list_file = new File(path + File.separator
			    						+ "assets/"+"sinomogopay_resource/image/"+pay_resources[i]);
								if (pay_resource_list_file.exists() == false) {
									missingFile = Boolean.valueOf(true);
									System.out.println(pay_resources[i] + " -->Not found in assets/sinomogopay_resource/image/");
								}else
									System.out.println("assets/sinomogopay_resource/image/"+pay_resources[i] + " -->OK.");
							}								
						}else{
							missingFile = Boolean.valueOf(true);
							System.out.println("sinomogopay_resource -->Not found in assets folder.");
						}
					}
					
					// runtime folder files verification
					if ("sinomogo_runtime".equals(name)) {
						// A single file name under runtime/, with no list splitting.
						String lib = parser.getAttributeValue(null, "lib");
						File sinomogo_lib = new File(path + File.separator
								+ "runtime/" + lib);
						if (sinomogo_lib.exists() == false) {
							missingFile = Boolean.valueOf(true);
							System.out.println(lib + "-->Not found in runtime folder.");
						} else {
							System.out.println(lib + " -->OK.");
						}

					}
					
					// libs folder files verification
					if ("sinomogo_so".equals(name)) {
						String so = parser.getAttributeValue(null, "so");
						String[] sos = so.split(";");
						for (int i = 0; i < sos.length; i++) {
							// Both ABI directories are built for each name. The file passes if it
							// exists in either one, and it is reported missing only when it is
							// absent from both.
							File sinomogo_so_v7a = new File(path + File.separator
									+ "libs/armeabi-v7a/" + sos[i]);
							File sinomogo_so = new File(path + File.separator
									+ "libs/armeabi/" + sos[i]);
							//判断是否存在v7a目录下的so库
							if (sinomogo_so.exists() == false && sinomogo_so_v7a.exists() == false) {
								missingFile = Boolean.valueOf(true);
								System.out.println(sos[i] + " -->Not found in armeabi folder.");
							} else {
								System.out.println(sos[i] + " -->OK.");
							}
						}
					}
					
					// res folder files verification
					if ("sinomogo_drawable".equals(name)) {
						// The attribute named egame holds the semicolon-separated list for
						// res/drawable.
						String drawable = parser.getAttributeValue(null, "egame");
						String[] drawables = drawable.split(";");
						for (int i = 0; i < drawables.length; i++) {
							File sinomogo_drawable = new File(path + File.separator
									+ "res/drawable/" + drawables[i]);
							if (sinomogo_drawable.exists() == false) {
								missingFile = Boolean.valueOf(true);
								System.out.println(drawables[i] + " -->Not found in res/drawable/ folder.");
							} else {
								System.out.println(drawables[i] + " -->OK.");
							}
						}
					}
					
					// res folder files verification
					if ("sinomogo_drawable_hdpi".equals(name)) {
						// The hdpi tag carries two independent lists, egame and andgame, and both
						// are checked against res/drawable-hdpi. A missing andgame attribute
						// throws only after the egame files have been reported.
						String drawable = parser.getAttributeValue(null, "egame");
						String[] drawables = drawable.split(";");
						for (int i = 0; i < drawables.length; i++) {
							File sinomogo_drawable = new File(path + File.separator
									+ "res/drawable-hdpi/" + drawables[i]);
							if (sinomogo_drawable.exists() == false) {
								missingFile = Boolean.valueOf(true);
								System.out.println(drawables[i] + " -->Not found in res/drawable-hdpi/ folder.");
							} else {
								System.out.println(drawables[i] + " -->OK.");
							}
						}
						String andgame_drawable = parser.getAttributeValue(null, "andgame");
						String[] andgame_drawables = andgame_drawable.split(";");
						for (int i = 0; i < andgame_drawables.length; i++) {
							File sinomogo_andgame_drawable = new File(path + File.separator
									+ "res/drawable-hdpi/" + andgame_drawables[i]);
							if (sinomogo_andgame_drawable.exists() == false) {
								missingFile = Boolean.valueOf(true);
								System.out.println(andgame_drawables[i] + " -->Not found in res/drawable-hdpi/ folder.");
							} else {
								System.out.println(andgame_drawables[i] + " -->OK.");
							}
						}
					}
					
					// res folder files verification
					if ("sinomogo_layout".equals(name)) {
						// A single layout file name, not split on semicolons.
						String layout = parser.getAttributeValue(null, "egame");
						File sinomogo_layout = new File(path + File.separator
								+ "res/layout/" + layout);
						if (sinomogo_layout.exists() == false) {
							missingFile = Boolean.valueOf(true);
							System.out.println(layout + "-->Not found in res/layout/ folder.");
						} else {
							System.out.println(layout + " -->OK.");
						}
					}
					
					// res folder files verification
					if ("sinomogo_raw".equals(name)) {
						// A single raw resource name, read from the andgame attribute.
						String raw = parser.getAttributeValue(null, "andgame");
						File sinomogo_raw = new File(path + File.separator
								+ "res/raw/" + raw);
						if (sinomogo_raw.exists() == false) {
							missingFile = Boolean.valueOf(true);
							System.out.println(raw + "-->Not found in res/raw/ folder.");
						} else {
							System.out.println(raw + " -->OK.");
						}
					}

					// res folder files verification
					if ("sinomogo_values".equals(name)) {
						// Each listed values file is checked under res/values.
						String andgame_values = parser.getAttributeValue(null, "andgame");
						String[] onlySinomogo_values = andgame_values.split(";");
						for (int i = 0; i < onlySinomogo_values.length; i++) {
							File sinomogo_andgame_values = new File(path + File.separator
									+ "res/values/" + onlySinomogo_values[i]);
							if (sinomogo_andgame_values.exists() == false) {
								missingFile = Boolean.valueOf(true);
								System.out.println(onlySinomogo_values[i] + " -->Not found in res/values/ folder.");
							} else {
								System.out.println(onlySinomogo_values[i] + " -->OK.");
							}
						}
					}

					// src folder files verification
					if ("sinomogo_receiver".equals(name)) {
						// These names are resolved against the Java source tree of the app package
						// taken from the manifest. For example, package com.example.game gives
						// /src/com/example/game/ below the project root.
						String onlySinomogo_receiver = parser.getAttributeValue(null, "receiver");
						String[] onlySinomogo_receivers = onlySinomogo_receiver.split(";");
						// Turning off both external-entity features stops JDOM's SAX parser from
						// fetching external entities that the manifest might reference.
						SAXBuilder sb = new SAXBuilder();
						sb.setFeature("http://xml.org/sax/features/external-general-entities", false);
						sb.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
						Document doc = sb.build(new File(path + File.separator
								+ "AndroidManifest.xml"));
						Element tmp = doc.getRootElement();
						packageName = tmp.getAttribute("package").getValue();
						// The path begins with a slash, so with File.separator in front of it the
						// result contains a doubled separator, which File tolerates.
						String packagePath = "/src/"+packageName.replace(".", "/")+"/";
						for (int i = 0; i < onlySinomogo_receivers.length; i++) {
							File sinomogo_andgame_receiver = new File(path + File.separator
									+ packagePath + onlySinomogo_receivers[i]);
							if (sinomogo_andgame_receiver.exists() == false) {
								missingFile = Boolean.valueOf(true);
								System.out.println(onlySinomogo_receivers[i] + " -->Not found in"+packagePath+"folder.");
							} else {
								System.out.println(onlySinomogo_receivers[i] + " -->OK.");
							}
						}
					}
				}
				}

			// jar files listed in the assets libs descriptor
			SAXBuilder libBuilder = new SAXBuilder();
			// The same entity settings as for the manifest parser are applied before the jar
			// descriptor is parsed.
			libBuilder.setFeature("http://xml.org/sax/features/external-general-entities", false);
			libBuilder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			// If no sinomogo_assets tag was parsed, libsName still has its initial value here.
			File libsFile = new File(path + File.separator
			+ "/assets/" + libsName);
			if (libsFile.exists()) {
				Document libsDoc = libBuilder.build(libsFile);
				Element libsRoot = libsDoc.getRootElement();
				// Only direct <lib> children of the root are read. Each one must carry a name
				// attribute, or getValue on the missing attribute throws.
				List<Element> libList = libsRoot.getChildren("lib");
				for (Element libElement : libList) {
					String jar = libElement.getAttribute("name").getValue();
					File jarFile = new File(path + File.separator
							+ "/assets/" + jar);
					if (jarFile.exists() == false) {
						missingFile = Boolean.valueOf(true);
						System.out.println(jar + " -->Not found in assets folder.");
					} else {
						System.out.println(jar + " -->OK.");
					}
				}
			} else {
				// A missing descriptor is reported here, but its jar list cannot be checked.
				System.out.println(libsName + " -->Not found in assets folder.");
			}

			// The banner appears only when no file check in either the checklist or the jar list
			// failed.
			if (!missingFile.booleanValue()) {
			System.out.println("------File OK!------");
			}
			System.out.println("");
			System.out.println("------Configuration Verification------");
			
			// Set by the main-activity comparison and by every unset flag in the summary below. It
			// decides only whether the final "Configuration OK" banner is printed.
			Boolean configurationError = Boolean.valueOf(false);
			
			// Manifest attributes such as android:name live in this namespace. An attribute lookup
			// without it would return null, while element names like activity and action carry no
			// namespace and are looked up plainly.
			Namespace androidNs = Namespace.getNamespace("http://schemas.android.com/apk/res/android");
			SAXBuilder sb = new SAXBuilder();
			sb.setFeature("http://xml.org/sax/features/external-general-entities", false);
			sb.setFeature("http://xml.org/sax/features/external-parameter-entities", false);

			// The manifest is parsed a second time here, independent of the receiver step, so
			// packageName is always set before the prefix-based checks below.
			File file = new File(path + File.separator
			+ "AndroidManifest.xml");
			Document doc = sb.build(file);
			Element root = doc.getRootElement();
			packageName = root.getAttribute("package").getValue();
			// Only direct children of <application> are visited. An <application> element is
			// required, or getChildren is called on null and the run stops.
			List dataList = root.getChild("application").getChildren();
			Iterator it = dataList.iterator();
			while (it.hasNext()) {
				Element element = (Element)it.next();
				// Within each element, checks are independent ifs matched by exact android:name. A
				// name that appears twice overwrites the earlier result, so the last occurrence
				// decides.
				if ("activity".equals(element.getName())) {
					// Every activity must carry android:name, or getValue throws on the missing
					// attribute.
					String n = element.getAttribute("name", androidNs).getValue();
					// In each intent filter, the filter's first action is tested against each of
					// its categories.
					for (Object filter : element.getChildren("intent-filter")) {
						Element ai = ((Element) filter).getChild( "action");
						List<Element> ci = ((Element) filter).getChildren( "category");
						if (ci != null) {
							for (Element category : ci) {
								// Only the first <action> of each filter is tested, and both tests
								// are substring matches. If several activities qualify, the last
								// one in document order becomes mainActivity.
								if ((category != null) && (ai.getAttribute("name", androidNs).getValue().indexOf("android.intent.action.MAIN") != -1)
								&& (category.getAttribute("name", androidNs).getValue().indexOf("android.intent.category.LAUNCHER") != -1)) {
									mainActivity = n;
								}
							}
						}
					}
					// Only the fully qualified form matches. For package com.example.game, the
					// name must be com.example.game.wxapi.WXEntryActivity, and the short form
					// .wxapi.WXEntryActivity is not recognised.
					if ((packageName + ".wxapi.WXEntryActivity").equals(n)) {
						// exported is checked before launchMode, so an activity that is wrong on
						// both counts is reported only for exported. Both attributes must be
						// present for the lookup to succeed.
						if ("true".equals(element.getAttribute("exported", androidNs).getValue())) {
							if ("singleTask".equals(element.getAttribute("launchMode", androidNs).getValue())) {
							wechatConfig.setFlag(true);
							wechatConfig.setDescription(packageName + ".wxapi.WXEntryActivity -->OK.");
							} else {
							wechatConfig.setDescription(packageName + ".wxapi.WXEntryActivity launchMode -->Incorrect");
							}
						} else {
						wechatConfig.setDescription(packageName + ".wxapi.WXEntryActivity exported -->Incorrect");
						}
					}
					// Passing requires all four configChanges tokens and singleTask launchMode.
					// The tokens are substring tests, so their order in the attribute does not
					// matter.
					if ("com.alnerix.sinomogo.connect.openapi.ShareUI".equals(n)) {
						String configChanges = element.getAttribute("configChanges", androidNs).getValue();
						// For example, "orientation|keyboardHidden|fontScale|screenSize" passes
						// this test, while "orientation|screenSize" is reported Incorrect before
						// launchMode is read.
						if ((configChanges.indexOf("orientation") == -1) || (configChanges.indexOf("keyboardHidden") == -1) || (configChanges.indexOf("fontScale") == -1)
						|| (configChanges.indexOf("screenSize") == -1)) {
							shareUiConfig.setDescription("com.alnerix.sinomogo.connect.openapi.ShareUI configChanges -->Incorrect.");
						} else {
							if ("singleTask".equals(element.getAttribute("launchMode", androidNs).getValue())) {
							shareUiConfig.setFlag(true);
							shareUiConfig.setDescription("com.alnerix.sinomogo.connect.openapi.ShareUI -->OK.");
							} else {
							shareUiConfig.setDescription("com.alnerix.sinomogo.connect.openapi.ShareUI launchMode -->Incorrect");
							}
						}
					}
					// This activity needs only orientation and screenSize in configChanges, and
					// its launchMode is not examined.
					if ("com.alnerix.sinomogo.connect.openapi.ShareActivity".equals(n)) {
						String configChanges = element.getAttribute("configChanges", androidNs).getValue();
						// For example, "keyboardHidden|orientation|screenSize" passes because both
						// required tokens occur somewhere in the string.
						if ((configChanges.indexOf("orientation") == -1) || (configChanges.indexOf("screenSize") == -1)) {
							shareWebConfig.setDescription("com.alnerix.sinomogo.connect.openapi.ShareActivity configChanges -->Incorrect.");
						} else {
							shareWebConfig.setFlag(true);
							shareWebConfig.setDescription("com.alnerix.sinomogo.connect.openapi.ShareActivity -->OK.");
						}
					}
					// Follows the same four-token and singleTask rule as ShareUI, with its own
					// description.
					if ("com.alnerix.sinomogo.pay.openapi.PayUI".equals(n)) {
						String configChanges = element.getAttribute("configChanges", androidNs).getValue();
						if ((configChanges.indexOf("orientation") == -1) || (configChanges.indexOf("keyboardHidden") == -1) || (configChanges.indexOf("fontScale") == -1)
						|| (configChanges.indexOf("screenSize") == -1)) {
							payUiConfig.setDescription("com.alnerix.sinomogo.pay.openapi.PayUI configChanges -->Incorrect.");
						} else {
							if ("singleTask".equals(element.getAttribute("launchMode", androidNs).getValue())) {
							payUiConfig.setFlag(true);
							payUiConfig.setDescription("com.alnerix.sinomogo.pay.openapi.PayUI -->OK.");
							} else {
							payUiConfig.setDescription("com.alnerix.sinomogo.pay.openapi.PayUI launchMode -->Incorrect");
							}
						}
					}
					// Both Alipay activities must be exported="false" with
					// screenOrientation="behind", and exported is tested first.
					if ("com.alipay.sdk.app.H5PayActivity".equals(n)) {
						if ("false".equals(element.getAttribute("exported", androidNs).getValue())) {
							if ("behind".equals(element.getAttribute("screenOrientation", androidNs).getValue())) {
							alipayH5PayConfig.setFlag(true);
							alipayH5PayConfig.setDescription("com.alipay.sdk.app.H5PayActivity -->OK.");
							} else {
							alipayH5PayConfig.setDescription("com.alipay.sdk.app.H5PayActivity screenOrientation -->Incorrect");
							}
						} else {
						alipayH5PayConfig.setDescription("com.alipay.sdk.app.H5PayActivity exported -->Incorrect");
						}
					}
					if ("com.alipay.sdk.auth.AuthActivity".equals(n)) {
						if ("false".equals(element.getAttribute("exported", androidNs).getValue())) {
							if ("behind".equals(element.getAttribute("screenOrientation", androidNs).getValue())) {
							alipayAuthConfig.setFlag(true);
							alipayAuthConfig.setDescription("com.alipay.sdk.auth.AuthActivity -->OK.");
							} else {
							alipayAuthConfig.setDescription("com.alipay.sdk.auth.AuthActivity screenOrientation -->Incorrect");
							}
						} else {
						alipayAuthConfig.setDescription("com.alipay.sdk.auth.AuthActivity exported -->Incorrect");
						}
					}
					// The && chain reaches the intent-filter lookups only after the name matches.
					// The check then uses the first intent-filter's first action and first
					// category, which must equal the expected strings exactly.
					if (("com.unionpay.upomp.lthj.plugin.ui.SplashActivity".equals(n))
					&& ("com.unionpay.upomp.lthj.android.plugin.init.test".equals(element.getChild("intent-filter").getChild("action").getAttribute("name", androidNs).getValue()))
					&& ("android.intent.category.DEFAULT".equals(element.getChild("intent-filter").getChild("category").getAttribute("name", androidNs).getValue()))) {
					unionPayConfigs.get("com.unionpay.upomp.lthj.plugin.ui.SplashActivity").setFlag(true);
					}
					
					if (("com.unionpay.upomp.lthj.plugin.ui.IndexActivityGroup".equals(n))
					&& ("com.unionpay.upomp.lthj.android.plugin.index.test".equals(element.getChild("intent-filter").getChild("action").getAttribute("name", androidNs).getValue()))
					&& ("android.intent.category.DEFAULT".equals(element.getChild("intent-filter").getChild("category").getAttribute("name", androidNs).getValue()))) {
					unionPayConfigs.get("com.unionpay.upomp.lthj.plugin.ui.IndexActivityGroup").setFlag(true);
					}
					// The remaining UnionPay activities pass on their android:name alone, with no
					// attribute or filter checks.
					if ("com.unionpay.upomp.lthj.plugin.ui.HomeActivity".equals(n)) {
						unionPayConfigs.get("com.unionpay.upomp.lthj.plugin.ui.HomeActivity").setFlag(true);
					}
					if ("com.unionpay.upomp.lthj.plugin.ui.PayActivity".equals(n)) {
						unionPayConfigs.get("com.unionpay.upomp.lthj.plugin.ui.PayActivity").setFlag(true);
					}
					if ("com.unionpay.upomp.lthj.plugin.ui.AccountActivity".equals(n)) {
						unionPayConfigs.get("com.unionpay.upomp.lthj.plugin.ui.AccountActivity").setFlag(true);
					}
					if ("com.unionpay.upomp.lthj.plugin.ui.BankCardInfoActivity".equals(n)) {
						unionPayConfigs.get("com.unionpay.upomp.lthj.plugin.ui.BankCardInfoActivity").setFlag(true);
					}
					if ("com.unionpay.upomp.lthj.plugin.ui.SupportCardActivity".equals(n)) {
						unionPayConfigs.get("com.unionpay.upomp.lthj.plugin.ui.SupportCardActivity").setFlag(true);
					}
					if ("com.unionpay.upomp.lthj.plugin.ui.UserProtocolActivity".equals(n)) {
						unionPayConfigs.get("com.unionpay.upomp.lthj.plugin.ui.UserProtocolActivity").setFlag(true);
					}
					if ("com.unionpay.upomp.lthj.plugin.ui.AboutActivity".equals(n)) {
						unionPayConfigs.get("com.unionpay.upomp.lthj.plugin.ui.AboutActivity").setFlag(true);
					}
				}
				// Services are matched by name, and only the first action of the first
				// intent-filter is compared with the expected action string.
				if ("service".equals(element.getName())) {
					String n = element.getAttribute("name", androidNs).getValue();
					if ("com.alnerix.sinomogo.countly.OpenUDID_service".equals(n)) {
						// The matching service must have an intent-filter with an action, or
						// getChild returns null and the next line throws.
						Element action = element.getChild("intent-filter").getChild("action");
						if ("org.openudid.GETUDID".equals(action.getAttribute("name", androidNs).getValue())) {
							countlyConfig.setFlag(true);
							countlyConfig.setDescription("com.alnerix.sinomogo.countly.OpenUDID_service -->OK.");
						} else {
							countlyConfig.setDescription("org.openudid.GETUDID -->Incorrect.");
						}
					}
				}
				
				// Every <receiver> in the manifest is read this way, not only the two matched
				// below. Each one therefore needs an intent-filter holding an action with
				// android:name, or the run stops in the catch block.
				if ("receiver".equals(element.getName())) {
					Element share_action = element.getChild("intent-filter").getChild("action");
					// A substring hit selects the check, and the exact comparison then grades it.
					// With package com.example.game, the action
					// com.example.game.android.intent.action.EDIT.SinoMoGoConnect is OK, while
					// com.other.android.intent.action.EDIT.SinoMoGoConnect is reported Incorrect.
					if (share_action.getAttribute("name", androidNs).getValue().indexOf(".android.intent.action.EDIT.SinoMoGoConnect") != -1) {
						if ((packageName + ".android.intent.action.EDIT.SinoMoGoConnect").equals(share_action.getAttribute("name", androidNs).getValue())) {
							shareResultConfig.setFlag(true);
							shareResultConfig.setDescription(packageName + ".android.intent.action.EDIT.SinoMoGoConnect -->OK.");
						} else {
							shareResultConfig.setDescription(packageName + ".android.intent.action.EDIT.SinoMoGoConnect -->Incorrect.");
						}
					}
					// This is the same first action as share_action, so a single receiver is
					// tested for both suffixes.
					Element pay_action = element.getChild("intent-filter").getChild("action");
					if (pay_action.getAttribute("name", androidNs).getValue().indexOf(".android.intent.action.EDIT.SinoMoGoPay") != -1) {
						if ((packageName + ".android.intent.action.EDIT.SinoMoGoPay").equals(pay_action.getAttribute("name", androidNs).getValue())) {
							payResultConfig.setFlag(true);
							payResultConfig.setDescription(packageName + ".android.intent.action.EDIT.SinoMoGoPay -->OK.");
						} else {
							payResultConfig.setDescription(packageName + ".android.intent.action.EDIT.SinoMoGoPay -->Incorrect.");
						}
					}
				}
			}

			File gstrings = new File(path + File.separator
			+ "res/values/g_strings.xml");
			
	          if ((gstrings.exists() == true)) {
	            // This reuses the manifest builder, which has the same external-entity settings.
	            Document gstringsdoc = sb.build(gstrings);
	            // Only the first <string> child of the root is read. The file must contain at
	            // least one, or getText is called on null.
	            Element gstringsTmp = gstringsdoc.getRootElement().getChild("string");
	            String appMainActivity = gstringsTmp.getText();
	            if (appMainActivity != null) {
	              // Three forms are accepted because the manifest name may be absolute or
	              // relative. With package com.example.game and text com.example.game.Main, a
	              // manifest name of .Main matches the second form, and Main matches the third.
	              if (!((mainActivity.equals(appMainActivity)) || ((packageName + mainActivity).equals(appMainActivity)) || ((packageName + "." + mainActivity).equals(appMainActivity)))) {
					configurationError = Boolean.valueOf(true);
					mainActivityConfig.setDescription(appMainActivity + "-->Incorrect.");
	              } else {
					mainActivityConfig.setFlag(true);
					mainActivityConfig.setDescription(appMainActivity + "-->OK.");
	              }
	            } else {
					// This branch sets the error without changing the description, so the printed
					// line still shows the initial Not configured text.
					configurationError = Boolean.valueOf(true);
	            }
	            // Printed only inside this branch, so the main-activity line appears only when
	            // g_strings.xml exists.
	            System.out.println(mainActivityConfig.getType() + "--" + mainActivityConfig.getDescription());
	          }
			

			// Each summary step marks an error for an unset flag and then prints the holder's
			// current description. That is either the initial Not configured text or the last OK
			// or Incorrect message from the walk.
			if (countlyConfig.isFlag() == false) {
			configurationError = Boolean.valueOf(true);
			}
			System.out.println(countlyConfig.getType() + "--" + countlyConfig.getDescription());

			if (payResultConfig.isFlag() == false) {
			configurationError = Boolean.valueOf(true);
			}
			System.out.println(payResultConfig.getType() + "--" + payResultConfig.getDescription());

			if (payUiConfig.isFlag() == false) {
			configurationError = Boolean.valueOf(true);
			}
			System.out.println(payUiConfig.getType() + "--" + payUiConfig.getDescription());

			if (alipayH5PayConfig.isFlag() == false) {
			configurationError = Boolean.valueOf(true);
			}
			System.out.println(alipayH5PayConfig.getType() + "--" + alipayH5PayConfig.getDescription());
			if (alipayAuthConfig.isFlag() == false) {
			configurationError = Boolean.valueOf(true);
			}
			System.out.println(alipayAuthConfig.getType() + "--" + alipayAuthConfig.getDescription());
			
			// HashMap iteration order is unspecified, so the UnionPay lines need not appear in
			// insertion order.
			Set<Map.Entry<String,ConfigInfo>> sets = unionPayConfigs.entrySet();
			for (Iterator<Map.Entry<String,ConfigInfo>> itup = sets.iterator(); itup.hasNext(); ) {
			Map.Entry<String,ConfigInfo> entry = itup.next();
			// These descriptions are bare class names, so the status suffix is added here rather
			// than stored in the holder.
			if (entry.getValue().isFlag() == false) {
			  configurationError = Boolean.valueOf(true);
			  System.out.println(entry.getValue().getType() + "--" + entry.getValue().getDescription() + " -->Not configured.");
	        } else {
	            System.out.println(entry.getValue().getType() + "--" + entry.getValue().getDescription() + " -->OK.");
	        }
		  }

			// Receiver results are printed after the UnionPay lines, even though they are computed
			// in the same manifest walk.
			if (shareResultConfig.isFlag() == false) {
			configurationError = Boolean.valueOf(true);
			}
			System.out.println(shareResultConfig.getType() + "--" + shareResultConfig.getDescription());

			if (shareUiConfig.isFlag() == false) {
			configurationError = Boolean.valueOf(true);
			}
			System.out.println(shareUiConfig.getType() + "--" + shareUiConfig.getDescription());

			if (shareWebConfig.isFlag() == false) {
			configurationError = Boolean.valueOf(true);
			}
			System.out.println(shareWebConfig.getType() + "--" + shareWebConfig.getDescription());

			// Unlike the other checks, this line is printed only on failure, so a correct WeChat
			// entry adds nothing to the output.
			if (wechatConfig.isFlag() == false) {
			configurationError = Boolean.valueOf(true);
			System.out.println(wechatConfig.getType() + "--" + wechatConfig.getDescription());
			}
			
			// The banner requires every counted check to pass, including the main-activity
			// comparison whenever g_strings.xml is present.
			if (!configurationError.booleanValue()) {
			System.out.println("------Configuration OK!------");
			}
			} else {
			// Prints the argument count and then each argument with its index, to show what was
			// received instead of a single path.
			System.out.println(args.length);
				for (int i = 0; i < args.length; i++) {
					System.out.println("need path:"+i+":"+args[i]);
				}				
				System.out.println("need path");
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			System.out.println("---There are some errors.---"+ex);
		} finally {
			// The checklist stream is the only resource held open across the run, and it is null
			// if the argument check failed before it was opened.
			try {
				if (is != null) {
					is.close();
				}
			} catch (IOException ex) {
				ex.printStackTrace();
				System.out.println("---There are some errors.---");
			}
		}
	}
}
