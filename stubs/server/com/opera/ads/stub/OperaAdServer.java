/*
 * Stand-in for the Opera ad server on a loopback port: the SDK config (POST /{ep}/sdkconfig), the
 * OpenRTB-like ad request (POST /{ep}/ad), the template page and mraid.js, the images of native ads,
 * and the beacons the SDK sends: trackers, win/loss notices, reward verification (SSV) and the
 * analytics batches (POST /{ep}/log). Every request is recorded for the tests.
 * The SDK is pointed here with the system property opera.ads.server=http://127.0.0.1:{port}.
 */
package com.opera.ads.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

public final class OperaAdServer {
    /** Known placements and the ad type (imp.ext.adtype) each serves: 1 banner, 2 native, 3 interstitial, 4 rewarded, 5 app open, 6 rewarded interstitial. */
    public static final Map<String, Integer> PLACEMENTS = Map.of("banner1", 1, "native1", 2, "inter1", 3, "reward1", 4, "appopen1", 5, "rewint1", 6);
    /** Key of the reward verification signature (HMAC-SHA256 over the signed query). */
    public static final String SSV_KEY = "ssv-key";
    /** Every request as "METHOD /path?query". */
    public static final List<String> REQUESTS = new CopyOnWriteArrayList<>();

    /**
     * This mraid object offers only state, placement type, viewability, event listeners, open,
     * close, rewardGranted and the init and fire hooks; it reports version 3.0 but has no expand,
     * resize or other MRAID 3.0 calls, so a creative that calls them gets a TypeError in the page.
     */
    private static final String MRAID_JS = "(function(){var ls={},state='loading',viewable=false,placement='inline';"
            + "function fire(e,a){(ls[e]||[]).forEach(function(l){l.apply(null,a);});}"
            + "function call(c,p){var q=[];for(var k in p||{})q.push(k+'='+encodeURIComponent(p[k]));location.href='mraid://'+c+(q.length?'?'+q.join('&'):'');}"
            + "window.mraid={args:{},getVersion:function(){return '3.0';},getState:function(){return state;},"
            + "getPlacementType:function(){return placement;},isViewable:function(){return viewable;},"
            + "addEventListener:function(e,l){(ls[e]=ls[e]||[]).push(l);},open:function(u){call('open',{url:u});},"
            + "close:function(){call('close');},rewardGranted:function(){call('rewardGranted');},"
            + "init:function(a){mraid.args=a;},setPlacementType:function(t){placement=t;},setSize:function(w,h){fire('sizeChange',[w,h]);},"
            + "fireStateChangeEvent:function(s){state=s;fire('stateChange',[s]);},fireReadyEvent:function(){fire('ready',[]);},"
            + "fireViewableChangeEvent:function(v){viewable=v;fire('viewableChange',[v]);},fireErrorEvent:function(m,a){fire('error',[m,a]);}};})();";
    private static final String INDEX_HTML = "<!DOCTYPE html><html><head><meta name=\"viewport\" content=\"width=device-width\">"
            + "<script src=\"mraid.js\"></script></head><body><div id=\"ad\"></div><button onclick=\"mraid.close()\">x</button><script>"
            + "mraid.addEventListener('ready',function(){var a=mraid.args;document.getElementById('ad').innerHTML=a.adm;"
            + "if(a.templateType.indexOf('rewarded')==0)setTimeout(mraid.rewardGranted,5000);});</script></body></html>";

    private static HttpServer server;
    private static String base;

