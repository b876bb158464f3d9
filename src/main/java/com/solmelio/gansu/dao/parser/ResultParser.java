/*
 * Turns version-check and splash-ad JSON text into response objects, forcing _success to true
 * whenever the text is a valid JSON object.
 */
package com.solmelio.gansu.dao.parser;

import com.google.gson.Gson;
import com.solmelio.gansu.common.utils.LogUtils;
import com.solmelio.gansu.dao.model.response.main.SplashADResult;
import com.solmelio.gansu.dao.model.response.main.VersionUpdateResult;

import org.json.JSONObject;

public class ResultParser {

    public static VersionUpdateResult parseVersionUpdate(String text) {
        return parse(text, VersionUpdateResult.class);
    }

    public static SplashADResult parseSplashAd(String text) {
        return parse(text, SplashADResult.class);
    }

    /**
     * org.json parses the text and sets _success before Gson maps the result, so any value the
     * server sent for _success is overwritten. Text that isn't a JSON object, or that Gson can't
     * map onto cls, is logged instead, and the caller gets an object parsed from "{}" with default
     * fields and _success false.
     */
    private static <T> T parse(String text, Class<T> cls) {
        try {
            return new Gson().fromJson(new JSONObject(text).put("_success", true).toString(), cls);
        } catch (Exception e) {
            LogUtils.log("ResultParser " + e);
            return new Gson().fromJson("{}", cls);
        }
    }
}
