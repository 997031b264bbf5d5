package com.selvelio.rsapp_android.base;

import com.bumptech.glide.Glide;

import org.robolectric.TestLifecycleApplication;

import java.lang.reflect.Method;

/**
 * The app as Robolectric runs it in tests (it takes "Test" + the manifest's application class): each test starts
 * with a Glide bound to its own application, not the one an earlier test left behind.
 */
public class TestApp extends App implements TestLifecycleApplication {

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
