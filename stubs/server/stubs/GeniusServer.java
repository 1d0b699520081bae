// Stand-in for the app's own server (the http://*.example addresses), which cannot be had here.
// It answers every address the app names from stubs/server/data.json, routed by the file name in
// the path (the host is ignored), and works as the app's HTTP proxy: start() sets http.proxyHost
// and http.proxyPort, so the app's code does not change for it.
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class GeniusServer {

    private static int port;
    private static JSONObject data;

    private GeniusServer() {
    }

    /** Starts the server once per JVM on a free loopback port and points the app's proxy at it. */
    public static synchronized int start() throws IOException {
        if (port == 0) {
            try {
                data = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/server/data.json")), StandardCharsets.UTF_8));
            } catch (JSONException e) {
                throw new IOException(e);
            }
            HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            server.createContext("/", GeniusServer::handle);
            server.start();
            port = server.getAddress().getPort();
        }
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port));
        return port;
    }

    private static void handle(HttpExchange exchange) throws IOException {
        URI uri = exchange.getRequestURI();
        String path = uri.getPath();
        String file = path.substring(path.lastIndexOf('/') + 1);
        String id = query(uri.getRawQuery(), "id");
        byte[] body;
        String type = "application/json";
        try {
            if (file.endsWith(".png") || file.endsWith(".jpg")) {
                body = png(path.hashCode());
                type = "image/png";
            } else {
                JSONObject answer = answer(file, id);
                body = answer == null ? null : answer.toString().getBytes(StandardCharsets.UTF_8);
            }
        } catch (JSONException e) {
            throw new IOException(e);
        }
        if (body == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** The JSON answer for one service, or null for a path the app never names. */
    static JSONObject answer(String file, String id) throws JSONException {
        JSONArray merchants = data.getJSONArray("merchants");
        JSONObject merchant = null;
        for (int i = 0; i < merchants.length(); i++) {
            if (merchants.getJSONObject(i).getString("id").equals(id)) {
                merchant = merchants.getJSONObject(i);
            }
        }
        switch (file) {
            case "primary_cat.php":
                return new JSONObject()
                        .put("splash_screen", new JSONArray().put(data.getJSONObject("splash_screen")))
                        .put("primary_cat", data.getJSONArray("primary_cat"));
            case "featured-stores.php":
            case "single-cat.php": {
                JSONArray list = new JSONArray();
                for (int i = 0; i < merchants.length(); i++) {
                    JSONObject m = merchants.getJSONObject(i);
                    boolean wanted = file.equals("featured-stores.php")
                            ? m.getBoolean("featured")
                            : m.getJSONArray("categories").toString().contains("\"" + id + "\"");
                    if (wanted) {
                        list.put(new JSONObject().put("id", m.getString("id"))
                                .put("Merchant_Name", m.getString("Merchant_Name")).put("logo", m.getString("logo")));
                    }
                }
                if (list.length() == 0 && file.equals("single-cat.php")) {
                    list.put(new JSONObject().put("id", "null"));
                }
                return new JSONObject().put("list", list);
            }
            case "merchants.php":
            case "merchants2.php":
                return new JSONObject().put("online", data.getJSONArray("online"));
            case "subcriptions.php":
                return new JSONObject().put("list", data.getJSONArray("subscriptions"));
            case "merchant-app-api.php": {
                JSONObject app = new JSONObject();
                if (merchant != null) {
                    JSONArray slides = merchant.getJSONArray("slides");
                    app.put("primary", merchant.getString("primary")).put("secondary", merchant.getString("secondary"))
                            .put("slide1", slides.get(0)).put("slide2", slides.get(1)).put("slide3", slides.get(2));
                }
                return new JSONObject().put("Merchant_Data", app);
            }
            case "merchant-contact-api.php": {
                JSONObject contact = merchant == null ? null : merchant.optJSONObject("contact");
                JSONObject row = contact == null ? new JSONObject().put("id", "NoRecords")
                        : new JSONObject(contact.toString()).put("id", id);
                return new JSONObject().put("Merchant_Data", new JSONArray().put(row));
            }
            case "merchant-main-api.php":
                return rows(merchant, "menu", "id");
            case "merchant-business-api.php":
                return rows(merchant, "hours", "day");
            default:
                return null;
        }
    }

    /** The merchant's rows under key, or one row whose marker field says NoRecords. */
    private static JSONObject rows(JSONObject merchant, String key, String marker) throws JSONException {
        JSONArray rows = new JSONArray();
        JSONArray given = merchant == null ? null : merchant.optJSONArray(key);
        for (int i = 0; given != null && i < given.length(); i++) {
            rows.put(new JSONObject(given.getJSONObject(i).toString()).put("id", merchant.getString("id")));
        }
        if (rows.length() == 0) {
            rows.put(new JSONObject().put(marker, "NoRecords"));
        }
        return new JSONObject().put("Merchant_Data", rows);
    }

    private static String query(String rawQuery, String name) {
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                if (pair.startsWith(name + "=")) {
                    return pair.substring(name.length() + 1);
                }
            }
        }
        return null;
    }

    /** A small solid PNG in a colour taken from seed. */
    static byte[] png(int seed) throws IOException {
        int size = 32;
        ByteArrayOutputStream pixels = new ByteArrayOutputStream();
        try (DeflaterOutputStream z = new DeflaterOutputStream(pixels)) {
            for (int y = 0; y < size; y++) {
                z.write(0);
                for (int x = 0; x < size; x++) {
                    z.write(64 + ((seed >>> 16) & 0x7f));
                    z.write(64 + ((seed >>> 8) & 0x7f));
                    z.write(64 + (seed & 0x7f));
                }
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        ByteArrayOutputStream header = new ByteArrayOutputStream();
        DataOutputStream h = new DataOutputStream(header);
        h.writeInt(size);
        h.writeInt(size);
        h.write(new byte[] {8, 2, 0, 0, 0});
        chunk(out, "IHDR", header.toByteArray());
        chunk(out, "IDAT", pixels.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        DataOutputStream d = new DataOutputStream(out);
        d.writeInt(data.length);
        byte[] name = type.getBytes(StandardCharsets.US_ASCII);
        d.write(name);
        d.write(data);
        CRC32 crc = new CRC32();
        crc.update(name);
        crc.update(data);
        d.writeInt((int) crc.getValue());
    }
}
