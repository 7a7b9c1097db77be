/*
 * Wraps Gson's Retrofit converter factory so a response body that ends before any JSON value, such
 * as an empty body, converts to null instead of failing the call. Request bodies go straight to
 * the delegate.
 */
package com.evlaza.common.utils.net;

import java.io.EOFException;
import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

public class EofTolerantConverterFactory extends Converter.Factory {

    private final retrofit2.converter.gson.GsonConverterFactory delegate;

    public EofTolerantConverterFactory(retrofit2.converter.gson.GsonConverterFactory converterFactory) {
        this.delegate = converterFactory;
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        return delegate.requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit);
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        Converter<ResponseBody, ?> converter = delegate.responseBodyConverter(type, annotations, retrofit);
        return body -> parseBody(converter, body);
    }

    private static Object parseBody(Converter<ResponseBody, ?> converter, ResponseBody body) throws IOException {
        try {
            // Only EOFException is caught; malformed JSON and other I/O errors still reach the
            // caller.
            return converter.convert(body);
        } catch (EOFException e) {
            // Callers of an endpoint that can return an empty body must therefore accept a null
            // result.
            return null;
        }
    }
}
