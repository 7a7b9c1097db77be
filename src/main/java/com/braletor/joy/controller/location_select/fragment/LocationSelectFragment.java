/*
 * Lists locations for country code "IN", marks the current selection, and saves a chosen leaf as
 * the user's native place. initView sets up the list and starts the load. Taps flow through
 * onLocationClicked to selectLocation. The screen closes after a successful save, on the
 * navigation button, or when the current selection is picked again.
 */
package com.braletor.joy.controller.location_select.fragment;

import android.support.v4.util.Pair;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.braletor.joy.R;
import com.braletor.joy.app.App;
import com.braletor.joy.base.BaseAppFragment;
import com.braletor.joy.binding.LocationSelectBinding;
import com.braletor.joy.controller.location_select.viewmodel.LocationSelectViewModel;
import com.braletor.joy.widget.location.Location;
import com.braletor.joy.widget.location.adapters.LocationListAdapter;
import com.braletor.joy.widget.location.adapters.SelectedLocation;
import com.evlaza.common.utils.rx.RxUtils;
import com.evlaza.model.user_info.types.Self;

import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

@Route(path = "/location_select/fragment")
public class LocationSelectFragment extends BaseAppFragment<LocationSelectViewModel, LocationSelectBinding> {
    @Inject
    EventBus eventBus;
    @Autowired(name = "select_location")
    Location mSelected;

    private LocationListAdapter adapter;

    @Override
    protected EventBus getEventBus() {
        return eventBus;
    }

    @Override
    protected void bindViewModel() {
        super.bindViewModel();
        binding.setViewModel(viewModel);
    }

    private void onNavigationClick(View v) {
        activity.finish();
    }

    @Override
    protected void initView(View view) {
        binding.titleBar.setNavigationOnClickListener(this::onNavigationClick);

        // Starts with no items until showLocations fills it from the loaded pair.
        adapter = new LocationListAdapter(null, this::onLocationClicked);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setAdapter(adapter);

        loadLocationList();
    }

    private void onLocationClicked(Location location) {
        Timber.d(location.getName() + "；hasLeaf = " + location.hasChildren());

        // Only leaf entries can be chosen; tapping one with children is logged and otherwise
        // ignored.
        if (location.hasChildren()) {
            Timber.d("location has childen");
            return;
        }

        selectLocation(location);
    }

    private void loadLocationList() {
        // mSelected may be null. The result pairs the list with a SelectedLocation that the
        // adapter uses for marking. Load errors go to RxUtils.ignoreErrorConsumer, leaving the
        // list empty.
        addDisposable(viewModel.loadLocations("IN", mSelected)
        .subscribe(this::showLocations, RxUtils.ignoreErrorConsumer));
    }

    private void showLocations(Pair<List<Location>, SelectedLocation> pair) throws Exception {
        adapter.setItems(pair.first, pair.second);
    }

    private void selectLocation(Location location) {
        Timber.d(location.toString());
        // Re-picking the current location closes without saving. TextUtils.equals handles nulls,
        // so two null codes also count as a match. With no previous selection, every pick is
        // saved.
        if (mSelected != null && TextUtils.equals(mSelected.getCode(), location.getCode())) {
            activity.finish();
            return;
        }

        // On success onLocationSaved closes the screen. On failure the error goes to
        // RxUtils.errorConsumer and the screen stays open.
        addDisposable(viewModel.saveNativePlace(App.getUid(), location)
                .subscribe(this::onLocationSaved, RxUtils.errorConsumer));
    }

    private void onLocationSaved(Self self) throws Exception {
        activity.finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_location_select;
    }
}
