/*
 * Data-binding mapper for this module that makes no bindings itself. Both getDataBinder overloads
 * return null, layout names resolve to 0 and only BR id 0 has a name. collectDependencies gives
 * the data-binding framework the base adapters mapper to consult as well.
 */
package com.evlaza.common;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper{
    /**
     * Maps a layout id to a positive value when that layout's root must carry a tag. It is built
     * empty in the static block, so get returns 0 for every id.
     */
    private static final SparseIntArray viewIdArray;

    /**
     * Holder class, so idMap is created on the first getLayoutId call; it starts empty.
     */
    private static class IdHolder{
        static final HashMap<String,Integer> idMap = new HashMap<String,Integer>(0);
    }

    static {
        viewIdArray = new SparseIntArray(0);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        if (viewIdArray.get(layoutId) > 0) {
            if (view.getTag() == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // A null or empty array returns before views[0] is read.
        if ((views == null) || (views.length== 0)) {
            return null;
        }
        if (viewIdArray.get(layoutId) > 0) {
            if (views[0].getTag() == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String key) {
        Integer tmpVal = null;
        if (key == null) {
            return 0;
        }
        tmpVal = IdHolder.idMap.get(key);
        // A key missing from idMap gives 0, the same result as a null key.
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    /**
     * The name of a BR field id; this module declares no bindable variables, so only 0 ("_all")
     * has one.
     */
    public String convertBrIdToString(int localId) {
        // SparseArray.get returns null for an id with no entry: 0 gives "_all", 1 gives null.
        return InnerBrLookup.sKeys.get(localId);
    }

    private static class InnerBrLookup {
        static final SparseArray<String> sKeys = new SparseArray<String>(1);

        static {
            sKeys.put(0, "_all");
        }
    }
}
