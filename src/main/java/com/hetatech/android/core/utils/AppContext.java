/*
 * Process-wide registry that maps string keys to shared objects, with every access synchronized on
 * the class.
 */
package com.hetatech.android.core.utils;

import java.util.HashMap;
import java.util.Map;

/**
 * App-wide objects shared by key.
 */
public final class AppContext {

    /**
     * A put under an existing key replaces the earlier object, and getInstance returns null for an
     * absent key.
     */
    private static final Map<String, Object> instances = new HashMap<String, Object>();

    public static synchronized boolean hasKey(String key) {
        return instances.containsKey(key);
    }

    public static synchronized Object getInstance(String key) {
        return instances.get(key);
    }

    public static synchronized void put(String key, Object instance) {
        instances.put(key, instance);
    }
}
