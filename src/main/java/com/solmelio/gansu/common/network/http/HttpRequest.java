/*
 * Wraps one base URL and sends synchronous OkHttp calls through a single shared client, turning
 * replies into Gson objects, raw text or a file on disk. All three public entry points go through
 * send, which builds the query string or the form or multipart body from the method and throws on
 * any non-2xx status. Each entry point catches every exception, logs it and returns a fallback
 * instead of throwing. The static config must be set, by BaseDao, before a relative URL is passed
 * to the constructor.
 */
package com.solmelio.gansu.common.network.http;

import android.content.Context;

import com.google.gson.Gson;
import com.solmelio.gansu.common.network.http.param.HttpMethod;
import com.solmelio.gansu.common.network.http.param.RequestParam;
import com.solmelio.gansu.common.network.progress.ProgressTracker;
import com.solmelio.gansu.common.network.progress.ProgressTracker.Callbacks.ProgressListener;
import com.solmelio.gansu.common.utils.LogUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Map;

import okhttp3.*;

public class HttpRequest {
    /**
     * Read only in the constructor, so changing it later doesn't alter the URL of instances that
     * already exist.
     */
    public static HttpConfig config;
    /**
     * One client for every instance, so all requests share its connection pool.
     */
    private static final OkHttpClient client = new OkHttpClient();
    private final String url;

    public HttpRequest(String url, Context context) {
        this.url = url.startsWith("http") ? url : config.root + url;
    }

    public RequestParam createParam(String name, Object value) {
        return new RequestParam(name, value);
    }

    /**
     * Sends to the base URL itself, with an empty path, and maps the body to cls. On an HTTP
     * error, a network or parse failure, or a null result from an empty body, it returns an object
     * parsed from "{}" instead. Callers therefore always get a non-null instance with default
     * fields, and for CommonResponse types _success is false.
     */
    public <T> T request(Class<T> cls, HttpMethod method, Map<String, String> map, RequestParam... params) {
        Gson gson = new Gson();
        try (Response response = send("", method, map, params)) {
            T result = gson.fromJson(response.body().string(), cls);
            if (result != null) return result;
        } catch (Exception e) {
            LogUtils.log(url + " " + e);
        }
        return gson.fromJson("{}", cls);
    }

    /**
     * Returns the body of url plus path as text, or null after logging any failure.
     */
    public String requestText(String path, HttpMethod method) {
        try (Response response = send(path, method, null)) {
            return response.body().string();
        } catch (Exception e) {
            LogUtils.log(url + " " + e);
            return null;
        }
    }

    /**
     * Writes url plus path into the File in params[0] and reports progress to the listener in
     * params[1], which may be null. Returns 0 on success and 1 on failure, deleting the file.
     * params[0] is read outside the try, so an empty params throws, while a missing params[1] is
     * caught and returned as 1.
     */
    public int execute(String path, HttpMethod method, RequestParam... params) {
        File file = (File) params[0].value;
        // send runs first in the resource list, so the file is opened and truncated only after a
        // 2xx reply; resources close in reverse order.
        try (Response response = send(path, method, null); FileOutputStream out = new FileOutputStream(file)) {
            // contentLength is -1 when the server sends no length, and that -1 is passed on as the
            // total.
            ProgressTracker.copy(response.body().byteStream(), out, response.body().contentLength(), (ProgressListener) params[1].value);
            return 0;
        } catch (Exception e) {
            LogUtils.log(url + " " + e);
            file.delete();
            return 1;
        }
    }

    /**
     * path is appended to url unchanged; HttpUrl.get throws IllegalArgumentException if the result
     * is not a valid http or https URL.
     */
    private Response send(String path, HttpMethod method, Map<String, String> map, RequestParam... params) throws IOException {
        HttpUrl.Builder httpUrl = HttpUrl.get(url + path).newBuilder();
        Request.Builder builder = new Request.Builder();
        // POST sends map as a URL-encoded form, so map must not be null here.
        if (method == HttpMethod.POST) {
            FormBody.Builder form = new FormBody.Builder();
            map.forEach(form::add);
            builder.post(form.build());
        } else if (method == HttpMethod.POSTFILE) {
            MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
            map.forEach(multipart::addFormDataPart);
            for (RequestParam param : params) {
                File file = (File) param.value;
                multipart.addFormDataPart(param.name, file.getName(), RequestBody.create(file, null));
            }
            builder.post(multipart.build());
        } else if (map != null) {
            map.forEach(httpUrl::addQueryParameter);
        }
        Response response = client.newCall(builder.url(httpUrl.build()).build()).execute();
        // Only 2xx replies are returned. Others are closed here to free the connection, then
        // reported as an IOException carrying the status, e.g. "HTTP 404".
        if (response.isSuccessful()) return response;
        response.close();
        throw new IOException("HTTP " + response.code());
    }
}
