package com.brirono.rzys.manager;

import com.google.gson.Gson;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import org.json.JSONObject;

/**
 * Each getter creates its object on the first call and returns that same object afterwards.
 */
public class SingletonManager {
    private SingletonManager() {}
    private static SingletonManager singleInstance;

    public static SingletonManager getSingleInstance() {
        // Double-checked locking
        if (singleInstance == null) {
            // Only create instance of Singleton if null
            // In multiple thread will all block on this synchronized block
            synchronized (SingletonManager.class) {
                // Check again if instance is not null
                if (singleInstance == null) {
                    singleInstance = new SingletonManager();
                }
            }
        }
        return singleInstance;
    }

    /**
     * OKHttpClient单例
     */

    private static OkHttpClient okHttpClient;

    /**
     * One shared client with a 10 s connect timeout and a 20 s read timeout. All callers share its
     * connection pool.
     */
    public static OkHttpClient getOkHttpClient() {
        // Singletons
        if (okHttpClient == null) {
            okHttpClient = new OkHttpClient.Builder()
                    .connectTimeout(10, TimeUnit.SECONDS)
                    .readTimeout(20,TimeUnit.SECONDS).build();
        }
        return okHttpClient;
    }

    /**
     * JSONObject单例
     */
    private static JSONObject jsonObject;

    /**
     * Every caller gets the same JSONObject, so keys put by one caller remain for the next.
     */
    public static JSONObject getJSONObject() {
        // Singletons
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        return jsonObject;
    }

    /**
     * Gson单例
     */
    private static Gson gson;

    public static Gson getGson() {
        // Singletons
        if (gson == null) {
            gson = new Gson();
        }
        return gson;
    }

}
