package com.ixvetec.util;

import android.content.Context;

/**
 * Holds the app's global context for code that runs without one of its own.
 */
public class ServicesManager {

    private static Context globalContext;

    /**
     * Null until setGlobalContext is called, for example by NetworkConfig.configure.
     */
    public static Context getGlobalContext() {
        return globalContext;
    }

    public static void setGlobalContext(Context context) {
        globalContext = context;
    }
}
