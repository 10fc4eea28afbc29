/*
 * Stand-in for the mediation hosts (TopOn, AppLovin MAX) as the Opera adapters meet them: the host
 * creates an adapter by the class name set on its dashboard, hands it the server extras (TopOn) or
 * the parameters (MAX) of a placement, loads and shows the ad, and listens to the adapter.
 * Every callback the adapter makes is recorded and printed.
 */
package com.opera.ads.stub;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.applovin.sdk.AppLovinSdk;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public final class MediationHost {
    public final Object adapter;
    /** The callbacks as "name[args]", in order. */
    public final List<String> callbacks = new CopyOnWriteArrayList<>();
    /** The arguments of the last call of each callback. */
    public final Map<String, Object[]> args = new HashMap<>();

    private MediationHost(Object adapter) {
        this.adapter = adapter;
    }

    /** TopOn: a no-argument constructor; the host's listeners go into the adapter's listener fields. */
    public static MediationHost topOn(String className) throws Exception {
        MediationHost host = new MediationHost(Class.forName(className).getDeclaredConstructor().newInstance());
        for (Class<?> c = host.adapter.getClass(); c != null; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (field.getType().isInterface() && field.getType().getName().startsWith("com.anythink.")) {
                    field.setAccessible(true);
                    field.set(host.adapter, host.listener(field.getType()));
                }
            }
        }
        return host;
    }

    /** AppLovin MAX: a constructor taking the AppLovin SDK. */
    public static MediationHost max(String className, Context context) throws Exception {
        return new MediationHost(Class.forName(className).getConstructor(AppLovinSdk.class).newInstance(AppLovinSdk.getInstance(context)));
    }

    /** TopOn: loads with the server extras app_id, slot_id and, for banners, size (null values are left out). */
    public void loadTopOn(Context context, String appId, String slotId, String size) throws Exception {
        Map<String, Object> serverExtra = new HashMap<>();
        serverExtra.put("app_id", appId);
        if (slotId != null) serverExtra.put("slot_id", slotId);
        if (size != null) serverExtra.put("size", size);
        adapter.getClass().getMethod("loadCustomNetworkAd", Context.class, Map.class, Map.class).invoke(adapter, context, serverExtra, new HashMap<>());
    }

    /** TopOn: shows a fullscreen ad (splash adapters take a container too, here none). */
    public void showTopOn(Activity activity) throws Exception {
        for (Method m : adapter.getClass().getMethods()) {
            if (m.getName().equals("show")) m.invoke(adapter, m.getParameterCount() == 1 ? new Object[]{activity} : new Object[]{activity, null});
        }
    }

    /** MAX: the parameters of a placement whose server parameters hold app_id. */
    public <T> T maxParameters(Class<T> type, String appId, String slotId) {
        Bundle server = new Bundle();
        server.putString("app_id", appId);
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (p, m, a) -> {
            switch (m.getName()) {
                case "getThirdPartyAdPlacementId": return slotId;
                case "getServerParameters": return server;
                case "getCustomParameters": return new Bundle();
                default: return null;
            }
        }));
    }

    /** A listener of the given type that records and prints every call. */
    public <T> T listener(Class<T> type) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (p, m, a) -> {
            if (m.getDeclaringClass() == Object.class) {
                return m.getName().equals("equals") ? p == a[0] : m.getName().equals("hashCode") ? System.identityHashCode(p) : type.getSimpleName();
            }
            String call = m.getName() + (a == null ? "" : Arrays.deepToString(a));
            args.put(m.getName(), a);
            callbacks.add(call);
            System.out.println("[" + adapter.getClass().getSimpleName() + "] " + call);
            return null;
        }));
    }
}
