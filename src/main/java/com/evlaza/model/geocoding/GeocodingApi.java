package com.evlaza.model.geocoding;

import com.evlaza.model.geocoding.types.Geolocation;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Query;

/**
 * The path is taken from the geocoding host's base URL (GeocodingApiModule). Retrofit leaves out
 * any query parameter whose value is null.
 */
public interface GeocodingApi {
    @GET("maps/api/geocode/json")
    @Headers({"Auth-Type:ThirdParty"})
    Observable<Geolocation> getGeolocation(
            @Query("latlng") String latlng,
            @Query("key") String key,
            @Query("language") String language);
}
