/*
 * Reads Android system properties by reflection on the hidden android.os.SystemProperties class.
 * The singleton's constructor finds that class and its get(String) method once and stores the
 * method in a static field. getSystemProperty then calls it statically and returns the trimmed
 * value. A failed lookup or call gives the empty string instead of an exception, so callers cannot
 * tell a missing property from one that could not be read.
 */
package com.galrenex.leto.game.base.utils.notchtools.helper;

import com.galrenex.leto.game.base.trace.LetoTrace;

import java.lang.reflect.Method;

public class SystemPropertyReader {
    private static final String TAG = "SystemPropertyReader";
    /**
     * Static, but assigned only in the constructor, so it stays null until getInstance has run
     * once.
     */
    private static Method getMethod;

    private static SystemPropertyReader instance;

    public static SystemPropertyReader getInstance() {
        if (instance == null) {
            synchronized (SystemPropertyReader.class) {
                if (instance == null) {
                    instance = new SystemPropertyReader();
                }
            }
        }
        return instance;
    }

    private SystemPropertyReader() {
        Class systemPropertyClass = loadClassByName("android.os.SystemProperties");
        getMethod = findGetMethod(systemPropertyClass);
    }

    /**
     * Tries Class.forName first, then the system class loader; logs each failure and returns null
     * when both fail.
     */
    private Class loadClassByName(String className) {
        Class loadedClass = null;
        try {
            loadedClass = Class.forName(className);
        } catch (ClassNotFoundException e) {
            LetoTrace.e(TAG, e.getMessage());
            try {
                ClassLoader classLoader = ClassLoader.getSystemClassLoader();
                loadedClass = classLoader.loadClass(className);
            } catch (ClassNotFoundException e2) {
                LetoTrace.e(TAG, e2.getMessage());
            }
        }
        return loadedClass;
    }

    /**
     * Returns null when the class is null or has no public get(String) method.
     */
    private Method findGetMethod(Class systemProperties) {
        Method getMethod = null;
        if (systemProperties != null) {
            try {
                getMethod = systemProperties.getMethod("get", String.class);
            } catch (Exception e) {
                LetoTrace.e(TAG, e.getMessage());
            }
        }
        return getMethod;
    }

    /**
     * A null name, missing method, null result or thrown exception all return the empty string; a
     * found value is trimmed, e.g. " 1 " becomes "1".
     */
    public final String getSystemProperty(String propName) {
        if (propName == null) {
            return "";
        }
        String property = null;
        try {
            // The receiver is null because SystemProperties.get is a static method.
            if (getMethod != null)
                property = (String) getMethod.invoke(null, propName);
            if (property != null) {
                return property.trim();
            }
        } catch (Exception ex) {
        }
        return "";
    }
}
