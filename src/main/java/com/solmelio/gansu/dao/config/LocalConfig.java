/*
 * Loads the classpath resource /local.properties into one shared static Properties, which
 * CommonParams copies into every parameter set.
 */
package com.solmelio.gansu.dao.config;

import com.solmelio.gansu.common.utils.LogUtils;

import java.io.InputStream;
import java.util.Properties;

public class LocalConfig {
    public static final Properties settings = new Properties();

    public static void prepare() {
        // An empty settings object counts as not yet loaded. A missing resource makes load throw;
        // the error is logged, and the next call tries again, as it also does after an empty file.
        if (!settings.isEmpty()) return;
        try (InputStream in = LocalConfig.class.getResourceAsStream("/local.properties")) {
            settings.load(in);
        } catch (Exception e) {
            LogUtils.log("LocalConfig " + e);
        }
    }
}
