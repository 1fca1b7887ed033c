package com.alnerix.sinomogo.app;

import android.app.Application;

public class SinoMoGoApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();

        try {
            // Loads libsinomogo.so at process start, before any activity or service runs.
            System.loadLibrary("sinomogo");
        } catch (Exception | UnsatisfiedLinkError e) {
            // Startup continues when the native library cannot be loaded
        }

    }
}
