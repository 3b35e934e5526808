/*
 * Stands in for the Baidu Map web service (api.map.baidu.com /place/v2/search and /geocoder/v2/):
 * place search and forward/reverse geocoding over the small place list in places.json.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * places.json holds "cities" (province, city, district, lat, lng of the centre) and "places"
 * (name, address, province, city, district, lat, lng).
 */
public class Places {

    final List<JsonObject> cities = new ArrayList<>();
    final List<JsonObject> places = new ArrayList<>();

    Places(JsonObject data) {
        for (JsonElement e : data.getAsJsonArray("cities")) {
            cities.add(e.getAsJsonObject());
        }
        for (JsonElement e : data.getAsJsonArray("places")) {
            places.add(e.getAsJsonObject());
        }
    }

    /** Great-circle distance in km. */
    static double km(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    static String s(JsonObject o, String key) {
        return o.get(key).getAsString();
    }

    static double d(JsonObject o, String key) {
        return o.get(key).getAsDouble();
    }

    static JsonObject location(JsonObject place) {
        JsonObject loc = new JsonObject();
        loc.addProperty("lat", d(place, "lat"));
        loc.addProperty("lng", d(place, "lng"));
        return loc;
    }

    static boolean sameCity(String a, String b) {
        return a != null && b != null && !a.isEmpty() && a.replaceAll("市$", "").equals(b.replaceAll("市$", ""));
    }

    /** /place/v2/search: query matched against name and address; places of region come first. */
    JsonObject search(Map<String, String> p) {
        JsonObject reply = new JsonObject();
        String query = p.get("query") == null ? "" : p.get("query").trim();
        if (query.isEmpty()) {
            reply.addProperty("status", 2);
            reply.addProperty("message", "Parameter Invalid");
            return reply;
        }
        String region = p.get("region");
        List<JsonObject> inRegion = new ArrayList<>();
        List<JsonObject> others = new ArrayList<>();
        for (JsonObject place : places) {
            if (s(place, "name").contains(query) || s(place, "address").contains(query) || query.contains(s(place, "name"))) {
                (sameCity(s(place, "city"), region) ? inRegion : others).add(place);
            }
        }
        inRegion.addAll(others);
        // Only page_size is read and page_num is ignored, so every call gets the first page,
        // whereas Baidu pages through the results with page_num.
        int size = Api.num(p, "page_size", 10);
        JsonArray results = new JsonArray();
        for (JsonObject place : inRegion.subList(0, Math.min(size, inRegion.size()))) {
            JsonObject r = new JsonObject();
            r.addProperty("name", s(place, "name"));
            r.add("location", location(place));
            r.addProperty("address", s(place, "address"));
            r.addProperty("province", s(place, "province"));
            r.addProperty("city", s(place, "city"));
            r.addProperty("area", s(place, "district"));
            r.addProperty("detail", 1);
            r.addProperty("uid", Integer.toHexString(s(place, "name").hashCode()));
            results.add(r);
        }
        reply.addProperty("status", 0);
        reply.addProperty("message", "ok");
        reply.addProperty("total", inRegion.size());
        reply.add("results", results);
        return reply;
    }

    /** /geocoder/v2/: "address" → result.location; "location=lat,lng" → the address and nearby places. */
    JsonObject geocoder(Map<String, String> p) {
        String location = p.get("location");
        if (location != null && !location.isEmpty()) {
            return reverse(location);
        }
        String address = p.get("address") == null ? "" : p.get("address").trim();
        JsonObject found = null;
        String level = "地产小区";
        for (JsonObject place : places) {
            String local = s(place, "address").replaceFirst("^" + s(place, "province"), "");
            if (!address.isEmpty() && (address.contains(s(place, "name")) || address.contains(local))) {
                found = place;
                break;
            }
        }
        if (found == null) {
            // The longest city name found in the address wins, e.g. "广东省深圳市" → 深圳市.
            int best = 0;
            for (JsonObject city : cities) {
                String name = s(city, "city").replaceAll("市$", "");
                if (!address.isEmpty() && address.contains(name) && name.length() > best) {
                    found = city;
                    best = name.length();
                    level = "城市";
                }
            }
        }
        if (found == null) {
            for (JsonObject city : cities) {
                if (!address.isEmpty() && address.contains(s(city, "province").replaceAll("省$", ""))) {
                    found = city;
                    level = "省";
                    break;
                }
            }
        }
        JsonObject reply = new JsonObject();
        if (found == null) {
            reply.addProperty("status", 1);
            reply.addProperty("msg", "Internal Service Error:无相关结果");
            reply.add("results", new JsonArray());
            return reply;
        }
        JsonObject result = new JsonObject();
        result.add("location", location(found));
        result.addProperty("precise", "城市".equals(level) || "省".equals(level) ? 0 : 1);
        result.addProperty("confidence", "地产小区".equals(level) ? 80 : 20);
        result.addProperty("level", level);
        reply.addProperty("status", 0);
        reply.add("result", result);
        return reply;
    }

    /**
     * The coordtype parameter is not read, so the coordinates are taken as they are given, whereas
     * Baidu's reverse geocoder reads the coordinate type from that parameter.
     */
    private JsonObject reverse(String location) {
        JsonObject reply = new JsonObject();
        double lat, lng;
        try {
            String[] parts = location.split(",");
            lat = Double.parseDouble(parts[0].trim());
            lng = Double.parseDouble(parts[1].trim());
        } catch (RuntimeException e) {
            reply.addProperty("status", 2);
            reply.addProperty("message", "Parameter Invalid");
            return reply;
        }
        JsonObject city = null;
        for (JsonObject c : cities) {
            if (city == null || km(lat, lng, d(c, "lat"), d(c, "lng")) < km(lat, lng, d(city, "lat"), d(city, "lng"))) {
                city = c;
            }
        }
        List<JsonObject> near = new ArrayList<>();
        for (JsonObject place : places) {
            if (km(lat, lng, d(place, "lat"), d(place, "lng")) <= 50) {
                near.add(place);
            }
        }
        Collections.sort(near, (a, b) -> Double.compare(km(lat, lng, d(a, "lat"), d(a, "lng")), km(lat, lng, d(b, "lat"), d(b, "lng"))));
        // Nearby places are always sent, up to 10 within 50 km, whereas Baidu lists pois only when
        // the request asks for them with pois=1.
        JsonArray pois = new JsonArray();
        for (JsonObject place : near.subList(0, Math.min(10, near.size()))) {
            JsonObject poi = new JsonObject();
            poi.addProperty("name", s(place, "name"));
            poi.addProperty("addr", s(place, "address"));
            JsonObject point = new JsonObject();
            point.addProperty("x", d(place, "lng"));
            point.addProperty("y", d(place, "lat"));
            poi.add("point", point);
            poi.addProperty("distance", String.valueOf(Math.round(km(lat, lng, d(place, "lat"), d(place, "lng")) * 1000)));
            poi.addProperty("uid", Integer.toHexString(s(place, "name").hashCode()));
            pois.add(poi);
        }
        JsonObject nearest = near.isEmpty() ? null : near.get(0);
        JsonObject comp = new JsonObject();
        comp.addProperty("country", "中国");
        comp.addProperty("province", s(city, "province"));
        comp.addProperty("city", s(city, "city"));
        comp.addProperty("district", nearest != null ? s(nearest, "district") : s(city, "district"));
        // Street and street number are always empty in this stub, while Baidu fills them in where
        // it knows them.
        comp.addProperty("street", "");
        comp.addProperty("street_number", "");
        JsonObject result = new JsonObject();
        JsonObject loc = new JsonObject();
        loc.addProperty("lat", lat);
        loc.addProperty("lng", lng);
        result.add("location", loc);
        result.addProperty("formatted_address", nearest != null ? s(nearest, "address")
                : s(city, "province") + s(city, "city") + s(city, "district"));
        result.add("addressComponent", comp);
        result.add("pois", pois);
        result.addProperty("sematic_description", nearest != null ? s(nearest, "name") + "附近" : "");
        reply.addProperty("status", 0);
        reply.add("result", result);
        return reply;
    }
}
