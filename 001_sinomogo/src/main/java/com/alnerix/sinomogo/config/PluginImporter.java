/*
 * Merges XML fragments from every .xml file in a folder into a DOM document that the caller owns
 * and changes in place. Each file is read as text, and "{{MainPackage}}" is replaced by
 * mainPackage when that is non-empty. The text is then parsed with external entities switched off.
 * The root tag of the file picks the first element of the same name in the target document. Each
 * element child with an android:name attribute is appended there, or replaced only when
 * forceReplace is set. mainPackage must be assigned before importPlugin runs, because isEmpty is
 * called on it.
 */
package com.alnerix.sinomogo.config;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileReader;
import java.io.FilenameFilter;
import java.io.IOException;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class PluginImporter {
	/**
	 * Text put in place of "{{MainPackage}}"; an empty string leaves the placeholder as written.
	 */
	public String mainPackage;

	/**
	 * The holder class creates the single instance on the first call, and JVM class loading makes
	 * that creation happen once.
	 */
	public static PluginImporter getInstance() {
		return Instance.instance;
	}

	private static final class Instance {
		private static final PluginImporter instance = new PluginImporter();
	}

	public void importPlugin(Document doc, String folder, boolean forceReplace)
			throws Exception {
		File folderFile = new File(folder);

		// フォルダの下の全XMLファイル取得
		File[] plugins = folderFile.listFiles(new FilenameFilter() {
			@Override
			public boolean accept(File dir, String name) {
				return name.toLowerCase().endsWith(".xml");
			}
		});

		for (File plugin : plugins) {
			// ファイル名表示
			System.out.println("Importing " + plugin.getPath());

			// Lines are joined with "\n", so the file's own line endings are normalized. A read
			// error is printed and parsing goes on with whatever was read.
			StringBuilder content = new StringBuilder();

			BufferedReader buffReader = null;
			try {
				buffReader = new BufferedReader(new FileReader(plugin.getPath()));
				String line = buffReader.readLine();
				while (line != null) {
					content.append(line).append("\n");
					line = buffReader.readLine();
				}
			} catch (IOException ioe) {
				ioe.printStackTrace();
			} finally {
				try {
					if (buffReader != null)
						buffReader.close();
				} catch (IOException e) { }
			}

			String replacedContent = content.toString();

			if (!mainPackage.isEmpty()) {
				replacedContent = replacedContent.replace("{{MainPackage}}",
						mainPackage);
			}

			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			// 外部エンティティを解決しない
			dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
			dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			dbf.setExpandEntityReferences(false);
			DocumentBuilder db = dbf.newDocumentBuilder();
			// The text was decoded by FileReader with its default charset and is re-encoded here
			// as UTF-8 bytes for the parser.
			Document pluginDoc = db.parse(new InputSource(
					new ByteArrayInputStream(replacedContent.getBytes("utf-8"))));
			Element root = pluginDoc.getDocumentElement();
			// Only the first element with the plugin's root tag receives children; if the target
			// has none, the file adds nothing.
			NodeList nl = doc.getElementsByTagName(root.getNodeName());
			if (nl != null && nl.getLength() > 0) {
				Node matchingNode = nl.item(0);

				NodeList children = root.getChildNodes();
				for (int i = 0; i < children.getLength(); i++) {
					if (children.item(i).getNodeType() == Node.ELEMENT_NODE) {
						// Duplicates are searched across the whole target document, not just under
						// matchingNode.
						NodeList sameTagList = doc.getElementsByTagName(children.item(i).getNodeName());
						boolean alreadyExist = false;

						Node androidAttr = children.item(i).getAttributes().getNamedItem("android:name");
						// An element without android:name is not merged; its later siblings still are.
						if (androidAttr == null)
							continue;
						String androidName = androidAttr.toString();

						Node existingNode = null;
						// 同じタグの中から同じandroid:nameを持つノードを探す
						for (int j = 0; j < sameTagList.getLength(); j++) {
							Node attribute = sameTagList.item(j).getAttributes().getNamedItem("android:name");
							if (attribute != null && attribute.toString().compareTo(androidName) == 0) {
								alreadyExist = true;
								System.out.println(androidName + " already exists.");
								existingNode = sameTagList.item(j);
								break;
							}
						}

						if (!alreadyExist) {
							// A deep importNode is needed because DOM nodes from another Document
							// cannot be appended directly.
							Node importedNode = doc.importNode(children.item(i), true);
							matchingNode.appendChild(importedNode);
						} else if (forceReplace && existingNode != null) {
							System.out.println("replacing " + androidName);
							Node importedNode = doc.importNode(children.item(i), true); // 替換
							// The new node takes the old node's place among matchingNode's
							// children.
							matchingNode.replaceChild(importedNode, existingNode);
						}
					}
				}
			}
		}
	}
}
