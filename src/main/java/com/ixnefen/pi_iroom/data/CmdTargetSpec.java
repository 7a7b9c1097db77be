/*
 * Declares the single-uid target value. Both typeAdapter and create delegate to CmdTarget, and
 * create goes through its deprecated constructor.
 */
package com.ixnefen.pi_iroom.data;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

@AutoValue
public abstract class CmdTargetSpec {
    public abstract String uid();

    public static TypeAdapter<CmdTargetSpec> typeAdapter(Gson gson) {
        return new CmdTarget.GsonTypeAdapter(gson);
    }

    public static CmdTargetSpec create(String uid) {
        return new CmdTarget(uid);
    }
}
