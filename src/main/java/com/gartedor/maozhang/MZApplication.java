/*
 * Keeps the one Application instance reachable through a static getter. At start-up it copies the
 * saved user id into currentUserId and starts location updates. It also hands out the two server
 * addresses, which are read from string resources.
 */
package com.gartedor.maozhang;

import android.app.Application;

import com.gartedor.maozhang.config.UserPrefs;
import com.gartedor.maozhang.utils.LocationNavigator;

public class MZApplication extends Application {
    private static MZApplication instance;

    /**
     * The logged-in user's id, kept from the saved login.
     */
    public static String currentUserId = "";

    public static MZApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before location starts, so code run by startLocation can already call
        // getInstance().
        instance = this;
        // Read once at start-up, so currentUserId keeps this value until something assigns it
        // again.
        currentUserId = UserPrefs.userId.get();
        LocationNavigator.getInstance().startLocation();
    }

    /**
     * The backend's address: a setting (res/values/config.xml).
     */
    public String getApiBaseUrl() {
        return getString(R.string.api_base_url);
    }

    /**
     * The address of the web pages the app opens.
     */
    public String getBaseUrl() {
        return getString(R.string.page_base_url);
    }
}
