/*
 * Declares the command value, its Gson adapter hook and its factories, and resolves a single room
 * identifier from srid and the deprecated numeric rid.
 */
package com.ixnefen.pi_iroom.data;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.ixnefen.pi_iroom.utils.TextUtils;

@AutoValue
public abstract class CmdSpec {

    @Deprecated
    public abstract long rid();

    public abstract String srid();

    public abstract String cmd();

    public static TypeAdapter<CmdSpec> typeAdapter(Gson gson) {
        return new Cmd.GsonTypeAdapter(gson);
    }

    public static CmdSpec create(long rid, String cmd) {
        return new Cmd(rid, cmd);
    }

    public static CmdSpec create(String srid, String cmd) {
        return new Cmd(srid, cmd);
    }

    /**
     * Uses srid unless TextUtils.isEmpty reports it as empty, then a positive rid as decimal text,
     * and otherwise "". For example, srid "r1" gives "r1", srid "" with rid 42 gives "42", and
     * srid "" with rid -5 gives "".
     */
    public String getSrid() {
        if (!TextUtils.isEmpty(srid())) {
            return srid();
        } else if(rid() > 0) {
            return String.valueOf(rid());
        } else {
            return "";
        }
    }
}
