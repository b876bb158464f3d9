/*
 * Selects how HttpRequest.send builds a request; DOWNLOAD goes out as a plain GET.
 */
package com.solmelio.gansu.common.network.http.param;

public enum HttpMethod {
    GET, POST, POSTFILE, DOWNLOAD
}
