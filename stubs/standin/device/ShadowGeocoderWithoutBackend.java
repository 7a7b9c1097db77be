/*
 * Stand-in for the device's geocoding service (behind android.location.Geocoder): this device has
 * none, so a lookup fails with the IOException Android gives then, and the app takes its own way
 * round it (the geocoding web API, GeocodingApi, at the setting joy.geocoding.url).
 */
package standin.device;

import android.location.Address;
import android.location.Geocoder;

import java.io.IOException;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(Geocoder.class)
public class ShadowGeocoderWithoutBackend {

    @Implementation
    protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) throws IOException {
        throw new IOException("Service not Available");
    }
}
