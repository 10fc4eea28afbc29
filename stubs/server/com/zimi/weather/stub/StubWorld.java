/*
 * Stand-in data behind WeatherStubServer, which stands in for the app's weather, city, horoscope
 * and news servers: a few cities and a weather model that computes days, hours, indices, warnings
 * and air from the city and the time (same city and time, same answer), horoscopes per sign and
 * period, and news items made from the weather.
 */
package com.zimi.weather.stub;

import java.time.DayOfWeek;
import java.time.Instant;
import java.time.LocalDate;
import java.time.OffsetDateTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.TextStyle;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class StubWorld {

    static final class City {
        final String id, cc;
        final String[] name, adm1;
        final double lat, lon, mean, amp, range, hum, wet, aqi;
        final ZoneId tz;
        final int rank;

        City(String row, int rank) {
            String[] f = row.split("\\|");
            id = f[0];
            lat = Double.parseDouble(f[1]);
            lon = Double.parseDouble(f[2]);
            tz = ZoneId.of(f[3]);
            cc = f[4];
            name = f[5].split(";");
            adm1 = f[6].split(";");
            mean = Double.parseDouble(f[7]);
            amp = Double.parseDouble(f[8]);
            range = Double.parseDouble(f[9]);
            hum = Double.parseDouble(f[10]);
            wet = Double.parseDouble(f[11]);
            aqi = Double.parseDouble(f[12]);
            this.rank = rank;
        }
    }

    /** Languages of the name tables, in column order; any other language gets English. */
    static final Locale[] LOCALES = {Locale.ENGLISH, Locale.CHINESE, Locale.JAPANESE, Locale.GERMAN};

    // id|lat|lon|zone|country|name en;zh;ja;de|region en;zh;ja;de|mean °C|seasonal swing|day range|humidity %|wet-day share|base AQI
    static final List<City> CITIES = new ArrayList<>();
    static {
        String[] rows = {
            "101010100|39.904|116.407|Asia/Shanghai|CN|Beijing;北京;北京;Peking|Beijing;北京市;北京市;Peking|12.9|15|11|50|0.22|95",
            "101020100|31.230|121.474|Asia/Shanghai|CN|Shanghai;上海;上海;Schanghai|Shanghai;上海市;上海市;Schanghai|17|11|7|75|0.38|65",
            "2643743|51.507|-0.128|Europe/London|GB|London;伦敦;ロンドン;London|England;英格兰;イングランド;England|11.5|7|7|78|0.45|35",
            "5128581|40.713|-74.006|America/New_York|US|New York;纽约;ニューヨーク;New York|New York;纽约州;ニューヨーク州;New York|13|12|8|63|0.32|40",
            "1850147|35.690|139.692|Asia/Tokyo|JP|Tokyo;东京;東京;Tokio|Tokyo;东京都;東京都;Tokio|16|10.5|7|65|0.35|40",
            "2147714|-33.869|151.209|Australia/Sydney|AU|Sydney;悉尼;シドニー;Sydney|New South Wales;新南威尔士州;ニューサウスウェールズ州;New South Wales|18.5|5|8|65|0.3|25"};
        for (String row : rows) CITIES.add(new City(row, CITIES.size() + 1));
    }
    static final Map<String, String[]> COUNTRY = Map.of(
            "CN", new String[]{"China", "中国", "中国", "China"},
            "GB", new String[]{"United Kingdom", "英国", "イギリス", "Vereinigtes Königreich"},
            "US", new String[]{"United States", "美国", "アメリカ", "Vereinigte Staaten"},
            "JP", new String[]{"Japan", "日本", "日本", "Japan"},
            "AU", new String[]{"Australia", "澳大利亚", "オーストラリア", "Australien"});

    static final int SUNNY = 0, CLOUDY = 1, OVERCAST = 2, LIGHT_RAIN = 3, HEAVY_RAIN = 4, THUNDER = 5, SNOW = 6, FOG = 7, HAZE = 8;
    /** Per condition: day icon, night icon (QWeather style), CMA code, text en;zh;ja;de. */
    static final String[][] COND = {
            {"100", "150", "0", "Sunny;晴;晴れ;Sonnig"},
            {"101", "151", "1", "Cloudy;多云;くもり;Bewölkt"},
            {"104", "104", "2", "Overcast;阴;曇り;Bedeckt"},
            {"305", "305", "7", "Light Rain;小雨;小雨;Leichter Regen"},
            {"307", "307", "9", "Heavy Rain;大雨;大雨;Starkregen"},
            {"302", "302", "4", "Thundershower;雷阵雨;雷雨;Gewitter"},
            {"400", "400", "14", "Light Snow;小雪;小雪;Leichter Schnee"},
            {"501", "501", "18", "Fog;雾;霧;Nebel"},
            {"502", "502", "53", "Haze;霾;もや;Dunst"}};
    static final String[][] WIND_DIR = {
            {"N", "NE", "E", "SE", "S", "SW", "W", "NW"},
            {"北风", "东北风", "东风", "东南风", "南风", "西南风", "西风", "西北风"},
            {"北", "北東", "東", "南東", "南", "南西", "西", "北西"},
            {"N", "NO", "O", "SO", "S", "SW", "W", "NW"}};
    static final int[] WIND_KMH = {1, 3, 9, 16, 24, 34, 44, 56, 68};
    static final String[] AIR_CAT = {"Excellent;优", "Good;良", "Lightly Polluted;轻度污染",
            "Moderately Polluted;中度污染", "Heavily Polluted;重度污染", "Severely Polluted;严重污染"};
    /** Life indices by QWeather type: name, then the category of each level. */
    static final Map<Integer, String[]> INDEX = Map.of(
            1, new String[]{"Sports;运动指数", "Suitable;适宜", "Moderate;较适宜", "Unsuitable;较不宜"},
            2, new String[]{"Car Wash;洗车指数", "Suitable;适宜", "Moderate;较适宜", "Unsuitable;不宜"},
            3, new String[]{"Dressing;穿衣指数", "Hot;炎热", "Warm;热", "Comfortable;舒适", "Mild;较舒适", "Cool;较冷", "Cold;冷", "Very cold;寒冷"},
            5, new String[]{"UV;紫外线指数", "Weakest;最弱", "Weak;弱", "Moderate;中等", "Strong;强", "Very strong;很强"});
    static final String[] WARN_COLOR = {"Blue;蓝色", "Yellow;黄色", "Orange;橙色", "Red;红色"};
    static final String[] SEVERITY = {"Minor", "Moderate", "Severe", "Extreme"};

    static final DateTimeFormatter ISO_MIN = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mmxxx"), HM = DateTimeFormatter.ofPattern("HH:mm");

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) map.put((String) kv[i], kv[i + 1]);
        return map;
    }

    /** Column of a language in the name tables: zh, ja, de, else English. */
    static int li(String lang) {
        String l = lang == null ? "" : lang.toLowerCase(Locale.ROOT);
        return l.startsWith("zh") ? 1 : l.startsWith("ja") ? 2 : l.startsWith("de") ? 3 : 0;
    }

    /** "English;Chinese" pair: Chinese for zh, English for the rest. */
    static String tx(String pair, int li) {
        return pair.split(";")[li == 1 ? 1 : 0];
    }

    static String text(int cond, int li) {
        return COND[cond][3].split(";")[li];
    }

    /** Deterministic number in [0,1) from a seed, a key (day, hour, ...) and a salt. */
    static double rnd(String seed, long key, int salt) {
        // Weather here comes from mixing the city id, a day or hour key and a salt, not from
        // observations or forecasts as a real weather service gives them, so the same city, time
        // and salt always yield the same number and repeated requests agree.
        long z = seed.hashCode() * 0x9E3779B97F4A7C15L + key * 0xBF58476D1CE4E5B9L + salt * 0x94D049BB133111EBL;
        z = (z ^ (z >>> 30)) * 0xBF58476D1CE4E5B9L;
        z = (z ^ (z >>> 27)) * 0x94D049BB133111EBL;
        return ((z ^ (z >>> 31)) >>> 11) * 0x1.0p-53;
    }

    static ZonedDateTime at(City c, long millis) {
        return Instant.ofEpochMilli(millis).atZone(c.tz);
    }

    // ---- cities

    static City byId(String id) {
        for (City c : CITIES) if (c.id.equals(id)) return c;
        return null;
    }

    /** The city within about 110 km of the point, or null. */
    static City nearest(double lon, double lat) {
        City best = null;
        double bestD = 1.0;
        // Only points within 1.0 degree (longitude scaled by the cosine of the latitude, about 110
        // km) of one of the six cities find a city, and any point farther away gives null, unlike
        // a real city lookup, which covers far more places.
        for (City c : CITIES) {
            double dx = (c.lon - lon) * Math.cos(Math.toRadians(lat)), dy = c.lat - lat, d = Math.sqrt(dx * dx + dy * dy);
            if (d < bestD) {
                best = c;
                bestD = d;
            }
        }
        return best;
    }

    /** A city given by id or by "lon,lat"; null when there is none. */
    static City find(String location) {
        String[] p = location.split(",");
        if (p.length == 2) {
            try {
                return nearest(Double.parseDouble(p[0].trim()), Double.parseDouble(p[1].trim()));
            } catch (NumberFormatException e) {
                return null;
            }
        }
        return byId(location);
    }

    /** Cities by id, "lon,lat" or a part of a name in any language, by rank. */
    static List<City> lookup(String location) {
        City c = find(location);
        List<City> out = new ArrayList<>();
        if (c != null) out.add(c);
        else if (!location.trim().isEmpty() && !location.contains(",")) {
            String s = location.trim().toLowerCase(Locale.ROOT);
            for (City x : CITIES)
                for (String n : x.name) if (n.toLowerCase(Locale.ROOT).contains(s) && !out.contains(x)) out.add(x);
        }
        return out;
    }

    /** The city a request without a location is placed in (the stand-in for locating by address). */
    static City home() {
        City c = byId(System.getProperty("weatherstub.home", ""));
        return c != null ? c : CITIES.get(0);
    }

    // ---- weather model

    static final class Day {
        LocalDate date;
        int cond, nightCond, tMax, tMin, hum, windScale, windDir, uv, cloud, pressure, vis, pop;
        double precip, sunrise, sunset; // sunrise/sunset in local clock hours
    }

    static final class Hour {
        ZonedDateTime t;
        int cond, temp, hum, windScale, windDir, pop, feels, dew;
        double precip;
        Day day;
    }

    static Day day(City c, LocalDate d) {
        Day x = new Day();
        x.date = d;
        long k = d.toEpochDay();
        double season = Math.cos(2 * Math.PI * (d.getDayOfYear() - 200) / 365.25) * Math.signum(c.lat);
        double base = c.mean + c.amp * season + (rnd(c.id, k, 1) - 0.5) * 6;
        double w = rnd(c.id, k, 2), v = rnd(c.id, k, 3);
        if (w < c.wet) x.cond = base < 2 ? SNOW : v < 0.55 ? LIGHT_RAIN : v < 0.85 || base < 15 ? HEAVY_RAIN : THUNDER;
        else if (v < 0.12 && c.hum >= 70) x.cond = FOG;
        else if (v < 0.3 && c.aqi >= 60) x.cond = HAZE;
        else {
            double s = (w - c.wet) / (1 - c.wet);
            x.cond = s < 0.45 ? SUNNY : s < 0.8 ? CLOUDY : OVERCAST;
        }
        boolean wet = x.cond >= LIGHT_RAIN && x.cond <= SNOW;
        x.nightCond = x.cond == THUNDER ? LIGHT_RAIN : x.cond;
        x.tMax = (int) Math.round(base + c.range / 2 - (wet ? 2 : 0));
        x.tMin = (int) Math.round(base - c.range / 2 + (wet || x.cond == OVERCAST ? 1 : 0));
        double r4 = rnd(c.id, k, 4);
        x.precip = !wet ? 0 : Math.round(10 * (x.cond == HEAVY_RAIN ? 12 + 30 * r4 : x.cond == THUNDER ? 6 + 20 * r4 : 0.5 + 5 * r4)) / 10.0;
        x.hum = (int) Math.max(10, Math.min(100, c.hum + (wet ? 15 : 0) - (x.cond == SUNNY ? 12 : 0) + (rnd(c.id, k, 5) - 0.5) * 10));
        x.windScale = 1 + (int) (rnd(c.id, k, 6) * 4) + (x.cond == THUNDER || x.cond == HEAVY_RAIN ? 2 : 0);
        x.windDir = (int) (rnd(c.id, k, 7) * 8);
        double r8 = rnd(c.id, k, 8);
        x.cloud = (int) (x.cond == SUNNY ? 5 + 15 * r8 : x.cond == CLOUDY ? 30 + 30 * r8 : 85 + 15 * r8);
        x.pressure = (int) (1013 + (r8 - 0.5) * 12 - (wet ? 8 : 0) + (x.cond == SUNNY ? 5 : 0));
        x.vis = x.cond == FOG ? 1 : x.cond == HAZE ? 4 : wet ? 8 : 16 + (int) (14 * r8);
        x.pop = (int) (wet ? 55 + 40 * r4 : x.cond == OVERCAST ? 15 + 15 * r4 : 10 * r4);
        double decl = -23.44 * Math.cos(2 * Math.PI * (d.getDayOfYear() + 10) / 365);
        double cosH = -Math.tan(Math.toRadians(c.lat)) * Math.tan(Math.toRadians(decl));
        double half = Math.toDegrees(Math.acos(Math.max(-1, Math.min(1, cosH)))) / 15;
        // Sunrise and sunset come from a simple formula that leaves out the equation of time and
        // atmospheric refraction, so they can be several minutes off the times a real weather
        // service reports.
        double noon = 12 + c.tz.getRules().getOffset(d.atTime(12, 0)).getTotalSeconds() / 3600.0 - c.lon / 15;
        x.sunrise = noon - half;
        x.sunset = noon + half;
        double sinElev = Math.sin(Math.toRadians(90 - Math.abs(c.lat - decl)));
        x.uv = (int) Math.round(11 * sinElev * sinElev * (x.cond == SUNNY ? 1 : x.cond == CLOUDY ? 0.7 : 0.3));
        return x;
    }

    private static double ease(double a, double b, double f) {
        return a + (b - a) * (1 - Math.cos(Math.PI * f)) / 2;
    }

    /** The hour that holds t: temperature runs from the day's low near 5:00 to its high at 14:00. */
    static Hour hour(City c, ZonedDateTime t) {
        Hour x = new Hour();
        x.t = t.truncatedTo(ChronoUnit.HOURS);
        Day y = x.day = day(c, x.t.toLocalDate());
        int h = x.t.getHour();
        double temp = h < 5 ? ease(day(c, y.date.minusDays(1)).tMax, y.tMin, (h + 10) / 15.0)
                : h <= 14 ? ease(y.tMin, y.tMax, (h - 5) / 9.0) : ease(y.tMax, day(c, y.date.plusDays(1)).tMin, (h - 14) / 15.0);
        x.temp = (int) Math.round(temp);
        boolean daylight = h >= y.sunrise && h < y.sunset;
        boolean wetDay = y.cond >= LIGHT_RAIN && y.cond <= SNOW;
        long key = x.t.toEpochSecond() / 3600;
        boolean wetHour = wetDay && rnd(c.id, key, 9) < 0.6;
        x.cond = wetDay && !wetHour ? OVERCAST : daylight ? y.cond : y.nightCond;
        x.precip = wetHour ? Math.round(y.precip * (0.5 + rnd(c.id, key, 10))) / 10.0 : 0;
        x.pop = wetDay && !wetHour ? y.pop / 2 : y.pop;
        x.hum = (int) Math.max(10, Math.min(100, y.hum + Math.round(10 * Math.cos(Math.PI * (h - 4) / 12))));
        x.windScale = Math.max(1, y.windScale + (h >= 12 && h <= 17 ? 1 : 0) - (h < 6 ? 1 : 0));
        x.windDir = y.windDir;
        x.feels = x.temp - (x.windScale >= 4 ? 2 : 0) + (x.temp >= 26 && x.hum >= 70 ? 2 : 0);
        x.dew = x.temp - (100 - x.hum) / 5;
        return x;
    }

    /** aqi, level (1-6), pm2p5, pm10, no2, so2, o3; co is aqi * 0.006 + 0.3. */
    static int[] air(City c, Day y) {
        double f = y.cond >= LIGHT_RAIN && y.cond <= SNOW ? 0.5 : y.cond == HAZE ? 2.2 : y.cond == FOG ? 1.3 : y.windScale >= 4 ? 0.7 : 1;
        int aqi = (int) Math.max(8, c.aqi * f * (0.8 + 0.4 * rnd(c.id, y.date.toEpochDay(), 11)));
        int level = aqi <= 50 ? 1 : aqi <= 100 ? 2 : aqi <= 150 ? 3 : aqi <= 200 ? 4 : aqi <= 300 ? 5 : 6;
        return new int[]{aqi, level, (int) (aqi * 0.7), (int) (aqi * 1.1), 15 + aqi / 5, 3 + aqi / 20, 40 + 5 * y.uv};
    }

    /** Life index of a type for a day: level, category, name, text; null for a type it has no data for. */
    static String[] index(City c, Day y, int type, int li) {
        String[] t = INDEX.get(type);
        if (t == null) return null;
        boolean wet = y.cond >= LIGHT_RAIN && y.cond <= SNOW;
        double avg = (y.tMax + y.tMin) / 2.0;
        int level;
        if (type == 1) level = wet || y.cond == HAZE ? 3 : y.tMax >= 10 && y.tMax <= 30 ? 1 : 2;
        else if (type == 2) {
            Day next = day(c, y.date.plusDays(1));
            level = wet || next.cond >= LIGHT_RAIN && next.cond <= SNOW ? 3 : y.cond == OVERCAST || y.cond == HAZE ? 2 : 1;
        } else if (type == 3) level = avg >= 28 ? 1 : avg >= 24 ? 2 : avg >= 20 ? 3 : avg >= 15 ? 4 : avg >= 10 ? 5 : avg >= 0 ? 6 : 7;
        else level = y.uv <= 2 ? 1 : y.uv <= 4 ? 2 : y.uv <= 6 ? 3 : y.uv <= 9 ? 4 : 5;
        String cat = tx(t[level], li), name = tx(t[0], li);
        return new String[]{String.valueOf(level), cat, name,
                name + ": " + cat + " (" + text(y.cond, li) + ", " + y.tMin + "~" + y.tMax + "°C)"};
    }

    /** Warnings in force on a day: type code, type name, colour index. */
    static List<Object[]> warnings(City c, Day y, int li) {
        List<Object[]> w = new ArrayList<>();
        if (y.cond == HEAVY_RAIN && y.precip >= 25) w.add(new Object[]{"1003", "Rainstorm;暴雨", y.precip >= 35 ? 1 : 0});
        if (y.cond == SNOW && y.precip >= 3) w.add(new Object[]{"1004", "Blizzard;暴雪", 0});
        if (y.tMin <= -8) w.add(new Object[]{"1005", "Cold Wave;寒潮", y.tMin <= -15 ? 1 : 0});
        if (y.windScale >= 6) w.add(new Object[]{"1006", "Gale;大风", 0});
        if (y.tMax >= 35) w.add(new Object[]{"1009", "High Temperature;高温", y.tMax >= 37 ? 2 : 1});
        if (y.cond == THUNDER) w.add(new Object[]{"1014", "Lightning;雷电", 1});
        if (y.cond == FOG) w.add(new Object[]{"1017", "Heavy Fog;大雾", 1});
        if (y.cond == HAZE && air(c, y)[0] > 150) w.add(new Object[]{"1019", "Haze;霾", 1});
        for (Object[] o : w) o[1] = tx((String) o[1], li);
        return w;
    }

    static String sender(City c, int li) {
        return li == 1 ? c.name[1] + "气象台" : c.name[li] + " Meteorological Observatory";
    }

    static String warnTitle(City c, Object[] w, int li) {
        String color = tx(WARN_COLOR[(int) w[2]], li);
        return li == 1 ? sender(c, li) + "发布" + w[1] + color + "预警" : sender(c, li) + " issued " + color + " " + w[1] + " Warning";
    }

    static String warnText(Day y, Object[] w, int li) {
        String f = text(y.cond, li) + ", " + y.tMin + "~" + y.tMax + "°C, " + y.precip + "mm";
        return li == 1 ? w[1] + "预警：预计" + f + "。" : w[1] + " warning: " + f + " expected.";
    }

    static long epoch(City c, LocalDate d, double hours) {
        return d.atStartOfDay(c.tz).plusMinutes(Math.round(hours * 60)).toInstant().toEpochMilli();
    }

    // ---- QWeather-style answers (v7 weather, v2 city)

    static String iso(ZonedDateTime t) {
        return ISO_MIN.format(t);
    }

    static Map<String, Object> heNow(City c, long now, int li) {
        ZonedDateTime t = at(c, now);
        Hour h = hour(c, t);
        return m("obsTime", iso(t.withMinute(t.getMinute() / 10 * 10)), "temp", "" + h.temp, "feelsLike", "" + h.feels,
                "icon", COND[h.cond][0], "text", text(h.cond, li), "wind360", "" + h.windDir * 45,
                "windDir", WIND_DIR[li][h.windDir], "windScale", "" + h.windScale, "windSpeed", "" + WIND_KMH[h.windScale],
                "humidity", "" + h.hum, "precip", "" + h.precip, "pressure", "" + h.day.pressure, "vis", "" + h.day.vis,
                "cloud", "" + h.day.cloud, "dew", "" + h.dew);
    }

    static List<Object> heHourly(City c, long now, int li, int hours) {
        List<Object> out = new ArrayList<>();
        ZonedDateTime t = at(c, now).truncatedTo(ChronoUnit.HOURS).plusHours(1);
        for (int i = 0; i < hours; i++) {
            Hour h = hour(c, t.plusHours(i));
            out.add(m("fxTime", iso(h.t), "temp", "" + h.temp, "icon", COND[h.cond][0], "text", text(h.cond, li),
                    "wind360", "" + h.windDir * 45, "windDir", WIND_DIR[li][h.windDir], "windScale", "" + h.windScale,
                    "windSpeed", "" + WIND_KMH[h.windScale], "humidity", "" + h.hum, "pop", "" + h.pop, "precip", "" + h.precip,
                    "pressure", "" + h.day.pressure, "cloud", "" + h.day.cloud, "dew", "" + h.dew));
        }
        return out;
    }

    static List<Object> heDaily(City c, long now, int li, int days) {
        List<Object> out = new ArrayList<>();
        LocalDate d = at(c, now).toLocalDate();
        for (int i = 0; i < days; i++) {
            Day y = day(c, d.plusDays(i));
            int night = Math.max(1, y.windScale - 1), nightDir = (y.windDir + 1) % 8;
            out.add(m("fxDate", y.date.toString(), "sunrise", HM.format(at(c, epoch(c, y.date, y.sunrise))),
                    "sunset", HM.format(at(c, epoch(c, y.date, y.sunset))), "tempMax", "" + y.tMax, "tempMin", "" + y.tMin,
                    "iconDay", COND[y.cond][0], "textDay", text(y.cond, li), "iconNight", COND[y.nightCond][1],
                    "textNight", text(y.nightCond, li), "wind360Day", "" + y.windDir * 45, "windDirDay", WIND_DIR[li][y.windDir],
                    "windScaleDay", "" + y.windScale, "windSpeedDay", "" + WIND_KMH[y.windScale], "wind360Night", "" + nightDir * 45,
                    "windDirNight", WIND_DIR[li][nightDir], "windScaleNight", "" + night, "windSpeedNight", "" + WIND_KMH[night],
                    "humidity", "" + y.hum, "precip", "" + y.precip, "pressure", "" + y.pressure, "vis", "" + y.vis,
                    "cloud", "" + y.cloud, "uvIndex", "" + y.uv));
        }
        return out;
    }

    static List<Object> heIndices(City c, long now, int li, int days, List<Integer> types) {
        List<Object> out = new ArrayList<>();
        LocalDate d = at(c, now).toLocalDate();
        for (int i = 0; i < days; i++) {
            Day y = day(c, d.plusDays(i));
            for (int type : types) {
                String[] x = index(c, y, type, li);
                out.add(m("date", y.date.toString(), "type", "" + type, "name", x[2], "level", x[0], "category", x[1], "text", x[3]));
            }
        }
        return out;
    }

    static List<Object> heWarnings(City c, long now, int li) {
        List<Object> out = new ArrayList<>();
        Day y = day(c, at(c, now).toLocalDate());
        ZonedDateTime pub = y.date.atTime(6, 0).atZone(c.tz);
        for (Object[] w : warnings(c, y, li)) {
            int color = (int) w[2];
            out.add(m("id", c.id + "-" + y.date + "-" + w[0], "sender", sender(c, li), "pubTime", iso(pub),
                    "title", warnTitle(c, w, li), "startTime", iso(pub), "endTime", iso(pub.plusDays(1)), "status", "active",
                    "level", tx(WARN_COLOR[color], li), "severity", SEVERITY[color], "severityColor", tx(WARN_COLOR[color], 0),
                    "type", w[0], "typeName", w[1], "text", warnText(y, w, li)));
        }
        return out;
    }

    static Map<String, Object> heAir(City c, long now, int li) {
        ZonedDateTime t = at(c, now);
        int[] a = air(c, day(c, t.toLocalDate()));
        return m("pubTime", iso(t.truncatedTo(ChronoUnit.HOURS)), "aqi", "" + a[0], "level", "" + a[1],
                "category", tx(AIR_CAT[a[1] - 1], li), "primary", a[0] <= 50 ? "NA" : "PM2.5", "pm10", "" + a[3],
                "pm2p5", "" + a[2], "no2", "" + a[4], "so2", "" + a[5], "co", String.format(Locale.ROOT, "%.1f", a[0] * 0.006 + 0.3),
                "o3", "" + a[6]);
    }

    static Map<String, Object> heLocation(City c, long now, int li) {
        Instant i = Instant.ofEpochMilli(now);
        ZoneOffset off = c.tz.getRules().getOffset(i);
        return m("name", c.name[li], "id", c.id, "lat", "" + c.lat, "lon", "" + c.lon, "adm2", c.name[li], "adm1", c.adm1[li],
                "country", COUNTRY.get(c.cc)[li], "tz", c.tz.getId(), "utcOffset", off.getTotalSeconds() == 0 ? "+00:00" : off.getId(),
                "isDst", c.tz.getRules().isDaylightSavings(i) ? "1" : "0", "type", "city", "rank", "" + c.rank);
    }

    // ---- answers of the selrelia servers (zmgetweather, city search, hot cities)

    static Map<String, Object> selCity(City c, int li) {
        return m("citycode", c.id, "localizedname", c.name[li], "type", "city", "timezone", m("name", c.tz.getId()),
                "administrativearea", m("localizedname", c.adm1[li]), "country", m("localizedname", COUNTRY.get(c.cc)[li]),
                "geoposition", m("latitude", "" + c.lat, "longitude", "" + c.lon));
    }

    static Map<String, Object> zmWeather(City c, long now, int li) {
        ZonedDateTime t = at(c, now);
        Hour h = hour(c, t);
        Day today = h.day;
        int[] a = air(c, today);
        List<Object> lives = new ArrayList<>(), dailys = new ArrayList<>(), hourlys = new ArrayList<>(), alerts = new ArrayList<>();
        for (int type : new int[]{1, 2, 3, 5}) {
            String[] x = index(c, today, type, li);
            lives.add(m("name", x[2], "level", x[1], "date", today.date.toString(), "code", "" + type));
        }
        for (int i = 0; i < 15; i++) {
            Day y = day(c, today.date.plusDays(i));
            dailys.add(m("conditionDay", m("windlevel", "" + y.windScale, "windspeed", "" + WIND_KMH[y.windScale],
                            "winddir", "" + y.windDir * 45, "cnweatherid", COND[y.cond][2]),
                    "conditionNight", m("windlevel", "" + Math.max(1, y.windScale - 1), "windspeed", "" + WIND_KMH[Math.max(1, y.windScale - 1)],
                            "winddir", "" + (y.windDir + 1) % 8 * 45, "cnweatherid", COND[y.nightCond][2]),
                    "maxtemp", "" + y.tMax, "mintemp", "" + y.tMin, "publictime", epoch(c, y.date, 8),
                    "week", y.date.getDayOfWeek().getDisplayName(TextStyle.SHORT, LOCALES[li]),
                    "sunRise", epoch(c, y.date, y.sunrise), "sunSet", epoch(c, y.date, y.sunset), "dayRainProbability", "" + y.pop));
        }
        for (int i = 0; i < 24; i++) {
            Hour x = hour(c, h.t.plusHours(i));
            hourlys.add(m("date", x.t.toInstant().toEpochMilli(), "temp", "" + x.temp, "cnweatherid", COND[x.cond][2],
                    "wd", WIND_DIR[li][x.windDir], "wp", "" + x.windScale));
        }
        for (Object[] w : warnings(c, today, li))
            alerts.add(m("id", c.id + "-" + today.date + "-" + w[0], "TypeName", w[1], "levelName", tx(WARN_COLOR[(int) w[2]], li),
                    "title", warnTitle(c, w, li), "content", warnText(today, w, li), "publictime", epoch(c, today.date, 6)));
        return m("servertime", now, "data", m(
                "city", m("citycode", c.id, "name", c.name[li], "provincename", c.adm1[li], "timezone", c.tz.getId()),
                "aqi", m("aqivalue", "" + a[0], "aqivaluetext", tx(AIR_CAT[a[1] - 1], li), "lv", "" + a[1], "pm25", "" + a[2],
                        "pm10", "" + a[3], "no2", "" + a[4], "so2", "" + a[5], "o3", "" + a[6],
                        "co", String.format(Locale.ROOT, "%.1f", a[0] * 0.006 + 0.3),
                        "updatetime", t.truncatedTo(ChronoUnit.HOURS).toInstant().toEpochMilli(), "desc", tx(AIR_CAT[a[1] - 1], li)),
                "liveInfos", lives,
                "condition", m("updatetime", now / 600000 * 600000, "cnweatherid", COND[h.cond][2], "temperature", "" + h.temp,
                        "windlevel", "" + h.windScale, "humidity", "" + h.hum, "visibility", "" + today.vis,
                        "realfeel", "" + h.feels, "pressure", "" + today.pressure),
                "dailys", m("dailyweathers", dailys), "hourlys", m("hourlyweathers", hourlys), "alert", alerts));
    }

    // ---- horoscopes

    static final String[] SIGNS = {"Aries", "Taurus", "Gemini", "Cancer", "Leo", "Virgo", "Libra", "Scorpio",
            "Sagittarius", "Capricorn", "Aquarius", "Pisces"};
    static final String[] PERIOD = {"today", "tomorrow", "week", "month"};
    static final String[] PERIOD_LABEL = {"Today;今日", "Tomorrow;明日", "This week;本周", "This month;本月"};
    static final String[] ASPECT = {"overall", "career", "love", "health", "money"};
    static final String[] ASPECT_LABEL = {"Overall;综合", "Career;事业", "Love;爱情", "Health;健康", "Money;财运"};
    static final String[] OUTLOOK = {"hard going, keep plans simple.;运势欠佳，凡事从简。", "mixed, move carefully.;运势平平，谨慎行事。",
            "steady and even.;运势平稳。", "good, make the most of it.;运势不错，好好把握。", "excellent, luck is on your side.;运势极佳，好运相伴。"};
    static final String[] LUCKY_COLOR = {"#E53935", "#FB8C00", "#FDD835", "#43A047", "#1E88E5", "#8E24AA", "#F06292", "#00ACC1"};

    static int sign(String s) {
        for (int i = 0; i < SIGNS.length; i++) if (SIGNS[i].equalsIgnoreCase(s)) return i;
        return -1;
    }

    static Map<String, Object> horoscope(int s, String lang, long now) {
        int li = li(lang);
        LocalDate d = Instant.ofEpochMilli(now).atZone(ZoneOffset.UTC).toLocalDate();
        long[] keys = {d.toEpochDay(), d.toEpochDay() + 1, d.with(DayOfWeek.MONDAY).toEpochDay(), d.getYear() * 12L + d.getMonthValue()};
        List<Object> lists = new ArrayList<>();
        List<Integer> happiness = new ArrayList<>();
        for (int p = 0; p < PERIOD.length; p++) {
            String seed = SIGNS[s] + PERIOD[p];
            int[] r = new int[ASPECT.length];
            for (int a = 1; a < r.length; a++) r[a] = 1 + (int) (5 * rnd(seed, keys[p], a));
            r[0] = Math.round((r[1] + r[2] + r[3] + r[4]) / 4f);
            List<Object> contents = new ArrayList<>();
            for (int a = 0; a < r.length; a++) {
                String label = tx(ASPECT_LABEL[a], li);
                contents.add(m("name", ASPECT[a], "label", label, "text", label + (li == 1 ? "" : ": ") + tx(OUTLOOK[r[a] - 1], li), "rating", r[a]));
            }
            lists.add(m("name", SIGNS[s], "label", tx(PERIOD_LABEL[p], li), "text", ((Map<?, ?>) contents.get(0)).get("text"),
                    "luckyColor", LUCKY_COLOR[(int) (8 * rnd(seed, keys[p], 6))], "luckyNumber", "" + (1 + (int) (99 * rnd(seed, keys[p], 7))),
                    "goodCompatibility", SIGNS[(s + 1 + (int) (11 * rnd(seed, keys[p], 8))) % 12], "groupKey", PERIOD[p], "contents", contents));
            if (p == 0) for (int a : new int[]{2, 1, 4}) happiness.add(r[a] * 20 - (int) (10 * rnd(seed, keys[p], 9 + a)));
        }
        return m("date", d.toString(), "lang", lang, "sign", SIGNS[s], "lists", lists, "happiness", happiness);
    }

    // ---- news made from the weather of a country's cities

    static final String[] NEWS_TITLE = {"%1$s weather on %4$s: %2$s, %3$s;%1$s%4$s天气：%2$s，%3$s",
            "Air quality in %1$s on %4$s: %2$s (AQI %3$s);%1$s%4$s空气质量：%2$s（AQI %3$s）",
            "%1$s outlook for the day after %4$s: %2$s, %3$s;%1$s%4$s次日天气：%2$s，%3$s"};

    /** The country's news items of the last week, newest first; null for a country without cities. */
    static List<Map<String, Object>> news(String cc, long now, int li, String base) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (City c : CITIES) for (int k = 0; k < 7; k++) {
            if (!c.cc.equalsIgnoreCase(cc)) continue;
            ZonedDateTime t = at(c, now);
            Day y = day(c, t.toLocalDate().minusDays(k)), next = day(c, y.date.plusDays(1));
            int[] a = air(c, y);
            String[][] args = {{text(y.cond, li), y.tMin + "~" + y.tMax + "°C"}, {tx(AIR_CAT[a[1] - 1], li), "" + a[0]},
                    {text(next.cond, li), next.tMin + "~" + next.tMax + "°C"}};
            StringBuilder desc = new StringBuilder();
            for (int i = 0; i < 3; i++) {
                Day x = day(c, y.date.plusDays(i));
                desc.append(i > 0 ? "; " : "").append(x.date).append(' ').append(text(x.cond, li)).append(' ').append(x.tMin).append('~').append(x.tMax).append("°C");
            }
            for (int n = 0; n < NEWS_TITLE.length; n++) {
                String id = c.id + "-" + y.date + "-" + n;
                ZonedDateTime pub = y.date.atTime(6 + n, 0).atZone(c.tz);
                out.add(m("id", id, "title", String.format(tx(NEWS_TITLE[n], li), c.name[li], args[n][0], args[n][1], y.date),
                        "description", desc.toString(), "source", sender(c, li), "link", base + "news/" + id,
                        "images", new ArrayList<>(), "additional", m("publishedAt", DateTimeFormatter.ISO_OFFSET_DATE_TIME.format(pub))));
            }
        }
        out.sort(Comparator.comparing((Map<String, Object> x) -> OffsetDateTime.parse(
                (String) ((Map<?, ?>) x.get("additional")).get("publishedAt")).toInstant()).reversed());
        return out.isEmpty() ? null : out;
    }
}
