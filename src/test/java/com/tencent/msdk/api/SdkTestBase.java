/*
 * Starts SdkServer from its configuration once per test class, before any test runs, and stops it
 * after the last one. waitFor serves results that arrive from other threads.
 */
package com.tencent.msdk.api;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.BeforeClass;

import sdkserver.SdkServer;

/**
 * Starts the stand-in server before Robolectric creates MSDKApplication (whose start already
 * talks to it) and stops it after the class.
 */
public abstract class SdkTestBase {
    protected static SdkServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = SdkServer.startFromConfig();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** Runs the main looper until done holds: answers of the server come from other threads. */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Polls up to 200 times with a 25 ms sleep each, about 5 seconds, and runs the main looper
        // every time, because results posted to the main thread appear only when it is idled.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        // A last idle and check, so a condition that never becomes true fails the test instead of
        // returning quietly.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(done.getAsBoolean());
    }
}
