/*
 * Stand-in for the app's server (the real one can't be had): a small HTTP server on 127.0.0.1
 * that loads its records from a data file (stubs/server/data.json) and computes every answer from
 * those records and the request. Routes are the paths the app posts to. Organisations carry an
 * expiry time: the statistics routes answer code 8 once a requested organisation's service has
 * expired.
 */
package com.welvolio.yzjypresident.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StubServer {
    /** One route: the request body in, the answer out. */
    public interface Route {
        JsonObject answer(JsonObject request);
    }

    private final Map<String, Route> routes = new HashMap<>();
    private final JsonObject data;
    private HttpServer http;

    public StubServer(JsonObject data) {
        this.data = data;
        routes.put("/AppSvr/Login/", this::login);
        routes.put("/AppSvr/BossOrganizations/", this::organizations);
        routes.put("/AppSvr/Password/", this::password);
        routes.put("/AppSvr/BossOrgConsultDetails/", r -> details(r, "consults"));
        routes.put("/AppSvr/BossOrgSignUpDetails/", r -> details(r, "signUps"));
        routes.put("/AppSvr/BossOrgStudents/", r -> details(r, "departures"));
        routes.put("/AppSvr/BossOrgReviews/", r -> details(r, "reviews"));
        routes.put("/AppSvr/BossOrgFeedbacks/", r -> details(r, "feedbacks"));
        StatsRoutes.register(this);
        MarketRoutes.register(this);
        StudentRoutes.register(this);
    }

    public static StubServer fromFile(String path) throws IOException {
        return new StubServer(JsonParser.parseString(new String(Files.readAllBytes(Paths.get(path)),
                StandardCharsets.UTF_8)).getAsJsonObject());
    }

    public void route(String path, Route route) {
        routes.put(path, route);
    }

    public JsonObject data() {
        return data;
    }

    /** Starts on 127.0.0.1 (port 0: any free port) and returns the base URL for yzjy.server. */
    public String start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.start();
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Route route = routes.get(path);
        JsonElement body = JsonParser.parseReader(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8));
        byte[] answer = route == null ? new byte[0]
                : new Gson().toJson(route.answer(body.isJsonObject() ? body.getAsJsonObject() : new JsonObject()))
                .getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        exchange.sendResponseHeaders(route == null ? 404 : 200, answer.length == 0 ? -1 : answer.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(answer);
        }
    }

    // ------------------------------------------------------------------ records

    public List<JsonObject> records(String name) {
        List<JsonObject> list = new ArrayList<>();
        if (data.has(name)) {
            for (JsonElement e : data.getAsJsonArray(name)) {
                list.add(e.getAsJsonObject());
            }
        }
        return list;
    }

    /** "yyyy-MM-dd HH:mm:ss" in the data file, as milliseconds. */
    public static long millis(String time) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time).getTime();
        } catch (ParseException e) {
            throw new IllegalArgumentException(time, e);
        }
    }

    public JsonObject account(String key, String value) {
        for (JsonObject account : records("accounts")) {
            if (account.get(key).getAsString().equals(value)) {
                return account;
            }
        }
        return null;
    }

    /** The organisation ids a request names: -2 is all of the user's organisations. */
    public List<Integer> orgIds(String userUuid, JsonElement orgId) {
        List<Integer> ids = new ArrayList<>();
        if (orgId.isJsonArray()) {
            for (JsonElement e : orgId.getAsJsonArray()) {
                ids.addAll(orgIds(userUuid, e));
            }
        } else if (orgId.getAsInt() == -2) {
            JsonObject account = account("userUuid", userUuid);
            if (account != null) {
                for (JsonElement e : account.getAsJsonArray("orgIds")) {
                    ids.add(e.getAsInt());
                }
            }
        } else {
            ids.add(orgId.getAsInt());
        }
        return ids;
    }

    /** Whether one of these organisations' service has expired (the expiry check). */
    public boolean expired(List<Integer> orgIds) {
        for (JsonObject org : records("organizations")) {
            if (orgIds.contains(org.get("id").getAsInt())
                    && millis(org.get("expireTime").getAsString()) < System.currentTimeMillis()) {
                return true;
            }
        }
        return false;
    }

    public static JsonObject code(int code) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", code);
        return answer;
    }

    // ------------------------------------------------------------------ routes

    private JsonObject login(JsonObject request) {
        JsonObject account = account("phone", request.get("userPhone").getAsString());
        if (account == null) {
            return code(24);
        }
        if (!account.get("password").getAsString().equals(request.get("password").getAsString())) {
            return code(2);
        }
        JsonObject answer = code(1);
        answer.add("userUuid", account.get("userUuid"));
        answer.add("uuid", account.get("uuid"));
        answer.add("IsActived", account.get("activated"));
        return answer;
    }

    private JsonObject organizations(JsonObject request) {
        List<Integer> ids = orgIds(request.get("userUuid").getAsString(), new JsonPrimitive(-2));
        JsonArray orgs = new JsonArray();
        for (JsonObject org : records("organizations")) {
            if (ids.contains(org.get("id").getAsInt())) {
                JsonObject item = new JsonObject();
                item.add("id", org.get("id"));
                item.add("name", org.get("name"));
                orgs.add(item);
            }
        }
        JsonObject answer = code(1);
        answer.add("organizations", orgs);
        return answer;
    }

    private JsonObject password(JsonObject request) {
        JsonObject account = account("phone", request.get("userPhone").getAsString());
        if (account == null) {
            return code(24);
        }
        account.add("password", request.get("newPassword"));
        return code(1);
    }

    /** A list of one organisation's records: name, phone or content, time (seconds). */
    private JsonObject details(JsonObject request, String name) {
        List<Integer> ids = orgIds(request.get("userUuid").getAsString(), request.get("orgId"));
        JsonArray details = new JsonArray();
        for (JsonObject record : records(name)) {
            if (ids.contains(record.get("orgId").getAsInt())) {
                JsonObject item = record.deepCopy();
                item.remove("orgId");
                item.addProperty("time", millis(record.get("time").getAsString()) / 1000);
                details.add(item);
            }
        }
        JsonObject answer = code(1);
        answer.add("details", details);
        return answer;
    }
}
