/*
 * Immutable value holder behind BroadcastInfo: the constructor stores a type, a text and an avatar
 * bitmap, and equals, hashCode and toString are all built from those three values.
 */
package com.braletor.joy.utils.types;

import android.graphics.Bitmap;

abstract
class AbstractBroadcastInfo
        extends BroadcastInfo {

    AbstractBroadcastInfo(
            int type,
            String text,
            Bitmap avatar) {
        this.type = type;
        // Both text and avatar are required. A null for either fails construction here, and this
        // is also how a JSON object that lacks them is rejected when read.
        if (text == null) {
            throw new NullPointerException("Null text");
        }
        this.text = text;
        if (avatar == null) {
            throw new NullPointerException("Null avatar");
        }
        this.avatar = avatar;
    }

    private final int type;

    @Override
    public int type() {
        return type;
    }

    private final String text;

    @Override
    public String text() {
        return text;
    }

    private final Bitmap avatar;

    @Override
    public Bitmap avatar() {
        return avatar;
    }

    @Override
    public String toString() {
        return "BroadcastInfo{"
                + "type=" + type + ", "
                + "text=" + text + ", "
                + "avatar=" + avatar
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof BroadcastInfo) {
            BroadcastInfo that = (BroadcastInfo) o;
            // Compares through the accessors, so any BroadcastInfo with equal values counts as
            // equal; the Bitmap is compared with its own equals.
            return (this.type == that.type())
                    && (this.text.equals(that.text()))
                    && (this.avatar.equals(that.avatar()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h = 1;
        // Each field is mixed in by multiplying by 1000003 and then XOR-ing. For type 2 the first
        // step gives 1000003 ^ 2 = 1000001.
        h *= 1000003;
        h ^= this.type;
        h *= 1000003;
        h ^= this.text.hashCode();
        h *= 1000003;
        h ^= this.avatar.hashCode();
        return h;
    }

}
