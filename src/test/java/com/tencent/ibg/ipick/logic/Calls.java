package com.tencent.ibg.ipick.logic;

import com.tencent.ibg.ipick.StandIn;
import com.tencent.ibg.ipick.logic.account.manager.LoginListener;

import java.lang.reflect.Array;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Test support: a listener of any callback interface that records the arguments of each call by method name. */
final class Calls implements InvocationHandler {

    final Map<String, Object[]> seen = new ConcurrentHashMap<>();
    // the app's operations hold their delegates weakly: the listeners live as long as this recorder
    private final List<Object> listeners = new ArrayList<>();

    <T> T of(Class<T> type) {
        T listener = type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, this));
        listeners.add(listener);
        return listener;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) {
        switch (method.getName()) {
            case "equals":
                return proxy == args[0];
            case "hashCode":
                return System.identityHashCode(proxy);
            case "toString":
                return "Calls" + seen.keySet();
            default:
                seen.put(method.getName(), args == null ? new Object[0] : args);
        }
        Class<?> type = method.getReturnType();
        return type.isPrimitive() && type != void.class ? Array.get(Array.newInstance(type, 1), 0) : null;
    }

    /** Runs the main looper until the named method has been called; returns its arguments. */
    Object[] await(String name) throws InterruptedException {
        try {
            StandIn.until(() -> seen.containsKey(name));
        } catch (AssertionError e) {
            throw new AssertionError("no " + name + ", got " + seen.keySet());
        }
        return seen.get(name);
    }

    /** Logs in through the account manager with a WeChat code; returns the user id. */
    static String login(String code) throws Exception {
        StandIn.server();
        Calls calls = new Calls();
        LogicManagerProvider.getAccountLogicManager().loginWithWechat(code, calls.of(LoginListener.class));
        calls.await("onWechatLoggedIn");
        return LogicManagerProvider.getAccountLogicManager().getUserId();
    }
}
