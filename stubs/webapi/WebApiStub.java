/*
 * Stand-in for the app's web API, which can't be had here: a small HTTP server on this machine
 * that answers every service the app posts, computing each reply from the request and from
 * stubs/webapi/data.json (passengers with their preferences, codes with their company, stickers
 * and URLs). It is not the real server.
 *
 * A request body is either the JSON envelope of NS_JSON_Get_21_Param_Obj (payload under
 * vPostedData) or the "KEY:value#KEY:value" text of JarTask4All_PreProcessing. Every reply has
 * the layers LAYER_DM, LAYER_AUTH, LAYER_LIC and LAYER_RESP; an unknown service gets 404.
 *
 * Start: mvn -q test-compile exec:java   (port 8086, the app's setting; another as first argument)
 */
package webapi;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class WebApiStub {

    private final JsonObject data;
    private final Set<String> sessions = ConcurrentHashMap.newKeySet();
    private final Set<String> devices = ConcurrentHashMap.newKeySet();
    private final AtomicInteger lastDevice = new AtomicInteger();
    private final HttpServer server;

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8086;
        new WebApiStub(port);
        System.out.println("Web API stand-in on http://127.0.0.1:" + port + "/");
    }

    public WebApiStub(int port) throws IOException {
        data = JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/webapi/data.json")),
                StandardCharsets.UTF_8)).getAsJsonObject();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    private void handle(HttpExchange exchange) throws IOException {
        String service = exchange.getRequestURI().getPath().substring(1);
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        JsonObject reply = answer(service, read(body));
        byte[] out = (reply == null ? "Unknown service " + service : reply.toString()).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(reply == null ? 404 : 200, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    /** The request's fields: the envelope's and its payload's, or the text's pairs. */
    static Map<String, String> read(String body) {
        Map<String, String> in = new HashMap<>();
        if (body.trim().startsWith("{")) {
            JsonObject envelope = JsonParser.parseString(body).getAsJsonObject();
            copy(envelope, in);
            if (envelope.has("vPostedData") && envelope.get("vPostedData").isJsonObject()) {
                copy(envelope.getAsJsonObject("vPostedData"), in);
            }
            in.putIfAbsent("SHAH_DEV_PK", in.get("vDeviceUID"));
        } else {
            for (String pair : body.split("#")) {
                int colon = pair.indexOf(':');
                if (colon > 0) {
                    in.put(pair.substring(0, colon), pair.substring(colon + 1));
                }
            }
        }
        return in;
    }

    private static void copy(JsonObject from, Map<String, String> to) {
        for (Map.Entry<String, JsonElement> e : from.entrySet()) {
            if (e.getValue().isJsonPrimitive()) {
                to.put(e.getKey(), e.getValue().getAsString());
            }
        }
    }

    private JsonObject answer(String service, Map<String, String> in) {
        switch (service) {
            case "wsPassengerLogin": {
                JsonObject dm = missing(service, in, "PASSENGER_FIRST_NAME", "PASSENGER_LAST_NAME", "PASSENGER_MOBILENO");
                if (dm != null) return dm;
                for (JsonElement e : data.getAsJsonArray("passengers")) {
                    JsonObject p = e.getAsJsonObject();
                    if (field(p, "P_FIRSTNAME").equalsIgnoreCase(in.get("PASSENGER_FIRST_NAME"))
                            && field(p, "P_LASTNAME").equalsIgnoreCase(in.get("PASSENGER_LAST_NAME"))
                            && field(p, "P_MOBILENO").equals(in.get("PASSENGER_MOBILENO"))) {
                        sessions.add(field(p, "P_CLIENTID"));
                        return layers(service, null, null, true, "SUCCESS++Valid passenger" + passengerParts(p));
                    }
                }
                JsonObject typed = new JsonObject();
                typed.addProperty("P_FIRSTNAME", in.get("PASSENGER_FIRST_NAME"));
                typed.addProperty("P_LASTNAME", in.get("PASSENGER_LAST_NAME"));
                typed.addProperty("P_MOBILENO", in.get("PASSENGER_MOBILENO"));
                typed.addProperty("P_CLIENTID", "0");
                return layers(service, null, null, false, "FAILED++Passenger is not registered" + passengerParts(typed));
            }
            case "wsGetRequestedLMBPrefValues": {
                JsonObject dm = missing(service, in, "PASSENGER_ID", "PREFNAME_STRING");
                if (dm != null) return dm;
                JsonObject p = passenger(in.get("PASSENGER_ID"));
                if (p == null) return layers(service, null, null, false, "FAILED++Passenger is not registered");
                JsonObject prefs = p.getAsJsonObject("preferences");
                JsonArray values = new JsonArray();
                for (String name : in.get("PREFNAME_STRING").split(",")) {
                    name = name.replace("'", "").trim();
                    if (prefs.has(name)) {
                        JsonObject pref = new JsonObject();
                        pref.addProperty("Pref_Name", name);
                        pref.addProperty("Pref_Value", prefs.get(name).getAsString());
                        values.add(pref);
                    }
                }
                return layers(service, null, null, true, values.toString());
            }
            case "wsPassengerLogout": {
                JsonObject dm = missing(service, in, "PASSENGER_ID");
                if (dm != null) return dm;
                if (passenger(in.get("PASSENGER_ID")) == null) {
                    return layers(service, null, null, false, "FAILED++Passenger is not registered");
                }
                if (!sessions.remove(in.get("PASSENGER_ID"))) {
                    return layers(service, null, null, false, "FAILED++Passenger is not logged in");
                }
                return layers(service, null, null, true, "SUCCESS++Passenger logged out");
            }
            case "wsAndroidLMBRegister": {
                JsonObject dm = missing(service, in, "vCode", "vSTICKER");
                if (dm != null) return dm;
                JsonObject c = code(in.get("vCode"));
                if (c == null) return layers(service, "AUTH", "AUTH-Invalid CID", false, "");
                if (!c.getAsJsonArray("STICKERS").contains(new JsonPrimitive(in.get("vSTICKER")))) {
                    return layers(service, "LIC", "LIC-Sticker not registered", false, "");
                }
                String device = String.valueOf(lastDevice.incrementAndGet());
                devices.add(device);
                return layers(service, null, null, true, "SUCCESS++Device registered++CODE#" + field(c, "CODE")
                        + "++STICKER#" + in.get("vSTICKER") + "++COMPANY#" + field(c, "COMPANY") + "++SHAH_DEV_PK#" + device);
            }
            case "wsAndroidLMBUnRegister": {
                if (in.get("SHAH_DEV_PK") == null || !devices.remove(in.get("SHAH_DEV_PK"))) {
                    return layers(service, null, null, false, "FAILED++Device is not registered");
                }
                return layers(service, null, null, true, "SUCCESS++Device unregistered");
            }
            case "WRR_Validate_Code_AndReturn_URL": {
                JsonObject dm = missing(service, in, "vCode", "vLANGUAGE");
                if (dm != null) return dm;
                JsonObject c = code(in.get("vCode"));
                if (c == null) return layers(service, "AUTH", "AUTH-Invalid CID", false, "");
                JsonObject result = new JsonObject();
                JsonObject urls = c.getAsJsonObject("URLS");
                if (!urls.has(in.get("vLANGUAGE"))) return layers(service, null, null, false, result.toString());
                JsonObject params = new JsonObject();
                params.addProperty("UNIQUEURL", urls.get(in.get("vLANGUAGE")).getAsString());
                result.add("Layer_Response_Return_Params", params);
                return layers(service, null, null, true, result.toString());
            }
            default:
                return null;
        }
    }

    /** A DM failure naming the first required field that is missing or blank, else null. */
    private static JsonObject missing(String service, Map<String, String> in, String... required) {
        for (String key : required) {
            if (in.get(key) == null || in.get(key).trim().isEmpty()) {
                return layers(service, "DM", "DM##" + service + "##" + key + " is required", false, "");
            }
        }
        return null;
    }

    /**
     * The four layers. failedLayer (DM, AUTH or LIC) fails with its message and stops the layers
     * after it; with none failed, RESP carries respOk and respText.
     */
    private static JsonObject layers(String service, String failedLayer, String failure, boolean respOk, String respText) {
        JsonObject reply = new JsonObject();
        boolean stopped = false;
        for (String layer : new String[]{"DM", "AUTH", "LIC", "RESP"}) {
            JsonObject l = new JsonObject();
            l.addProperty("Layer_Name", layer + "-" + service);
            if (stopped) {
                l.addProperty("Layer_SuccessFailure", "NOT_PROCESSED");
                l.addProperty("Layer_Response", "");
            } else if (layer.equals(failedLayer)) {
                l.addProperty("Layer_SuccessFailure", "FAILED");
                l.addProperty("Layer_Response", failure);
                stopped = true;
            } else if (layer.equals("RESP")) {
                l.addProperty("Layer_SuccessFailure", respOk ? "SUCCESS" : "FAILED");
                l.addProperty("Layer_Response", respText);
            } else {
                l.addProperty("Layer_SuccessFailure", "SUCCESS");
                l.addProperty("Layer_Response", "SUCCESS");
            }
            reply.add("LAYER_" + layer, l);
        }
        return reply;
    }

    private static String passengerParts(JsonObject p) {
        return "++P_FIRSTNAME#" + field(p, "P_FIRSTNAME") + "++P_LASTNAME#" + field(p, "P_LASTNAME")
                + "++P_MOBILENO#" + field(p, "P_MOBILENO") + "++P_CLIENTID#" + field(p, "P_CLIENTID");
    }

    private JsonObject passenger(String clientId) {
        return find("passengers", "P_CLIENTID", clientId);
    }

    private JsonObject code(String code) {
        return find("codes", "CODE", code);
    }

    private JsonObject find(String list, String key, String value) {
        for (JsonElement e : data.getAsJsonArray(list)) {
            if (field(e.getAsJsonObject(), key).equals(value)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static String field(JsonObject o, String key) {
        return o.get(key).isJsonNull() ? "" : o.get(key).getAsString();
    }
}
