/*
 * Holds the Android context for data-access subclasses and installs the given HttpConfig as
 * HttpRequest's shared static config.
 */
package com.solmelio.gansu.common.network.dao;

import android.content.Context;

import com.solmelio.gansu.common.network.http.HttpConfig;
import com.solmelio.gansu.common.network.http.HttpRequest;

public class BaseDao {
    protected Context context;

    public BaseDao(Context context, HttpConfig config) {
        this.context = context;
        // The field is static, so the root of the most recently built DAO applies to every
        // HttpRequest constructed afterwards.
        HttpRequest.config = config;
    }
}
