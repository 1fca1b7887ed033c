/*
 * Analytics entry point reached through sharedInstance, which always returns the one instance held
 * by the nested holder class; each recordEvent overload takes an event key with an optional count,
 * sum and segmentation map and returns without recording anything.
 */
package com.alnerix.sinomogo.countly;

import java.util.Map;

public class Countly{
    /**
     * Protected so subclasses and package classes can read it; nothing in this class reads it.
     */
    @SuppressWarnings("unused")
	protected static final int SESSION_DURATION_WHEN_TIME_ADJUSTED = 15;

    /**
     * The JVM initializes this holder only when sharedInstance first touches it, so the instance
     * is created lazily and exactly once.
     */
    private static final class Instance {
        private static final Countly instance = new Countly();
    }


    public static Countly sharedInstance() {
		 
        return Instance.instance;
    }
    
   

    public void recordEvent(final String key) {
    	
    }

    public void recordEvent(final String key, final int count) {
    	
    }

    public void recordEvent(final String key, final int count, final double sum) {
    	
    }

    public void recordEvent(final String key, final Map<String, String> segmentation, final int count) {
    	
    }

    public void recordEvent(final String key, final Map<String, String> segmentation, final int count, final double sum) {
    	
    }
    
   
}
