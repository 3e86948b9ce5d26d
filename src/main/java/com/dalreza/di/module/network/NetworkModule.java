/*
 * Provides the HTTP pieces Retrofit needs: a logging interceptor, the RxJava2 call adapter, a Gson
 * converter, and an OkHttpClient built by MainOkHttpClient around that interceptor. None of them
 * is scoped.
 */
package com.dalreza.di.module.network;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.dalreza.network.MainOkHttpClient;

import dagger.Provides;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

@dagger.Module
public class NetworkModule {

    @Provides
    public HttpLoggingInterceptor loggingInterceptor() {

        // Level NONE logs nothing. The filtering logger below has effect only if this level is
        // raised.
        HttpLoggingInterceptor.Level logLevel = HttpLoggingInterceptor.Level.NONE;
        return new HttpLoggingInterceptor(message -> {
            // skip lines containing undecodable characters
            if (!message.contains("\ufffd")) {
                HttpLoggingInterceptor.Logger.DEFAULT.log(message);
            }
        }).setLevel(logLevel);
    }

    @Provides
    public RxJava2CallAdapterFactory rxJavaCallAdapterFactory() {
        return RxJava2CallAdapterFactory.create();
    }

    @Provides
    public GsonConverterFactory gsonConverterFactory() {
        // Gson reads and writes only fields marked with @Expose. Unmarked model fields keep their
        // defaults after parsing and are left out of request bodies.
        Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
        return GsonConverterFactory.create(gson);
    }

    @Provides
    public OkHttpClient okHttpClient(HttpLoggingInterceptor httpLoggingInterceptor) {
        return new MainOkHttpClient(httpLoggingInterceptor).getOkHttpClient();
    }

}
