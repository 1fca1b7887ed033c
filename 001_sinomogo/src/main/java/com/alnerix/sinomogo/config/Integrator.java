package com.alnerix.sinomogo.config;

import java.io.File;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;

/**
 * Merges a folder of plugin fragments into a project's AndroidManifest.xml; one shared instance is
 * reached through getInstance via the lazy holder class.
 */
public class Integrator {

	/**
	 * The holder class is loaded only on the first call, so the shared instance is built then,
	 * once, without locking.
	 */
	public static Integrator getInstance() {
		return Instance.instance;
	}

	private static final class Instance {
		private static final Integrator instance = new Integrator();
	}

	/**
	 * Imports the fragments under resourcePath, read relative to the working directory, with
	 * {{MainPackage}} replaced by the manifest's package, and writes the merged manifest back to
	 * manifestPath.
	 */
	public void integrate(String project, String manifestPath, String resourcePath,
			boolean forceReplace) throws Exception {
		DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
		// 外部エンティティを解決しない
		dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
		dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		dbf.setExpandEntityReferences(false);
		Document doc = dbf.newDocumentBuilder().parse(new File(manifestPath));

		PluginImporter importer = PluginImporter.getInstance();
		// Must be set before importPlugin, which replaces {{MainPackage}} in the fragments with
		// this value.
		importer.mainPackage = doc.getDocumentElement().getAttribute("package");
		importer.importPlugin(doc, resourcePath, forceReplace);

		// Overwrites the file parsed above; doc already holds the whole tree, so reading and
		// writing never overlap.
		TransformerFactory.newInstance().newTransformer()
				.transform(new DOMSource(doc), new StreamResult(new File(manifestPath)));
	}
}
