/*
 * Singleton created lazily through a nested holder class, alongside a static map of products by
 * key.
 */
package com.alnerix.sinomogo.checktool;

import java.util.HashMap;

public class ProductManager {
	private ProductManager() {
	};

	private static final class Instance {
		private static final ProductManager instance = new ProductManager();
	}

	public static ProductManager getInstance() {
		return Instance.instance;
	}

	/**
	 * Static, so reachable without getInstance.
	 */
	public static final HashMap<String, Product> products = new HashMap<String, Product>();

}
