/*
 * Builds the MartExpressApiService through Retrofit: an OkHttp client with a RequestInterceptor, a
 * configurable base URL, a coroutine call adapter, a Gson converter and main-thread callbacks.
 * invoke ignores its receiver and makes a new client and Retrofit on each call. A base URL without
 * a trailing slash, or a service type that is not an interface or that carries type parameters,
 * ends in IllegalArgumentException.
 */
package com.evranix.masterPackage.application;

import android.os.Handler;
import android.os.Looper;

import api.MartExpressApiService;
import api.RequestInterceptor;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import com.google.gson.Gson;
import com.jakewharton.retrofit2.adapter.kotlin.coroutines.CoroutineCallAdapterFactory;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class MartExpressApiServiceProvider extends Lambda implements Function1 {
    public static final MartExpressApiServiceProvider INSTANCE = new MartExpressApiServiceProvider();

    public MartExpressApiServiceProvider() {
        super(1);
    }

    @Override
    public Object invoke(Object receiver) {
        // Every request made through this client passes through RequestInterceptor before reaching
        // the network.
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        RequestInterceptor requestInterceptor = new RequestInterceptor();
        builder.addInterceptor(requestInterceptor);
        OkHttpClient httpClient = builder.build();
        ArrayList converterFactories = new ArrayList<>();
        ArrayList callAdapterFactories = new ArrayList<>();
        // The base is a setting (system property api.base.url); the address below is its default.
        HttpUrl baseUrl = HttpUrl.get(System.getProperty("api.base.url", "https://api.example/api/"));
        List<String> list = baseUrl.pathSegments();
        // Trailing-slash rule: a base path /api/ has segments [api, ""], so the last one is empty
        // and setup continues; /api gives [api] and falls through to the throw at the end.
        if ("".equals(list.get(list.size() - 1))) {
            callAdapterFactories.add(CoroutineCallAdapterFactory.create());
            Gson jsonMapper = new Gson();
            converterFactories.add(GsonConverterFactory.create(jsonMapper));
            ArrayList allCallAdapterFactories = new ArrayList<>(callAdapterFactories);
            Retrofit.Builder retrofitBuilder = new Retrofit.Builder().client(httpClient).baseUrl(baseUrl);
            retrofitBuilder.callAdapterFactories().addAll(allCallAdapterFactories);
            retrofitBuilder.converterFactories().addAll(converterFactories);
            // Callbacks are delivered on the main thread, as Retrofit does on Android; its platform
            // check looks for the Dalvik VM and would use the network threads elsewhere.
            Handler mainHandler = new Handler(Looper.getMainLooper());
            retrofitBuilder.callbackExecutor(mainHandler::post);
            Retrofit retrofit = retrofitBuilder.build();
            // Checked after the Retrofit instance is built but before create, so a non-interface
            // service fails with this message.
            if (!MartExpressApiService.class.isInterface()) {
                throw new IllegalArgumentException("API declarations must be interfaces.");
            }
            // the service interface and all of its super-interfaces must not be generic
            ArrayDeque deque = new ArrayDeque<>(1);
            deque.add(MartExpressApiService.class);
            // Breadth-first walk over the service and the interfaces it extends; the first one
            // with type parameters aborts, and the message adds the service name when the culprit
            // is a super-interface.
            while (!deque.isEmpty()) {
                Class candidate = (Class) deque.removeFirst();
                if (candidate.getTypeParameters().length != 0) {
                    StringBuilder message = new StringBuilder("Type parameters are unsupported on ");
                    message.append(candidate.getName());
                    if (candidate != MartExpressApiService.class) {
                        message.append(" which is an interface of ");
                        message.append(MartExpressApiService.class.getName());
                    }
                    throw new IllegalArgumentException(message.toString());
                }
                Collections.addAll(deque, candidate.getInterfaces());
            }
            // Retrofit returns a proxy implementing the interface, so each method call becomes an
            // HTTP request through the client built above.
            return retrofit.create(MartExpressApiService.class);
        }
        throw new IllegalArgumentException("baseUrl must end in /: " + baseUrl);
    }
}
