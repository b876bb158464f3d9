/*
 * Base of all request parameter sets. Each instance starts with its own copy of every
 * local.properties entry, and subclass constructors then add keys, overwriting any setting of the
 * same name, because they run after this one.
 */
package com.solmelio.gansu.dao.model.params.subscribe;

import com.solmelio.gansu.dao.config.LocalConfig;

import java.util.HashMap;
import java.util.Map;

public class CommonParams {
    /**
     * getMap returns this live map rather than a copy, so callers can add keys after construction.
     */
    protected final Map<String, String> map = new HashMap<>();

    public CommonParams() {
        // Must come before the copy, since settings stays empty until prepare loads it.
        LocalConfig.prepare();
        for (String name : LocalConfig.settings.stringPropertyNames()) map.put(name, LocalConfig.settings.getProperty(name));
    }

    public Map<String, String> getMap() {
        return map;
    }
}
