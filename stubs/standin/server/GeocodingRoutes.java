/*
 * Stand-in for the geocoding web API (GET maps/api/geocode/json, GeocodingApi; the app asks it
 * when the device has no geocoder): a reverse lookup in a small table of places. The answer is the
 * nearest place to the latlng asked, within 300 km, with the point's plus code; farther from all
 * of them there is no result.
 */
package standin.server;

import com.google.gson.JsonElement;

import java.util.Arrays;

final class GeocodingRoutes implements GameServer.Routes {

    /** locality, state, country, country code, latitude, longitude. */
    private static final Object[][] PLACES = {
            {"New Delhi", "Delhi", "India", "IN", 28.6139, 77.2090},
            {"Mumbai", "Maharashtra", "India", "IN", 19.0760, 72.8777},
            {"Bengaluru", "Karnataka", "India", "IN", 12.9716, 77.5946},
            {"Kolkata", "West Bengal", "India", "IN", 22.5726, 88.3639},
            {"Chennai", "Tamil Nadu", "India", "IN", 13.0827, 80.2707},
            {"Jaipur", "Rajasthan", "India", "IN", 26.9124, 75.7873},
            {"Hyderabad", "Telangana", "India", "IN", 17.3850, 78.4867},
            {"Guwahati", "Assam", "India", "IN", 26.1445, 91.7362},
            {"Bhubaneswar", "Odisha", "India", "IN", 20.2961, 85.8245},
            {"Vijayawada", "Andhra Pradesh", "India", "IN", 16.5062, 80.6480},
            {"Kohima", "Nagaland", "India", "IN", 25.6751, 94.1086},
            {"Gangtok", "Sikkim", "India", "IN", 27.3389, 88.6065},
            {"Dhaka", "Dhaka Division", "Bangladesh", "BD", 23.8103, 90.4125},
            {"Kathmandu", "Bagmati Province", "Nepal", "NP", 27.7172, 85.3240},
            {"London", "England", "United Kingdom", "GB", 51.5072, -0.1276},
    };
    private static final double MAX_KM = 300;
    private static final String CODE_DIGITS = "23456789CFGHJMPQRVWX";

    @Override
    public JsonElement handle(Call c) {
        if (!c.is("GET", "/maps/api/geocode/json")) {
            return null;
        }
        // Any non-empty key is accepted here, while the public Geocoding API also answers
        // REQUEST_DENIED for a key that is not valid.
        if (c.query("key") == null || c.query("key").isEmpty()) {
            return Json.obj("status", "REQUEST_DENIED", "error_message", "You must use an API key to authenticate each request.");
        }
        double lat;
        double lng;
        try {
            String[] latLng = c.query("latlng").split(",");
            lat = Double.parseDouble(latLng[0].trim());
            lng = Double.parseDouble(latLng[1].trim());
        } catch (RuntimeException e) {
            return Json.obj("status", "INVALID_REQUEST", "error_message", "Invalid request. Invalid 'latlng' parameter.");
        }
        Object[] nearest = null;
        double best = MAX_KM;
        for (Object[] place : PLACES) {
            double km = kilometres(lat, lng, (double) place[4], (double) place[5]);
            if (km <= best) {
                best = km;
                nearest = place;
            }
        }
        if (nearest == null) {
            return Json.obj("status", "ZERO_RESULTS", "results", Json.arr(Arrays.asList()));
        }
        String address = nearest[0] + ", " + nearest[1] + ", " + nearest[2];
        String code = plusCode(lat, lng);
        // The public API's reverse lookup can return several results, from street address down to
        // country, and it honours parameters such as language and result_type; this stub reads
        // only key and latlng and gives at most one locality result.
        JsonElement result = Json.obj("formatted_address", address, "types", Arrays.asList("locality", "political"),
                "address_components", Arrays.asList(
                        component(nearest[0], nearest[0], "locality"),
                        component(nearest[1], nearest[1], "administrative_area_level_1"),
                        component(nearest[2], nearest[3], "country")));
        return Json.obj("plus_code", Json.obj("compound_code", code.substring(4) + " " + address, "global_code", code),
                "results", Arrays.asList(result), "status", "OK");
    }

    private static JsonElement component(Object longName, Object shortName, String type) {
        return Json.obj("long_name", longName, "short_name", shortName, "types", Arrays.asList(type, "political"));
    }

    /** Great-circle distance. */
    private static double kilometres(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 6371 * 2 * Math.asin(Math.min(1, Math.sqrt(a)));
    }

    /** The point's 10-digit Open Location Code, e.g. "7JWVJ5PM+HV". */
    static String plusCode(double lat, double lng) {
        double y = Math.min(Math.max(lat + 90, 0), 180 - 1e-9);
        double x = ((lng + 180) % 360 + 360) % 360;
        StringBuilder code = new StringBuilder();
        double size = 20;
        for (int pair = 0; pair < 5; pair++) {
            int row = (int) Math.floor(y / size);
            int column = (int) Math.floor(x / size);
            code.append(CODE_DIGITS.charAt(row)).append(CODE_DIGITS.charAt(column));
            y -= row * size;
            x -= column * size;
            size /= 20;
            if (pair == 3) {
                code.append('+');
            }
        }
        return code.toString();
    }
}
