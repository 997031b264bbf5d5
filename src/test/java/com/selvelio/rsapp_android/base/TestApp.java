package com.selvelio.rsapp_android.base;

import com.bumptech.glide.Glide;

import org.robolectric.TestLifecycleApplication;

import java.lang.reflect.Method;

import stubserver.StubServer;

/**
 * The app as Robolectric runs it in tests (it takes "Test" + the manifest's application class). The stand-in
 * backend is started before the app reads its base URL, so every setting derived from it (the e-card SDK's too)
 * points at the in-process stand-in whatever test runs first; and each test starts with a Glide bound to its own
 * application, not the one an earlier test left behind.
 */
public class TestApp extends App implements TestLifecycleApplication {

    @Override
    public void onCreate() {
        StubServer.startForTests();
        super.onCreate();
    }

    @Override
    public void beforeTest(Method method) {
        Glide.tearDown();
    }

    @Override
    public void prepareTest(Object test) {
    }

    @Override
    public void afterTest(Method method) {
    }
}
