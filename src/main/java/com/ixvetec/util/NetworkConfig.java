package com.ixvetec.util;

import android.content.Context;

import com.ixvetec.error.ErrorMessageMapper;

/**
 * Sets up what the app's networking needs: the global context and the error messages.
 */
public class NetworkConfig {

    /**
     * Must run before anything reads the global context or asks ErrorMessageMapper for a message.
     */
    public static void configure(Context context) {
        ServicesManager.setGlobalContext(context);
        ErrorMessageMapper.init(context);
    }
}
