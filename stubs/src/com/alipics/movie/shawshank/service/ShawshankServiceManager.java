// Stand-in for the "Shawshank" gateway library (its service registry); not the library itself.
package com.alipics.movie.shawshank.service;

import java.util.HashMap;
import java.util.Map;

/**
 * Hands out the app's service implementations: one shared instance per implementation class,
 * made by name on first use.
 */
public class ShawshankServiceManager {

    private static final Map<String, Object> SERVICES = new HashMap<>();

    /**
     * Returns the shared instance of implName (a class with a no-argument constructor), which the
     * caller casts to interfaceName.
     */
    public static synchronized Object getSafeShawshankService(String interfaceName, String implName) {
        Object service = SERVICES.get(implName);
        if (service == null) {
            try {
                service = Class.forName(implName).newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("cannot create " + implName + " for " + interfaceName, e);
            }
            SERVICES.put(implName, service);
        }
        return service;
    }
}
