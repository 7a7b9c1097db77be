/*
 * Defines the immutable request shape for change and refresh operations as eleven abstract
 * accessors, plus the static factories that build ChangeRefreshRequest instances for each case.
 * The change factories take rooms, merge_info and split_info and set us_caps to an empty list. The
 * refresh factories fix append to false, rooms to an empty list, and merge_info and split_info to
 * null. Every factory sets arrc to FEATURE_ENABLED, and typeAdapter supplies the Gson adapter that
 * converts these values to and from JSON.
 */
package com.ixnefen.pi_iroom.data;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.j2objc.annotations.ObjectiveCName;

import java.util.Collections;
import java.util.List;

import javax.annotation.Nullable;

@AutoValue
public abstract class ChangeRefreshRequestSpec {

    /**
     * This value is stored into arrc by every factory below.
     */
    private final static int FEATURE_ENABLED = 1;
    private final static int FEATURE_DISABLED = 0;

    public abstract String client_sdk_version();

    public abstract String device();

    public abstract String group_id();

    public abstract String uid();

    @Nullable
    public abstract String ve_name();

    public abstract int arrc();

    public abstract boolean append();

    @Nullable
    public abstract List<CmdSpec> rooms();

    @Nullable
    public abstract String merge_info();

    @Nullable
    public abstract String split_info();

    @Nullable
    public abstract List<UsCapSpec> us_caps();

    /**
     * ObjectiveCName gives this overload its selector when translated with j2objc; each overload
     * below has a different one. us_caps is an empty list rather than null, so the adapter writes
     * it as [].
     */
    @ObjectiveCName("initWithSdkVersion:deviceId:groupId:uid:veName:append:cmds:mergeInfo:splitInfo:")
    public static ChangeRefreshRequest change(
            String client_sdk_version,
            String device,
            String group_id,
            String uid,
            String ve_name,
            boolean append,
            List<CmdSpec> rooms,
            String merge_info,
            String split_info
    ) {
        return new ChangeRefreshRequest(
                client_sdk_version,
                device,
                group_id,
                uid,
                ve_name,
                FEATURE_ENABLED,
                append,
                rooms,
                merge_info,
                split_info,
                Collections.emptyList()
        );
    }

    /**
     * Same as the previous change overload except that ve_name is null, which the adapter writes
     * through nullValue.
     */
    @ObjectiveCName("initWithSdkVersion:deviceId:groupId:uid:append:cmds:mergeInfo:splitInfo:")
    public static ChangeRefreshRequest change(
        String client_sdk_version,
        String device,
        String group_id,
        String uid,
        boolean append,
        List<CmdSpec> rooms,
        String merge_info,
        String split_info
    ) {
        return new ChangeRefreshRequest(
                client_sdk_version,
                device,
                group_id,
                uid,
                null,
                FEATURE_ENABLED,
                append,
                rooms,
                merge_info,
                split_info,
                Collections.emptyList()
        );
    }

    /**
     * The only refresh overload that takes capabilities. caps is passed through unchanged, so a
     * null caps gives a null us_caps rather than an empty list.
     */
    @ObjectiveCName("initWithSdkVersion:deviceId:groupId:uid:veName:caps:")
    public static ChangeRefreshRequest refresh(
            String client_sdk_version,
            String device,
            String group_id,
            String uid,
            String ve_name,
            List<UsCapSpec> caps) {
        return new ChangeRefreshRequest(
                client_sdk_version,
                device,
                group_id,
                uid,
                ve_name,
                FEATURE_ENABLED,
                false,
                Collections.emptyList(),
                null,
                null,
                caps
        );
    }

    /**
     * The minimal refresh: no ve_name, with empty rooms and us_caps lists.
     */
    @ObjectiveCName("initWithSdkVersion:deviceId:groupId:uid:")
    public static ChangeRefreshRequest refresh(String client_sdk_version,
                                               String device,
                                               String group_id,
                                               String uid) {
        return new ChangeRefreshRequest(
            client_sdk_version,
            device,
            group_id,
            uid,
            null,
            FEATURE_ENABLED,
            false,
            Collections.emptyList(),
            null,
            null,
            Collections.emptyList()
        );
    }

    @ObjectiveCName("initWithSdkVersion:deviceId:groupId:uid:veName:")
    public static ChangeRefreshRequest refresh(String client_sdk_version,
                                               String device,
                                               String group_id,
                                               String uid,
                                               String ve_name) {
        return new ChangeRefreshRequest(
            client_sdk_version,
            device,
            group_id,
            uid,
            ve_name,
            FEATURE_ENABLED,
            false,
            Collections.emptyList(),
            null,
            null,
            Collections.emptyList()
        );
    }

    /**
     * Each call returns a new adapter bound to gson with its own empty cache, so reusing one
     * instance avoids repeating the getAdapter lookups.
     */
    public static TypeAdapter<ChangeRefreshRequestSpec> typeAdapter(Gson gson) {
        return new ChangeRefreshRequest.GsonTypeAdapter(gson);
    }
}
