package com.evranix.masterPackage.application;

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
import java.util.concurrent.Executor;

public final class MartExpressApiServiceProvider extends rd.i_2 implements qd.l_2 {
    public static final MartExpressApiServiceProvider INSTANCE = new MartExpressApiServiceProvider();

    public MartExpressApiServiceProvider() {
        super(1);
    }

    @Override
    public Object e(Object receiver) {
        kg.y_2.a_2 builder = new kg.y_2.a_2();
        RequestInterceptor requestInterceptor = new RequestInterceptor();
        // The interceptor is registered on the builder before the client is constructed from it.
        builder.c.add(requestInterceptor);
        kg.y_2 httpClient = new kg.y_2(builder);
        ih.u_2 platform = ih.u_2.c;
        ArrayList converterFactories = new ArrayList<>();
        ArrayList callAdapterFactories = new ArrayList<>();
        kg.u_2.a_2 builder2 = new kg.u_2.a_2();
        builder2.d(null, "https://api.example/api/");
        kg.u_2 baseUrl = builder2.a();
        List<String> list = baseUrl.g;
        // The last path segment must be empty, meaning the URL ends in a slash: a base ending in
        // api/ passes, one ending in api falls through to the error below.
        if ("".equals(list.get(list.size() - 1))) {
            callAdapterFactories.add(new yb.c_2(null));
            hb.h_2 jsonMapper = new hb.h_2();
            converterFactories.add(new jh.a_2(jsonMapper));
            Executor callbackExecutor = platform.a();
            ArrayList allCallAdapterFactories = new ArrayList<>(callAdapterFactories);
            ih.g_2 defaultCallAdapterFactory = new ih.g_2(callbackExecutor);
            // The custom adapter comes first, then the platform defaults: two when platform.a is
            // set, otherwise one.
            allCallAdapterFactories.addAll(platform.a ? Arrays.asList(new ih.c_2.a_2[]{ih.e_2.a, defaultCallAdapterFactory}) : Collections.singletonList(defaultCallAdapterFactory));
            // The capacity is exact: one built-in converter, the custom ones, plus one when
            // platform.a is set, for example 1 + 1 + 1 = 3.
            ArrayList allConverterFactories = new ArrayList<>(converterFactories.size() + 1 + (platform.a ? 1 : 0));
            allConverterFactories.add(new ih.a_2());
            allConverterFactories.addAll(converterFactories);
            allConverterFactories.addAll(platform.a ? Collections.singletonList(ih.q_2.a) : Collections.emptyList());
            ih.a0_2 retrofit = new ih.a0_2(httpClient, baseUrl, Collections.unmodifiableList(allConverterFactories), Collections.unmodifiableList(allCallAdapterFactories), callbackExecutor, false);
            // Proxy.newProxyInstance accepts only interfaces, so a class here is rejected early
            // with a clearer message.
            if (!MartExpressApiService.class.isInterface()) {
                throw new IllegalArgumentException("API declarations must be interfaces.");
            }
            // the service interface and all of its super-interfaces must not be generic
            ArrayDeque deque = new ArrayDeque<>(1);
            deque.add(MartExpressApiService.class);
            // This is a breadth-first walk over the super-interfaces. When the generic type is
            // inherited, the message also names the service.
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
            if (retrofit.g) {
                ih.u_2 currentPlatform = ih.u_2.c;
                for (Method method : MartExpressApiService.class.getDeclaredMethods()) {
                    // Only when retrofit.g is set, each non-static declared method goes to
                    // retrofit.b here; default methods are skipped when platform.a is set.
                    if (!(currentPlatform.a && method.isDefault()) && !Modifier.isStatic(method.getModifiers())) {
                        retrofit.b(method);
                    }
                }
            }
            // Calls on the returned proxy are routed to ih.z_2.
            Object service = Proxy.newProxyInstance(MartExpressApiService.class.getClassLoader(), new Class[]{MartExpressApiService.class}, new ih.z_2(retrofit, MartExpressApiService.class));
            return (MartExpressApiService) service;
        }
        throw new IllegalArgumentException("baseUrl must end in /: " + baseUrl);
    }
}
