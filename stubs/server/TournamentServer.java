// Stand-in for the tournament's scoring server that WebSyncService talks to (the real one cannot be had):
// serves the scorecards of /server/scorecards.json by app-link code, stores the throws uploaded per hole
// and registers scorekeepers, all in memory.
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class TournamentServer {
    private final Gson gson = new Gson();
    private final Map<String, JsonObject> scorecards = new HashMap<>();
    private final Map<String, JsonObject> holes = new HashMap<>();
    private final Map<String, JsonObject> scorekeepers = new LinkedHashMap<>();
    private final JsonElement proTourYouTubeId;
    private final HttpServer http;

    private TournamentServer(int port) throws IOException {
        JsonObject data;
        try (Reader in = new InputStreamReader(TournamentServer.class.getResourceAsStream("/server/scorecards.json"), StandardCharsets.UTF_8)) {
            data = gson.fromJson(in, JsonObject.class);
        }
        proTourYouTubeId = data.get("proTourYouTubeId");
        for (Map.Entry<String, JsonElement> card : data.getAsJsonObject("scorecards").entrySet()) {
            JsonObject scorecard = card.getValue().getAsJsonObject();
            JsonArray layoutHoles = scorecard.getAsJsonObject("courseLayout").getAsJsonArray("holes");
            for (JsonElement e : scorecard.getAsJsonArray("entries")) {
                JsonObject entry = e.getAsJsonObject();
                if (!entry.has("holes")) {
                    JsonArray entryHoles = new JsonArray();
                    for (JsonElement layoutHole : layoutHoles) {
                        JsonObject hole = new JsonObject();
                        hole.addProperty("objectId", entry.get("objectId").getAsString() + "-" + layoutHole.getAsJsonObject().get("name").getAsString());
                        hole.addProperty("dbSyncStatus", 0);
                        hole.add("layoutHole", layoutHole.deepCopy());
                        hole.add("holeThrows", new JsonArray());
                        entryHoles.add(hole);
                    }
                    entry.add("holes", entryHoles);
                }
                for (JsonElement hole : entry.getAsJsonArray("holes")) {
                    holes.put(hole.getAsJsonObject().get("objectId").getAsString(), hole.getAsJsonObject());
                }
            }
            scorecards.put(card.getKey(), scorecard);
        }
        http = HttpServer.create(new InetSocketAddress(port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    public static TournamentServer start(int port) throws IOException {
        return new TournamentServer(port);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    public synchronized JsonArray holeThrows(String holeObjectId) {
        JsonObject hole = holes.get(holeObjectId);
        return hole == null ? null : hole.getAsJsonArray("holeThrows").deepCopy();
    }

    public synchronized Map<String, JsonObject> scorekeepers() {
        return new LinkedHashMap<>(scorekeepers);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String[] path = exchange.getRequestURI().getPath().substring(1).split("/");
        String method = exchange.getRequestMethod();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        int status = 200;
        JsonObject answer = new JsonObject();
        try {
            if (method.equals("GET") && path.length == 2 && path[0].equals("scorecards") && scorecards.containsKey(path[1])) {
                answer.add("scorecard", scorecards.get(path[1]));
                answer.add("proTourYouTubeId", proTourYouTubeId);
            } else if (method.equals("PUT") && path.length == 2 && path[0].equals("holes") && holes.containsKey(path[1])) {
                JsonArray holeThrows = gson.fromJson(body, JsonObject.class).getAsJsonArray("holeThrows");
                if (holeThrows == null) throw new JsonParseException("no holeThrows");
                holes.get(path[1]).add("holeThrows", holeThrows);
                answer.addProperty("objectId", path[1]);
                answer.add("holeThrows", holeThrows);
            } else if (method.equals("POST") && path.length == 1 && path[0].equals("scorekeepers")) {
                JsonObject scorekeeper = gson.fromJson(body, JsonObject.class);
                if (isBlank(scorekeeper, "name") || isBlank(scorekeeper, "email")) throw new JsonParseException("name and email needed");
                String id = UUID.randomUUID().toString();
                scorekeepers.put(id, scorekeeper);
                answer.addProperty("result", id);
            } else {
                status = 404;
                answer.addProperty("error", "not found");
            }
        } catch (RuntimeException e) {
            status = 400;
            answer = new JsonObject();
            answer.addProperty("error", String.valueOf(e.getMessage()));
        }
        byte[] bytes = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }

    private static boolean isBlank(JsonObject object, String field) {
        return object.get(field) == null || !object.get(field).isJsonPrimitive() || object.get(field).getAsString().trim().isEmpty();
    }

    public static void main(String[] args) throws IOException {
        TournamentServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Tournament server on port " + server.port());
    }
}
