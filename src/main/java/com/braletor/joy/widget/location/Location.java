/*
 * Models one node of a location tree, read from JSON with Gson and passed between components as a
 * Parcelable. The code is an underscore-separated path. The short name and the depth are computed
 * lazily from the name and the code on first use. Sorting puts a particular US entry first and
 * orders the rest by short name.
 */
package com.braletor.joy.widget.location;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public class Location implements Parcelable, Comparable {

    public static final Location EMPTY = new Location("", "", false);

    @SerializedName("key")
    private final String code;
    @SerializedName("name")
    private final String name;
    @SerializedName("has_childen")
    private final boolean leaf;

    // Computed local values
    private transient String shortName = "";
    /**
     * Like shortName, this field is transient and writeToParcel skips it, so it is rebuilt after
     * any read. A value of 0 means not yet computed.
     */
    private transient int depth;

    /**
     * Reads the fields in the order writeToParcel writes them: code, name, then leaf as one byte.
     */
    protected Location(Parcel in) {
        code = in.readString();
        name = in.readString();
        leaf = in.readByte() != 0;
    }

    public Location(String code, String name, boolean leaf) {
        this.code = code;
        this.name = name;
        this.leaf = leaf;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    private void computeNames() {

        // Compute short name
        String[] nameSplit = name.split("_");
        // A name with no underscore is used whole. Otherwise the second part is kept: both "A_B"
        // and "A_B_C" give "B".
        if (nameSplit.length == 1) {
            shortName = name;
        } else {
            shortName = nameSplit[1];
        }

        // Compute tree depth
        depth = code.split("_").length;
    }

    public String getShortName() {
        // An empty name leaves shortName empty, so it is recomputed on every call.
        if (TextUtils.isEmpty(shortName)) {
            computeNames();
        }

        return shortName;
    }

    public int getDepth() {
        // split always returns at least one part, so depth ends up at least 1 and is computed
        // once. For example, code "3_14_2" gives depth 3.
        if (depth == 0) {
            computeNames();
        }

        return depth;
    }

    public boolean hasChildren() {
        return leaf;
    }



    @Override
    public String toString() {
        return "Location : mCode " + code + ", mName " + name + ", mHasLeaf " + leaf;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(code);
        dest.writeString(name);
        dest.writeByte((byte) (leaf ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public int compareTo(@NonNull Object o) {
        return compareLocation((Location) o);
    }

    public int compareLocation(@NonNull Location another) {
        // An entry whose code and name are both "US" and whose leaf flag is set sorts before any
        // other entry.
        if (TextUtils.equals("US", getCode())
                && TextUtils.equals("US", getName())
                && this.leaf) {
            // The US entry always goes on top.
            return -1;
        } else if (TextUtils.equals("US", another.getCode())
                && TextUtils.equals("US", another.getName())
                && another.leaf) {
            return 1;

        } else {
            return getShortName().compareTo(another.getShortName());
        }
    }

    public static final Creator<Location> CREATOR = new Creator<Location>() {
        @Override
        public Location createFromParcel(Parcel in) {
            return new Location(in);
        }

        @Override
        public Location[] newArray(int size) {
            return new Location[size];
        }
    };
}
