package com.evlaza.model.base.types;

/**
 * The server's plain {"success": true|false} answer. Read by Gson's reflective adapter (it is not
 * listed in the model's adapter factory), so it stays a concrete class with a no-arg constructor.
 */
public class BooleanResult {

    private boolean success;

    public boolean isSuccess() {
        return success;
    }

    @Override
    public String toString() {
        return "BooleanResult{success=" + success + "}";
    }
}