    public static synchronized int start(int port) throws IOException {
        if (server == null) {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            server.createContext("/", OperaAdServer::handle);
            server.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "opera-ad-stub");
                t.setDaemon(true);
                return t;
            }));
            server.start();
            base = "http://127.0.0.1:" + server.getAddress().getPort();
        }
        return server.getAddress().getPort();
    }

    /** The recorded requests whose path starts with prefix. */
    public static List<String> requests(String prefix) {
        List<String> found = new ArrayList<>();
        for (String r : REQUESTS) if (r.substring(r.indexOf(' ') + 1).startsWith(prefix)) found.add(r);
        return found;
    }

    private static void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getRawPath(), query = ex.getRequestURI().getRawQuery();
            REQUESTS.add(ex.getRequestMethod() + " " + path + (query == null ? "" : "?" + query));
            byte[] body = ex.getRequestBody().readAllBytes();
            if (path.endsWith("/sdkconfig")) send(ex, "application/json", "{\"banner_auto_refresh_interval\":60}");
            else if (path.endsWith("/ad")) send(ex, "application/json", bidResponse(JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject()).toString());
            else if (path.endsWith("/log")) send(ex, "application/json", "{}");
            else if (path.equals("/mraid.js")) send(ex, "application/javascript", MRAID_JS);
            else if (path.equals("/template/index.html")) send(ex, "text/html", INDEX_HTML);
            else if (path.startsWith("/img/")) {
                // Every image is a blank black PNG, 64 by 64 when the path contains "icon" and 640
                // by 640 otherwise, not a real creative.
                ByteArrayOutputStream png = new ByteArrayOutputStream();
                ImageIO.write(new BufferedImage(path.contains("icon") ? 64 : 640, path.contains("icon") ? 64 : 640, BufferedImage.TYPE_INT_RGB), "png", png);
                ex.getResponseHeaders().set("Content-Type", "image/png");
                ex.sendResponseHeaders(200, png.size());
                ex.getResponseBody().write(png.toByteArray());
            } else send(ex, "text/plain", ""); // trackers, win, loss, ssv
        } catch (RuntimeException e) {
            ex.sendResponseHeaders(400, -1);
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, String type, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        ex.sendResponseHeaders(200, bytes.length == 0 ? -1 : bytes.length);
        ex.getResponseBody().write(bytes);
    }

    /** One bid for the impression of a known placement of the requested ad type; otherwise no fill (an empty seatbid). */
    static JsonObject bidResponse(JsonObject request) {
        JsonObject imp = request.getAsJsonArray("imp").get(0).getAsJsonObject();
        String placement = imp.get("tagid").getAsString();
        int adType = imp.getAsJsonObject("ext").get("adtype").getAsInt();
        JsonObject response = new JsonObject();
        response.addProperty("id", request.get("id").getAsString());
        response.addProperty("bidid", "bid-" + request.get("id").getAsString());
        response.addProperty("cur", "USD");
        JsonArray seatbid = new JsonArray();
        response.add("seatbid", seatbid);
        if (!Integer.valueOf(adType).equals(PLACEMENTS.get(placement))) {
            response.addProperty("nbr", 8);
            return response;
        }
        JsonObject bid = new JsonObject(), ext = new JsonObject();
        String crid = "cr-" + placement;
        bid.addProperty("id", "1");
        bid.addProperty("impid", imp.get("id").getAsString());
        bid.addProperty("exp", 300);
        bid.addProperty("cid", "c-" + placement);
        bid.addProperty("crid", crid);
        // Every bid carries the same price of 1.5 USD and the same 300-second expiry, whatever the
        // request holds, unlike a real auction, where these vary from bid to bid.
        bid.addProperty("price", 1.5);
        bid.addProperty("nurl", base + "/win?price=${AUCTION_PRICE}&imp=${AUCTION_IMP_ID}");
        bid.addProperty("lurl", base + "/loss?reason=${AUCTION_LOSS}");
        bid.add("ext", ext);
        for (String list : new String[]{"adload", "advisible", "adviewable", "clicktrackers"}) {
            JsonArray urls = new JsonArray();
            urls.add(base + "/track/" + list + "?crid=" + crid);
            ext.add(list, urls);
        }
        ext.addProperty("privacy", base + "/privacy");
        ext.addProperty("adchoice", base + "/adchoice?crid=" + crid);
        if (adType == 2) {
            ext.addProperty("mtype", 4);
            bid.addProperty("adm", nativeMarkup(placement).toString());
        } else {
            JsonObject size = imp.getAsJsonObject("banner").getAsJsonArray("format").get(0).getAsJsonObject();
            ext.addProperty("mtype", 1);
            bid.add("w", size.get("w"));
            bid.add("h", size.get("h"));
            bid.addProperty("adm", "<div>Ad for " + placement + " at ${AUCTION_PRICE}</div>");
            JsonObject template = new JsonObject();
            template.addProperty("id", "t1");
            template.addProperty("indexurl", base + "/template/index.html");
            template.addProperty("settings", "{}");
            ext.add("templateconfig", template);
            if (adType == 4 || adType == 6) {
                JsonObject rwdd = new JsonObject();
                rwdd.addProperty("type", "coins");
                rwdd.addProperty("amount", 10);
                rwdd.addProperty("rwid", SSV_KEY);
                rwdd.addProperty("track", base + "/ssv?ts={timestamp}&cd={custom_data}&puid={publisher_user_id}&sig={signature}");
                ext.add("rwdd", rwdd);
            }
        }
        JsonArray bids = new JsonArray();
        bids.add(bid);
        JsonObject seat = new JsonObject();
        seat.addProperty("seat", "stub");
        seat.add("bid", bids);
        seatbid.add(seat);
        return response;
    }

    /** Native markup: text assets 2 title and 3 description; value assets 4 call to action, 5 rating, 6 icon, 7 main image. */
    private static JsonObject nativeMarkup(String placement) {
        JsonArray assets = new JsonArray();
        assets.add(asset(2, "text", "Title of " + placement));
        assets.add(asset(3, "text", "Body of " + placement));
        assets.add(asset(4, "value", "Install"));
        assets.add(asset(5, "value", "4.5"));
        assets.add(asset(6, "value", base + "/img/icon.png"));
        assets.add(asset(7, "value", base + "/img/main.png"));
        JsonObject link = new JsonObject();
        link.addProperty("url", base + "/landing/" + placement);
        JsonArray clicks = new JsonArray();
        clicks.add(base + "/track/native-click");
        link.add("clicktrackers", clicks);
        JsonArray impressions = new JsonArray();
        impressions.add(base + "/track/native-imp");
        JsonObject markup = new JsonObject();
        markup.add("assets", assets);
        markup.add("link", link);
        markup.add("imptrackers", impressions);
        return markup;
    }

    private static JsonObject asset(int type, String kind, String text) {
        JsonObject inner = new JsonObject(), asset = new JsonObject();
        inner.addProperty(kind, text);
        asset.addProperty("type", type);
        asset.add(kind, inner);
        return asset;
    }
}
