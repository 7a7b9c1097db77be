/*
 * Supplies the device location as an RxJava stream and decides whether a location lies in a
 * limited area. A subscription first asks the fused client for its last known location; if there
 * is none, it checks the location settings, requests high-accuracy updates and emits the first
 * fix. The client and the callback are fields shared across these steps, and stopLocationUpdates
 * clears both, so a later subscription creates a fresh client. isLimitArea reverse-geocodes a
 * location and applies the LocationUtils rules.
 */
package com.braletor.joy.widget.location;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Looper;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.gson.Gson;
import com.braletor.joy.R;
import com.evlaza.model.geocoding.GeocodingApi;
import com.evlaza.model.geocoding.types.Geolocation;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import java.io.IOException;
import java.util.Locale;

import javax.inject.Inject;
import javax.inject.Singleton;

import timber.log.Timber;

@Singleton
public class CurrentLocationProvider {

    private final Context context;
    private final GeocodingApi geocodingApi;
    private final Gson gson;

    @Inject
    public CurrentLocationProvider(Context context, GeocodingApi geocodingApi, Gson gson) {
        this.context = context;
        this.geocodingApi = geocodingApi;
        this.gson = gson;
    }

    /**
     * Created lazily by ensureClient and set back to null by stopLocationUpdates.
     */
    private FusedLocationProviderClient fusedClient;
    private LocationRequest locationRequest;
    /**
     * The callback currently registered for updates; removeLocationUpdates needs this exact
     * object.
     */
    private LocationCallback locationCallback;

    @SuppressLint("MissingPermission")
    public Observable<android.location.Location> observeLocation() {
        // share lets all subscribers use one upstream, so one request serves them all. Disposing
        // the last subscriber disposes that upstream, which runs stopLocationUpdates.
        return Observable.create(this::requestLastLocation)
                .doOnDispose(this::stopLocationUpdates)
                .share();
    }

    private void requestLastLocation(ObservableEmitter<android.location.Location> emitter) throws Exception {
        ensureClient();
        // If the last-location task fails, the stream ends with that error.
        fusedClient.getLastLocation()
                .addOnSuccessListener((OnSuccessListener<android.location.Location>) location -> deliverLocation(emitter, location))
                .addOnFailureListener((OnFailureListener) emitter::onError);
    }

    private void deliverLocation(ObservableEmitter<android.location.Location> emitter, android.location.Location location) {
        if (null != location) {
            Timber.d("LastLocation -- %s", location.toString());
            emitter.onNext(location);
        } else {
            // A null last location falls back to a single fresh update, gated by the settings
            // check.
            checkLocationSettings(emitter, true);
        }
    }

    @SuppressLint("MissingPermission")
    private void ensureClient() {
        if (null == fusedClient) {
            fusedClient = LocationServices.getFusedLocationProviderClient(context);
        }
    }

    @SuppressLint("MissingPermission")
    private void startLocationUpdates(ObservableEmitter<android.location.Location> emitter, boolean singleUpdate) {
        // Empty results, and results that arrive after the subscriber has disposed, are ignored.
        locationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                if (null != locationResult && !locationResult.getLocations().isEmpty()
                        && !emitter.isDisposed()) {
                    Timber.d("onLocationResult -- %s", locationResult.toString());
                    if (singleUpdate) {
                        // Only the first location of the batch is emitted. Updates are then
                        // removed at once, so no second value follows.
                        emitter.onNext(locationResult.getLocations().get(0));
                        stopLocationUpdates();
                    } else {
                        for (android.location.Location location : locationResult.getLocations()) {
                            emitter.onNext(location);
                        }
                    }
                }
            }
        };
        locationRequest = createLocationRequest();

        // The client may already have been cleared by stopLocationUpdates, or the subscriber may
        // have disposed; then no updates are requested and nothing more is emitted.
        if (null != fusedClient && !emitter.isDisposed()) {
            // Callbacks run on the looper of the calling thread, which here is the thread running
            // the settings success listener.
            fusedClient.requestLocationUpdates(locationRequest, locationCallback, Looper.myLooper());
        }
    }

    private static LocationRequest createLocationRequest() {
        // Asks for a fix about every 1000 ms and accepts fixes as often as every 100 ms. The
        // request expires after 30000 ms, so updates stop after 30 s even if no location arrived.
        LocationRequest request = new LocationRequest();
        request.setInterval(1000L);
        request.setFastestInterval(100L);
        request.setExpirationDuration(30000L);
        request.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        return request;
    }

    private void checkLocationSettings(ObservableEmitter<android.location.Location> emitter, boolean singleUpdate) {
        Timber.d("startLocation -- " + singleUpdate);
        // Sets the shared request field; startLocationUpdates builds a new request again once the
        // check succeeds.
        locationRequest = createLocationRequest();
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest
                .Builder().addLocationRequest(locationRequest);
        LocationServices.getSettingsClient(context)
                .checkLocationSettings(builder.build())
                .addOnSuccessListener((OnSuccessListener<LocationSettingsResponse>) newValue -> onSettingsSatisfied(emitter, singleUpdate, newValue))
                .addOnFailureListener((OnFailureListener) throwable -> onSettingsError(emitter, throwable));
    }

    private void onSettingsSatisfied(ObservableEmitter<android.location.Location> emitter, boolean singleUpdate, LocationSettingsResponse newValue) {
        startLocationUpdates(emitter, singleUpdate);
    }

    /**
     * A failed settings check ends the stream with its exception, unless the subscriber is already
     * gone.
     */
    private static void onSettingsError(ObservableEmitter<android.location.Location> emitter, Exception throwable) {
        Timber.e(throwable, "CheckLocationSettings error");
        if (!emitter.isDisposed()) {
            emitter.onError(throwable);
        }
    }

    private void stopLocationUpdates() {
        // Needs both fields set, so a repeated stop after the fields are cleared does nothing.
        // Clearing the client makes ensureClient create a new one on the next subscription.
        if (null != fusedClient && null != locationCallback) {
            fusedClient.removeLocationUpdates(locationCallback);
            fusedClient = null;
            locationCallback = null;
        }
    }

    public boolean isLimitArea(android.location.Location location) {
        Timber.d("isLimitArea --- %s", location.toString());
        Geocoder geocoder = new Geocoder(context, Locale.US);
        try {
            // Asks for at most one address, and an empty result makes get(0) throw into the
            // fallback below. Both this geocoder call and the fallback's blockingFirst block the
            // calling thread; the fallback sends the position as one "lat,lng" string, for example
            // "12.9,77.6".
            final Address address = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1).get(0);
            Timber.d("Address : %s", gson.toJson(address));
            return LocationUtils.isLimitedAddress(address);
        } catch (IOException | IndexOutOfBoundsException e) {
            // When the platform geocoder fails with an I/O error or returns no address, the lookup
            // falls back to the geocoding web API using the app's key.
            Geolocation geolocation = geocodingApi.getGeolocation(location.getLatitude() + "," + location.getLongitude(),
                    context.getString(R.string.google_api_key), "en-US")
                    .blockingFirst();
            return LocationUtils.isLimitedGeolocation(geolocation);
        }
    }

}
