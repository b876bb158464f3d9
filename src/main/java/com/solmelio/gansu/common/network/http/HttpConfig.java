/*
 * Holds the root URL that HttpRequest puts in front of any URL not starting with "http".
 */
package com.solmelio.gansu.common.network.http;

public class HttpConfig {
    public final String root;

    public HttpConfig(String root) {
        this.root = root;
    }
}
