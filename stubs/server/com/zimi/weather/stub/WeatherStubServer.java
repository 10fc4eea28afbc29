/*
 * Stand-in for the servers the app's weather parts call, all on one loopback port:
 * - the signed weather API (v7/weather/now|Nd|Nh, v7/indices/Nd, v7/warning/now, v7/air/now, v2/city/lookup), in
 *   query form (key replaced by sign = md5(key + ts + location), ts, offset) and in path form
 *   (.../{lang}/{location}/...), plus api/v1/horoscope/{lang}/{sign} and api/v1/metric/latency;
 * - hagDataServer/zmgetweather, pubDbServer/searchcitypub?keyword=, zmHotServer/3.0/... and the
 *   weaDbServer/2.0/?p= requests (procs 2066, 2079, 2107), all answered in gzip;
 * - the news feed ad/mixnews, ad/taboola, v1/evts and the news pages it links to.
 * Answers are computed by StubWorld from the requested city, language and the time.
 * Run: java com.zimi.weather.stub.WeatherStubServer [port]; tests call start(0) and stop().
 */
package com.zimi.weather.stub;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import static com.zimi.weather.stub.StubWorld.m;

/**
 * Routes every request through handle, which splits the decoded path into segments and picks a
 * responder by its first segments: the signed weather API, the gzip-answering city and weather
 * services, or the news feed. Each responder checks its parameters, builds its answer from
 * StubWorld, and ends in send, which turns the map into JSON and gzips it when asked. The clock
 * comes from the weatherstub.now property when set, so tests get fixed times. start creates the
 * single server only once and returns its port, and the latency and click counters persist across
 * requests until the JVM exits.
 */
public final class WeatherStubServer {

    /** The weather key the server signs against (the app reads it from remote config "weatherKey"). */
    public static final String KEY = System.getProperty("weatherstub.key", "loopback-weather-key");
    /** The apikey values the selrelia weather and city-search requests may carry. */
    static final List<String> API_KEYS = Arrays.asList(System.getProperty("weatherstub.apikeys", "YOUR_API_KEY,WEATHER_API_KEY,SEARCH_API_KEY").split(","));
    /** Latency reports per api, and news clicks per target id. */
    static final Map<String, Integer> LATENCY_REPORTS = new ConcurrentHashMap<>(), CLICKS = new ConcurrentHashMap<>();

    private static final Gson GSON = new Gson();
    private static HttpServer server;
    private static ExecutorService pool;

