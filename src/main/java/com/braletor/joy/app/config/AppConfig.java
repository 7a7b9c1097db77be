package com.braletor.joy.app.config;

import com.braletor.joy.app.di.AppModule;

/**
 * Build-wide switches read outside the DI graph. The debug flag is the one AppModule holds.
 */
public final class AppConfig {

    public static final boolean isDebugMode = AppModule.isDebugMode;

    private AppConfig() {
    }
}
