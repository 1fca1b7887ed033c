/*
 * Finishes SDK setup for a project of engine type 11 or 22. The type picks three paths under the
 * project: the manifest, the plugin resource folder and g_strings.xml. Other types leave them null
 * and nothing happens. When the manifest exists, Integrator.integrate runs first, and then
 * readerXml parses the manifest from disk. readerXml finds the activity with MAIN and LAUNCHER in
 * one intent-filter and builds its full class name from the package attribute. updateXML writes
 * that name into the g_class_name string, and saveXML rewrites the file pretty-printed.
 */
package com.alnerix.sinomogo.config;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Iterator;
import java.util.List;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.Namespace;
import org.jdom.input.SAXBuilder;
import org.jdom.output.Format;
import org.jdom.output.XMLOutputter;

public class SinoMogoIntegration {

	/***
	 * SinoMoGoの構成をコピー
	 * 
	 * @param project    プロジェクトのパス
	 * @param engineType 11为native 22为unity3D
	 * @throws Exception
	 */
	public void copyConfig(String project , int engineType) throws Exception {
		// Fixed at false, so plugin entries already in the manifest are kept rather than replaced.
		boolean forceReplace = false;

		String manifestPath = null;
		String resourcePath = null;
		String gStringXML = null;

		switch (engineType) {//native
		case 11:
			manifestPath = project + "/AndroidManifest.xml";
			resourcePath = "sinomogo/plugins/native";
			gStringXML = project +"/res/values/g_strings.xml";
			break;
			//unity3D
		case 22:
			manifestPath = project + "/Assets/Plugins/Android/AndroidManifest.xml";
			resourcePath = "sinomogo/plugins/unity";
			gStringXML = project +"/Assets/Plugins/Android/res/values/g_strings.xml";
			break;
		}

		// Only true for the two known engine types.
		if (manifestPath != null && resourcePath != null && gStringXML != null) {
			File file = new File(manifestPath);
			if (file.exists()) {
				// Integration must finish before readerXml, which reads the manifest file again
				// from disk.
				Integrator.getInstance().integrate(project, manifestPath, resourcePath, forceReplace);
				readerXml(manifestPath , gStringXML);
			} else {
				System.out.println("No AndroidManifest file is found");
			}
		}
	}

	public static SinoMogoIntegration getInstance() {
		return Instance.instance;
	}

	private static final class Instance {
		private static final SinoMogoIntegration instance = new SinoMogoIntegration();
	}

	/****
	 * @param path　AndroidManifestファイルのパス
	 * @param gStringXMLPath   g_strings.xmlのパス
	 * @throws JDOMException
	 * @throws IOException
	 */
	private static void readerXml(String path , String gStringXMLPath) throws JDOMException, IOException {
		// Overwritten on each match, so with several launcher activities the last in document
		// order wins.
		String mainActivity = null;
		// Used with getAttribute("name", ns) to read android:name instead of a plain name
		// attribute.
		Namespace ns = Namespace.getNamespace("http://schemas.android.com/apk/res/android");
		SAXBuilder builder = new SAXBuilder();
		// 外部エンティティを解決しない
		builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
		builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		Document doc = builder.build(path);
		Element root = doc.getRootElement();
		// The manifest must have a package attribute and an application child, or the calls below
		// fail.
		String packageName = root.getAttribute("package")
				.getValue();// package属性値の取得
		Element appEle = root.getChild("application");

		List dataList = appEle.getChildren(); // データ配列。
		Iterator iterator = dataList.iterator();
		while (iterator.hasNext()) {
			Element element = (Element) iterator.next();
			//Activity Android名前タグ
			if ("activity".equals(element.getName())) {
				String androidName = element.getAttribute("name", ns).getValue();//android:name=".MainActivity"の".MainActivity"の部分
				// Activities with no intent-filter cannot be the launcher and are skipped.
				if(element.getChild("intent-filter") == null)
				{
					continue;
				}
				// Every intent-filter is checked, but only its first action; a filter with
				// categories but no action throws.
				for (Object filter : element.getChildren("intent-filter")) {
					Element actionIntent = ((Element) filter).getChild("action");//最初の"action"
					List<Element> categorys = ((Element) filter).getChildren("category");//"category"の一覧
					if (categorys != null) {
						Iterator categoryIter = categorys.iterator();
						while (categoryIter.hasNext()) {
							Element categoryIntent = (Element) categoryIter.next();
							// Matching is by substring, and the action and the category must sit
							// in the same filter.
							if (categoryIntent != null && actionIntent.getAttribute("name", ns).getValue().indexOf(
									"android.intent.action.MAIN") != -1 && categoryIntent.getAttribute("name", ns)
									.getValue().indexOf("android.intent.category.LAUNCHER") != -1) {
								mainActivity = androidName;
							}
						}
					}
				}
			}
		}
		if (mainActivity != null) {
			String activity = mainActivity;
			// With package com.example.game, ".MainActivity" and "MainActivity" both become
			// com.example.game.MainActivity, while "org.x.Main" is kept as is.
			if (mainActivity.indexOf(".") == -1) {
				activity = packageName + "." + mainActivity;
			} else if (mainActivity.startsWith(".")) {
				activity = packageName + mainActivity;
			}
			// Without a launcher activity, g_strings.xml is left untouched.
			updateXML(activity , gStringXMLPath);
		}
	}

	/**
	 * A parse or write failure is thrown on as an IOException, so the run does not report
	 * completion.
	 */
	public static void updateXML(String mainActivity , String xmlPath) throws IOException {
		// g_strings.xml の g_class_name にメインActivityを書き込む
		SAXBuilder builder = new SAXBuilder();
		// 外部エンティティを解決しない
		builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
		builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		Document doc = null;
		try {
			File file = new File(xmlPath);
			if (file.exists()) {
				doc = builder.build(file);
				Element root = doc.getRootElement();
				// Only direct string children are searched, and every one named g_class_name gets
				// the new text.
				List<Element> list = root.getChildren("string");// 获取子节点
				for (Element el : list) {
					if ("string".equals(el.getName())) {
						if ("g_class_name".equals(el.getAttributeValue("name"))) {
							el.setText(mainActivity);
						}
					}
				}
				// The file is rewritten and reformatted even when no g_class_name entry was found.
				saveXML(doc , file);
			} else {
				System.out.println("g_string.xml no exits");
			}
		} catch (Exception e) {
			throw new IOException(e);
		}
	}

	/***
	 * 保存g_strings.xmlの修正
	 * @param doc
	 * @param file
	 */
	public static void saveXML(Document doc , File file) throws IOException {
		try {
			XMLOutputter outputter = new XMLOutputter();
			// On an exception the stream is not closed, and the file may be left truncated. The
			// bytes are written in the format's encoding, UTF-8, as the declaration says.
			FileOutputStream stream = new FileOutputStream(file.getAbsolutePath());
			// Pretty format re-indents the whole document, not just the changed element.
			Format format = Format.getPrettyFormat(); // 整形出力
			outputter.setFormat(format);
			outputter.output(doc, stream);
			stream.close();
		} catch (Exception e) {
			throw new IOException(e);
		}
	}
}
