/*
 * Loads the child locations under a location code for a picker, works out which ancestor of the
 * current selection to pin as the list head, and saves a chosen location as the user's native
 * place. loadLocations fetches sub-locations, pairs them with a head taken from the
 * underscore-separated segments of the selected code, then drops that head from the list.
 * saveNativePlace splits a code into at most three parts, patches the user, and passes the
 * returned Self to the App singleton. Both streams subscribe on the io scheduler and deliver on
 * the Android main thread.
 */
package com.braletor.joy.controller.location_select.viewmodel;

import android.support.v4.util.Pair;
import android.text.TextUtils;

import com.braletor.joy.app.App;
import com.braletor.joy.widget.location.Location;
import com.braletor.joy.widget.location.adapters.SelectedLocation;
import com.evlaza.common.base.BaseViewModel;
import com.evlaza.model.user_info.UserRepository;
import com.evlaza.model.user_info.types.Self;
import com.evlaza.model.user_info.types.SelfUpdateParam;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Single;

import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

public class LocationSelectViewModel extends BaseViewModel {

	private final EventBus eventBus;
	private final com.braletor.joy.widget.location.LocationRepository locationSource;
	private final UserRepository userRepository;

	@Inject
	public LocationSelectViewModel(EventBus eventBus,
                                   com.braletor.joy.widget.location.LocationRepository locationSource,
                                   UserRepository userRepository) {
		this.eventBus = eventBus;
		// eventBus is assigned before registration because getEventBus returns this field.
		// locationSource and userRepository are still null while registerEventBus runs.
		registerEventBus();
		this.locationSource = locationSource;
		this.userRepository = userRepository;
	}

	@Override
	protected EventBus getEventBus() {
		return eventBus;
	}

	/**
	 * The emitted pair holds the sub-location list first and the pinned head second; the head is
	 * null when nothing is pinned.
	 */
	public Single<Pair<List<Location>, SelectedLocation>> loadLocations(String locationCode, Location selectedLocation) {
		return locationSource.getSubLocations(locationCode)
				.map(locations -> buildLocationPair(selectedLocation, locationCode, locations))
				.map(result -> (Pair<List<Location>, SelectedLocation>) filterSelectedLocation(result))
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread());
	}

	/**
	 * The depth of the first child decides which ancestor of selectedLocation becomes the head.
	 * For selected "11_22_33", depth 1 looks up "11" and depth 2 looks up "11_22". Any other depth
	 * gives a null head.
	 */
	private Pair buildLocationPair(Location selectedLocation,
	                                      String locationCode,
	                                      List locations) throws Exception {
		// An empty list returns before get(0) is reached, so the first-element read below never
		// sees an empty list.
		if (selectedLocation == null || locations.isEmpty()) {
			Timber.d("getLocations, null; locations.isEmpty =" + locations.isEmpty());
			return Pair.create(locations, (SelectedLocation) null);
		} else {
			Timber.d("getLocations, not null");
			final Location firstLocation = (Location) locations.get(0);

			final int depth = firstLocation.getDepth();
			switch (depth) {
				case 1: {
					final String provinceCode = selectedLocation.getCode().split("_")[0];
					// blockingGet holds the current stream thread until the lookup returns, so the
					// Pair always carries a resolved head.
					SelectedLocation head = SelectedLocation.fromLocation((Location) locationSource.findLocation(provinceCode).toSingle().blockingGet());
					return Pair.create(locations, head);
				}
				case 2:
					// The startsWith test keeps the head to selections under the parent being
					// listed. With locationCode "11", a selection "11_22_33" passes and gets head
					// "11_22". A selection "12_5" fails and gets null. The depth check keeps index
					// 1 of the split from being read on a one-segment code.
					if (selectedLocation.getCode().startsWith(locationCode) && selectedLocation.getDepth() >= 2) {
						final String[] firstTwoLevels = selectedLocation.getCode().split("_");
						final String firstTwoLevelCode = firstTwoLevels[0] + "_" + firstTwoLevels[1];
						SelectedLocation head = SelectedLocation.fromLocation((Location) locationSource.findLocation(firstTwoLevelCode).toSingle().blockingGet());
						return Pair.create(locations, head);
					}
					return Pair.create(locations, (SelectedLocation) null);
				default:
					return Pair.create(locations, (SelectedLocation) null);
			}
		}
	}

	/**
	 * Removes every list entry whose code equals the head's code, so the pinned head is not shown
	 * twice. When the head is null, the pair is returned untouched.
	 */
	private static Pair filterSelectedLocation(Pair result) throws Exception {
		if (result.second == null) {
			return result;
		}
		return Pair.create((List) Observable.fromIterable((Iterable) result.first)
				.filter((Predicate<Location>) location -> isNotSelected(result, location))
				.toList()
				.blockingGet(), result.second);
	}

	private static boolean isNotSelected(Pair result, Location location) throws Exception {
		// TextUtils.equals compares by content and treats two nulls as equal.
		return !TextUtils.equals(location.getCode(), ((SelectedLocation) result.second).getCode());
	}

	/**
	 * defer postpones the code split and the patch call until subscription, so both run on the io
	 * thread. A malformed code arrives as onError instead of being thrown here. doOnNext publishes
	 * the Self before observeOn moves delivery to the main thread.
	 */
	public Observable<Self> saveNativePlace(long userId, Location location) {
		return Observable.defer(() -> buildUpdateRequest(location, userId))
				.doOnNext((Consumer<Self>) LocationSelectViewModel::publishSelf)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread());
	}

	private ObservableSource buildUpdateRequest(Location location, long userId) throws Exception {
		String province = "",
				city = "",
				suburb = "";
		final String[] split = location.getCode().split("_");
		// The segment count picks the fields to fill, and unfilled fields stay "". For example,
		// "11_22" gives province "11", city "22" and suburb "". Four or more segments throw, and
		// that throw becomes the stream's error.
		switch (split.length) {
			case 1:
				province = split[0];
				break;
			case 2:
				province = split[0];
				city = split[1];
				break;
			case 3:
				province = split[0];
				city = split[1];
				suburb = split[2];
				break;
			default:
				throw new IllegalArgumentException("Bad location code: " + location.getCode());
		}
		return userRepository.patchSelfInfo(userId, SelfUpdateParam.updateNativePlace(province, city, suburb));
	}

	private static void publishSelf(Self self) throws Exception {
		// This runs on the io thread, because doOnNext sits upstream of observeOn.
		App.getInstance().updateBasicInfo(self);
	}
}
