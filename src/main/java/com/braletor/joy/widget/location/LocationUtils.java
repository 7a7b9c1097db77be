/*
 * Decides whether a place lies in a limited area, from either a platform Address or a geocoding
 * API result. It also starts the resolution flow for a location settings problem. Both checks
 * return false unless the build flag LIMIT_LOCATION is on, and both compare regions against the
 * limit_area string array.
 */
package com.braletor.joy.widget.location;

import android.app.Activity;
import android.content.IntentSender;
import android.location.Address;
import android.text.TextUtils;

import com.google.android.gms.common.api.ResolvableApiException;
import com.braletor.joy.BuildConfig;
import com.braletor.joy.R;
import com.braletor.joy.app.App;
import com.evlaza.common.utils.rx.RxUtils;
import com.evlaza.model.geocoding.types.Geolocation;

import timber.log.Timber;

public final class LocationUtils {

    public static boolean isLimitedAddress(Address address) {
        if(BuildConfig.LIMIT_LOCATION){
            String code = address.getCountryCode();
            // Any country other than IN, including a missing country code, counts as limited.
            if(!TextUtils.equals(code,"IN")){
                return true;
            }
            if(TextUtils.isEmpty(address.getAdminArea())){
                return false;

            }
            String areas[] = App.getInstance().getResources().getStringArray(R.array.limit_area);
            for (String a:areas) {
                // Matches by substring in either direction, so the admin area matches an array
                // entry that contains it or is contained in it.
                if(address.getAdminArea().contains(a) || a.contains(address.getAdminArea())){
                    return true;
                }
            }
        }
      return false;
  }

    public static boolean isLimitedGeolocation(Geolocation geolocation) {
        if(BuildConfig.LIMIT_LOCATION){
            if(TextUtils.equals(geolocation.status(),"OK") && geolocation.plus_code() != null){
                // The last comma-separated part, trimmed, is taken as the country and the one
                // before it as the region. For example, "... City, Region, India" gives country
                // India and region Region, and the region is compared exactly.
                String[] codes = geolocation.plus_code().compound_code().split(",");
                // A compound code with no comma gives a single part, and the result is false.
                if( codes.length > 1){
                    String country = codes[codes.length-1].trim();
                    if(!TextUtils.equals("India",country)){
                        return true;
                    }

                    String []areas = App.getInstance().getResources().getStringArray(R.array.limit_area);
                    for(String s:areas){
                        if(TextUtils.equals(s,codes[codes.length-2].trim())){
                            return true;
                        }
                    }
                }
            }else{
                // A non-OK status, or a missing plus code, is only logged and counts as not
                // limited.
                Timber.e(new RuntimeException("Error Message : "+geolocation.error_message()),"Geolocation api status %s", geolocation.status() );
            }
        }
      return false;
  }

    public static void startResolution(Activity activity, ResolvableApiException e){
        try {
            // The activity receives the outcome under request code 10. If the intent cannot be
            // sent, the exception goes to RxUtils.ignoreErrorConsumer.
            e.startResolutionForResult(activity, 10);
        } catch (IntentSender.SendIntentException e1) {
            try {
                RxUtils.ignoreErrorConsumer.accept(e1);
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }
}
