// Stand-in for the app's portal server, which can't be had here.
package com.solmelio.gansu;

import com.google.gson.Gson;
import com.sun.net.httpserver.*;

import java.io.IOException;
import java.net.*;
import java.nio.file.*;
import java.util.*;
import java.util.stream.Collectors;

import javax.net.ssl.SSLContext;

import static java.nio.charset.StandardCharsets.*;

public class PortalStub {
    static class Row extends HashMap<String, Object> {
    }

    static class Data extends HashMap<String, List<Row>> {
    }

    static Data data;
    static List<Row> boards = new ArrayList<>();
    static Map<String, byte[]> uploads = new HashMap<>();
    static int lastId;

    public static void start() throws Exception {
        try {
            HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
            server.setHttpsConfigurator(new HttpsConfigurator(SSLContext.getDefault()));
            data = new Gson().fromJson(Files.newBufferedReader(Paths.get("stubs/portal.json")), Data.class);
            server.createContext("/", PortalStub::handle);
            server.start();
        } catch (BindException alreadyRunning) {
        }
    }

    static void handle(HttpExchange x) throws IOException {
        String path = x.getRequestURI().getPath(), body = new String(x.getRequestBody().readAllBytes(), ISO_8859_1);
        String api = path.substring(path.lastIndexOf('/') + 1);
        Row q = new Row(), a = new Row();
        for (String pair : (x.getRequestURI().getRawQuery() + "&" + (body.startsWith("--") ? "" : body)).split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv.length == 2) q.put(kv[0], URLDecoder.decode(kv[1], "UTF-8"));
        }
        if (path.contains("deleteAppMessageBorad/")) {
            q.put("id", api);
            api = "deleteAppMessageBorad";
        }
        List<Row> channels = data.get("channels"), found;
        byte[] out = null;
        int code = 200;
        switch (x.getRequestMethod() + " " + api) {
            case "POST getChannelList":
            case "POST getChildChannelListByCode":
                a.put(api.endsWith("Code") ? "children" : "list", filter(channels, "parent", q.getOrDefault("code", "")));
                break;
            case "POST getChannelById":
            case "POST subscribe":
                a = first(channels, "id", q.get("channelId"));
                break;
            case "GET getSiteInfo":
            case "POST getClienttplData":
                a = first(data.get(api), "siteId", q.get("siteId"));
                break;
            case "GET openApp":
                if (!q.containsKey("deviceId")) a = null;
                break;
            case "POST list":
            case "POST query":
                found = filter(data.get("details"), "userId", q.get("userId"));
                a.put("list", found);
                a.put("total", found.stream().mapToDouble(detail -> (Double) detail.get("score")).sum());
                break;
            case "POST display":
            case "GET getAppMessageBoradLeaderList":
            case "GET getAppMessageBoradDeptList":
            case "GET getAppMessageBoardType":
            case "POST getAppMessageBoradDomain":
                a.put("list", data.get(api));
                break;
            case "GET getAppMessageBoradList":
            case "POST getAppMessageBoradSearchList":
            case "GET appMessageBoradStatistics":
                found = boards.stream().filter(board -> (board.get("title") + "" + board.get("content")).contains((String) q.getOrDefault("keyword", ""))).collect(Collectors.toList());
                a.put("list", found);
                a.put("total", found.size());
                break;
            case "POST addAppMessageBorad":
                q.put("id", "" + ++lastId);
                a.putAll(q);
                boards.add(a);
                break;
            case "POST editAppMessageBorad":
            case "GET getAppMessageBoradContent":
                a = first(boards, "id", q.get("id"));
                if (a != null && api.startsWith("edit")) a.putAll(q);
                break;
            case "POST deleteAppMessageBorad":
                if (!boards.remove(first(boards, "id", q.get("id")))) a = null;
                break;
            case "POST upload":
                int start = body.indexOf("\r\n\r\n", body.indexOf("name=\"file\"")) + 4;
                String name = "/upload/" + ++lastId;
                uploads.put(name, body.substring(start, body.lastIndexOf("\r\n--")).getBytes(ISO_8859_1));
                a.put("url", "https://" + x.getRequestHeaders().getFirst("Host") + name);
                break;
            default:
                a = null;
                out = uploads.get(path);
                Path file = Paths.get("stubs/portal" + path);
                if (out == null && Files.isRegularFile(file)) out = Files.readAllBytes(file);
                code = path.contains("api/") || !x.getRequestMethod().equals("GET") ? 405 : out == null ? 404 : 200;
        }
        if (code != 200 || out == null) {
            Row answer = a == null ? new Row() : (Row) a.clone();
            answer.put("_success", a != null);
            out = new Gson().toJson(answer).getBytes(UTF_8);
        }
        x.sendResponseHeaders(code, out.length);
        x.getResponseBody().write(out);
        x.close();
    }

    static List<Row> filter(List<Row> rows, String key, Object value) {
        return rows.stream().filter(row -> Objects.equals(row.get(key), value)).collect(Collectors.toList());
    }

    static Row first(List<Row> rows, String key, Object value) {
        return filter(rows, key, value).stream().findFirst().orElse(null);
    }
}
