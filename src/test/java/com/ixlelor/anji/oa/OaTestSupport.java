package com.ixlelor.anji.oa;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.util.function.BooleanSupplier;

import officeserver.OfficeServer;

/**
 * The one test helper: the office server stand-in on the port the app's settings name, and a wait
 * that runs the main looper while the app's HTTP answers arrive.
 */
public class OaTestSupport {
    private static OfficeServer server;

    public static synchronized OfficeServer server() throws IOException {
        if (server == null) server = new OfficeServer(new File("stubs/server"), OfficeServer.PORT).start();
        return server;
    }

    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("condition not met in time");
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
