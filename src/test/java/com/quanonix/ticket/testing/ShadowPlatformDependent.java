package com.quanonix.ticket.testing;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * RxJava 1.x finds out whether it runs on Android by loading android.os.Build through the system
 * class loader, which under Robolectric holds the plain android-all jar, whose Build cannot
 * initialise there. The host is Android (SDK 35): say so. Registered in robolectric.properties.
 */
@Implements(className = "rx.internal.util.PlatformDependent")
public class ShadowPlatformDependent {

    @Implementation
    protected static int resolveAndroidApiVersion() {
        return 35;
    }
}