    public static synchronized int start(int port) throws IOException {
        if (server == null) {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            server.createContext("/", WeatherStubServer::handle);
            server.setExecutor(pool = Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "weather-stub");
                t.setDaemon(true);
                return t;
            }));
            server.start();
        }
        return server.getAddress().getPort();
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            pool.shutdownNow();
            server = null;
        }
    }

    public static void main(String[] args) throws IOException {
        System.out.println("weather stand-in at http://127.0.0.1:" + start(args.length > 0 ? Integer.parseInt(args[0]) : 0) + "/");
    }

    private static void handle(HttpExchange ex) throws IOException {
        try {
            List<String> seg = new ArrayList<>();
            for (String s : ex.getRequestURI().getRawPath().split("/"))
                if (!s.isEmpty()) seg.add(URLDecoder.decode(s.replace("+", "%2B"), StandardCharsets.UTF_8));
            Map<String, String> q = params(ex.getRequestURI().getRawQuery());
            String path = "/" + String.join("/", seg), first = seg.isEmpty() ? "" : seg.get(0);
            long now = Long.getLong("weatherstub.now", System.currentTimeMillis());
            if ((first.equals("v7") || first.equals("v2")) && seg.size() >= 3) heWeather(ex, seg, q, now);
            else if (path.startsWith("/api/v1/horoscope/") && seg.size() == 5) {
                int s = StubWorld.sign(seg.get(4));
                if (s < 0) send(ex, 404, m("code", "404"), false);
                else send(ex, 200, StubWorld.horoscope(s, seg.get(3), now), false);
            } else if (path.equals("/api/v1/metric/latency")) {
                if (q.get("api") == null || q.get("delay") == null || !q.get("delay").matches("\\d+")) send(ex, 400, m("code", "400"), false);
                else {
                    LATENCY_REPORTS.merge(q.get("api"), 1, Integer::sum);
                    send(ex, 204, null, false);
                }
            } else if (path.endsWith("/zmgetweather")) zmWeather(ex, q, now);
            else if (path.equals("/pubDbServer/searchcitypub")) {
                if (!API_KEYS.contains(q.get("apikey"))) send(ex, 401, m("resultcode", "401", "servertime", "" + now), true);
                else if (q.get("keyword") == null) send(ex, 400, m("resultcode", "400", "servertime", "" + now), true);
                else {
                    List<Object> citys = new ArrayList<>();
                    for (StubWorld.City c : StubWorld.lookup(q.get("keyword"))) citys.add(StubWorld.selCity(c, StubWorld.li(q.get("language"))));
                    send(ex, 200, m("resultcode", "0", "servertime", "" + now, "citys", citys), true);
                }
            } else if (path.startsWith("/zmHotServer/3.0")) {
                Map<String, String> p = q.get("p") != null ? decodeP(q.get("p")) : q;
                List<Object> hot = new ArrayList<>();
                for (StubWorld.City c : StubWorld.CITIES) hot.add(StubWorld.selCity(c, StubWorld.li(p.get("language"))));
                send(ex, 200, m("resultcode", "0", "servertime", "" + now, "data", m("hotCity", hot, "hotScenic", new ArrayList<>())), true);
            } else if (path.equals("/weaDbServer/2.0")) send(ex, 200, proc(q.get("p"), now), true);
            else if (path.startsWith("/ad/") || path.equals("/v1/evts") || first.equals("news")) news(ex, seg, q, now);
            else send(ex, 404, m("code", "404"), false);
        } catch (RuntimeException e) {
            send(ex, 500, m("code", "500", "msg", String.valueOf(e)), false);
        } finally {
            ex.close();
        }
    }

    /** The signed weather API, query form or path form. */
    private static void heWeather(HttpExchange ex, List<String> seg, Map<String, String> q, long now) throws IOException {
        String api = seg.get(0) + "/" + seg.get(1), what = seg.get(2);
        boolean pathForm = seg.size() > 3, lookup = api.equals("v2/city") && what.equals("lookup");
        String lang = pathForm ? seg.get(3) : q.get("lang");
        String location = pathForm ? (seg.size() > 4 ? seg.get(4) : null) : q.get("location");
        String type = pathForm ? (seg.size() > 5 ? seg.get(5) : null) : q.get("type");
        String sign = lookup && pathForm ? (seg.size() > 5 ? seg.get(5) : null) : q.get("sign");
        if (location == null || lang == null) {
            send(ex, 400, m("code", "400"), false);
            return;
        }
        if (sign == null || q.get("ts") == null || !sign.equals(md5(KEY + q.get("ts") + location))) {
            send(ex, 401, m("code", "401"), false);
            return;
        }
        int li = StubWorld.li(lang);
        if (lookup) {
            List<StubWorld.City> found = location.isEmpty() || location.equals("0,0") ? List.of(StubWorld.home()) : StubWorld.lookup(location);
            List<Object> out = new ArrayList<>();
            for (StubWorld.City c : found) out.add(StubWorld.heLocation(c, now, li));
            if (out.isEmpty()) send(ex, 404, m("code", "404"), false);
            else send(ex, 200, m("code", "200", "location", out, "country", found.get(0).cc), false);
            return;
        }
        StubWorld.City c = StubWorld.find(location);
        if (c == null) {
            send(ex, 404, m("code", "404"), false);
            return;
        }
        Map<String, Object> body = m("code", "200", "updateTime", StubWorld.iso(StubWorld.at(c, now / 600000 * 600000)));
        int n = what.matches("\\d+[dh]") ? Integer.parseInt(what.substring(0, what.length() - 1)) : 0;
        if (api.equals("v7/weather") && what.equals("now")) body.put("now", StubWorld.heNow(c, now, li));
        else if (api.equals("v7/weather") && what.endsWith("d") && n >= 1 && n <= 30) body.put("daily", StubWorld.heDaily(c, now, li, n));
        else if (api.equals("v7/weather") && what.endsWith("h") && n >= 1 && n <= 168) body.put("hourly", StubWorld.heHourly(c, now, li, n));
        else if (api.equals("v7/warning") && what.equals("now")) body.put("warning", StubWorld.heWarnings(c, now, li));
        else if (api.equals("v7/air") && what.equals("now")) body.put("now", StubWorld.heAir(c, now, li));
        else if (api.equals("v7/indices") && what.endsWith("d") && n >= 1 && n <= 15 && type != null) {
            List<Integer> types = new ArrayList<>();
            for (String t : type.split(","))
                if (t.equals("0")) types.addAll(Arrays.asList(1, 2, 3, 5));
                else if (t.matches("\\d+") && StubWorld.INDEX.containsKey(Integer.parseInt(t))) types.add(Integer.parseInt(t));
            if (types.isEmpty()) {
                send(ex, 400, m("code", "400"), false);
                return;
            }
            body.put("daily", StubWorld.heIndices(c, now, li, n, types));
        } else {
            int status = api.equals("v7/indices") && type == null ? 400 : 404;
            send(ex, status, m("code", "" + status), false);
            return;
        }
        send(ex, 200, body, false);
    }

    /** hagDataServer/zmgetweather?apikey=&citycode= (or &lon=&lat=)&language=; the body is gzip. */
    private static void zmWeather(HttpExchange ex, Map<String, String> q, long now) throws IOException {
        StubWorld.City c;
        if (!API_KEYS.contains(q.get("apikey"))) {
            send(ex, 401, m("resultcode", "401", "servertime", now), true);
            return;
        }
        try {
            c = q.get("citycode") != null ? StubWorld.byId(q.get("citycode"))
                    : StubWorld.nearest(Double.parseDouble(q.get("lon")), Double.parseDouble(q.get("lat")));
        } catch (NullPointerException | NumberFormatException e) {
            send(ex, 400, m("resultcode", "400", "servertime", now), true);
            return;
        }
        if (c == null) send(ex, 404, m("resultcode", "404", "servertime", now), true);
        else send(ex, 200, StubWorld.zmWeather(c, now, StubWorld.li(q.get("language"))), true);
    }

    /** weaDbServer/2.0/?p=base64(gzip("k=v&...")): procs 2079 (city coordinates), 2107 (located city), 2066 (app entered). */
    private static Map<String, Object> proc(String p, long now) {
        Map<String, String> in;
        try {
            in = decodeP(p);
        } catch (RuntimeException e) {
            return m("rtnCode", 400, "msg", "bad p");
        }
        int li = StubWorld.li(in.get("language"));
        String code = String.valueOf(in.get("ProcCode"));
        if (code.equals("2066"))
            return in.get("enterType") == null ? m("rtnCode", 400, "msg", "no enterType") : m("rtnCode", 0, "data", m("enterType", in.get("enterType"), "serverTime", now));
        StubWorld.City c;
        if (code.equals("2079")) {
            if (in.get("city") == null) return m("rtnCode", 400, "msg", "no city");
            c = StubWorld.byId(in.get("city"));
        } else if (code.equals("2107")) {
            boolean desInfo = in.get("lat") != null && !in.get("lat").isEmpty();
            String lat = in.get(desInfo ? "lat" : "locLat"), lon = in.get(desInfo ? "long" : "locLong");
            try {
                c = StubWorld.nearest(Double.parseDouble(lon), Double.parseDouble(lat));
            } catch (NullPointerException | NumberFormatException e) {
                return m("rtnCode", 400, "msg", "no position");
            }
        } else return m("rtnCode", 404, "msg", "unknown ProcCode " + code);
        return c == null ? m("rtnCode", 404, "msg", "unknown city")
                : m("rtnCode", 0, "data", m("cityId", c.id, "cityName", c.name[li], "lat", "" + c.lat, "long", "" + c.lon));
    }

    /** ad/mixnews (news of the country cty), ad/taboola (sponsored items), v1/evts (click reports), news/{id} (the page). */
    private static void news(HttpExchange ex, List<String> seg, Map<String, String> q, long now) throws IOException {
        String path = String.join("/", seg), base = "http://" + ex.getRequestHeaders().getFirst("Host") + "/";
        if (path.equals("v1/evts")) {
            int n = 0;
            try {
                JsonElement body = JsonParser.parseString(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
                for (JsonElement e : body.getAsJsonObject().getAsJsonArray("data")) {
                    CLICKS.merge(e.getAsJsonObject().getAsJsonObject("target").get("id").getAsString(), 1, Integer::sum);
                    n++;
                }
            } catch (RuntimeException e) {
                n = 0;
            }
            send(ex, n > 0 ? 200 : 400, m("Code", n > 0 ? 0 : 400, "count", n), false);
            return;
        }
        if (seg.get(0).equals("news") && seg.size() == 2) {
            for (StubWorld.City c : StubWorld.CITIES)
                for (Map<String, Object> item : StubWorld.news(c.cc, now, StubWorld.li(q.get("lang")), base))
                    if (item.get("id").equals(seg.get(1))) {
                        byte[] html = ("<html><body><h1>" + item.get("title") + "</h1><p>" + item.get("description") + "</p><p>"
                                + item.get("source") + "</p></body></html>").getBytes(StandardCharsets.UTF_8);
                        ex.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
                        ex.sendResponseHeaders(200, html.length);
                        ex.getResponseBody().write(html);
                        return;
                    }
            send(ex, 404, m("Code", 404), false);
            return;
        }
        if (q.get("cty") == null || q.get("lang") == null) {
            send(ex, 400, m("Code", 400, "msg", "cty and lang are needed"), false);
            return;
        }
        List<Map<String, Object>> items = StubWorld.news(q.get("cty"), now, StubWorld.li(q.get("lang")), base);
        if (items == null || !(path.equals("ad/mixnews") || path.equals("ad/taboola"))) {
            send(ex, 404, m("Code", 404, "msg", "no news for " + q.get("cty")), false);
            return;
        }
        if (path.equals("ad/taboola")) {
            List<Object> ads = new ArrayList<>();
            for (Map<String, Object> item : items)
                if (item.get("id").toString().endsWith("-2")) ads.add(m("id", "taboola", "title", item.get("title"), "link", item.get("link"), "source", item.get("source")));
            send(ex, 200, m("ads", ads), false);
            return;
        }
        int offset, limit;
        try {
            offset = Integer.parseInt(q.getOrDefault("offset", "0"));
            limit = Integer.parseInt(q.getOrDefault("limit", "10"));
        } catch (NumberFormatException e) {
            send(ex, 400, m("Code", 400, "msg", "bad offset or limit"), false);
            return;
        }
        String session = q.get("session") == null || q.get("session").equals("init") ? md5(q.get("cty") + q.get("lang") + now).substring(0, 16) : q.get("session");
        int from = Math.min(Math.max(offset, 0), items.size());
        send(ex, 200, m("ads", items.subList(from, Math.min(items.size(), from + Math.max(limit, 0))), "session", session), false);
    }

    // ---- helpers

    private static Map<String, String> params(String raw) {
        Map<String, String> out = new HashMap<>();
        if (raw != null)
            for (String kv : raw.split("&")) {
                int i = kv.indexOf('=');
                if (i > 0) out.put(URLDecoder.decode(kv.substring(0, i), StandardCharsets.UTF_8), URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
            }
        return out;
    }

    /** "k=v&k=v" from p = base64(gzip(text)); values come unencoded. */
    private static Map<String, String> decodeP(String p) {
        try (GZIPInputStream in = new GZIPInputStream(new ByteArrayInputStream(Base64.getMimeDecoder().decode(p)))) {
            Map<String, String> out = new HashMap<>();
            for (String kv : new String(in.readAllBytes(), StandardCharsets.UTF_8).split("&")) {
                int i = kv.indexOf('=');
                if (i > 0) out.put(kv.substring(0, i), kv.substring(i + 1));
            }
            return out;
        } catch (IOException | NullPointerException e) {
            throw new IllegalArgumentException(e);
        }
    }

    static String md5(String s) {
        try {
            return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static void send(HttpExchange ex, int status, Object body, boolean gzip) throws IOException {
        if (body == null) {
            ex.sendResponseHeaders(status, -1);
            return;
        }
        byte[] bytes = GSON.toJson(body).getBytes(StandardCharsets.UTF_8);
        if (gzip) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (GZIPOutputStream z = new GZIPOutputStream(out)) {
                z.write(bytes);
            }
            bytes = out.toByteArray();
        }
        ex.getResponseHeaders().set("Content-Type", gzip ? "application/octet-stream" : "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }
}
