package com.core.api;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Holds the one {@link ApiService} of the app. The application calls {@link #init(String)} with
 * the backend's base URL (a setting, never a fixed address); the service is built on first use.
 */
public class ApiClient {
    private static String baseUrl;
    private static ApiService apiService;

    private ApiClient() {
    }

    /**
     * Sets the backend's base URL, e.g. "http://host:port/". A changed URL drops the service built
     * for the old one.
     */
    public static synchronized void init(String baseUrl) {
        if (baseUrl == null || !baseUrl.equals(ApiClient.baseUrl)) {
            apiService = null;
        }
        ApiClient.baseUrl = baseUrl;
    }

    /**
     * @throws IllegalStateException if {@link #init(String)} has not been called
     */
    public static synchronized ApiService getApiService() {
        if (apiService == null) {
            if (baseUrl == null) {
                throw new IllegalStateException("ApiClient.init(baseUrl) has not been called");
            }
            apiService = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
                    .create(ApiService.class);
        }
        return apiService;
    }
}
