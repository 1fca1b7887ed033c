/*
 * Singleton whose static HashMap holds Products by string key; the map is shared by the whole JVM
 * whether or not getInstance is called.
 */
package com.alnerix.sinomogo.reader;

import java.util.HashMap;

public class ProductManager {

    private ProductManager() {
    }

    private static final class Instance {
        private static final ProductManager instance = new ProductManager();
    }

    public static ProductManager getInstance() {
        return Instance.instance;
    }

    /**
     * HashMap is not synchronized, so concurrent writers need outside locking.
     */
    public static final HashMap<String, Product> products = new HashMap<String, Product>();
}
