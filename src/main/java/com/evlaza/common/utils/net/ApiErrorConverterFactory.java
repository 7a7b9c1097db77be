/*
 * Wraps another Retrofit converter factory so each response body is first parsed as an ApiError
 * and thrown when its code is positive, and is converted to the requested type otherwise. Request
 * bodies go straight to the delegate. Because a body stream can be read only once, the text is
 * buffered and rewrapped for each of the two parses.
 */
package com.evlaza.common.utils.net;

import com.google.gson.JsonSyntaxException;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

public class ApiErrorConverterFactory extends Converter.Factory {

    private final Converter.Factory delegate;

    public ApiErrorConverterFactory(Converter.Factory converterFactory) {
        this.delegate = converterFactory;
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        return delegate.requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit);
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // Both converters are resolved once, when Retrofit asks for a converter for this return
        // type, and are then reused for every response.
        final Converter<ResponseBody, ?> errorConverter =
                delegate.responseBodyConverter(ApiError.class, annotations, retrofit);
        Converter<ResponseBody, ?> bodyConverter = delegate.responseBodyConverter(type, annotations, retrofit);
        return body -> parseBody(errorConverter, bodyConverter, body);
    }

    private static Object parseBody(Converter<ResponseBody, ?>
                                            errorConverter, Converter<ResponseBody, ?> bodyConverter, ResponseBody body) throws IOException {
        final MediaType contentType = body.contentType();
        // Reading consumes the stream, so the text is kept and a fresh body with the same content
        // type is built for each parse.
        final String bodyStr = body.string();
        try {
            Object object = errorConverter.convert(ResponseBody.create(contentType, bodyStr));
            //如果是ApiError.errcode>0的，则抛出异常
            if (object instanceof ApiError) {
                final ApiError apiError = (ApiError) object;
                if (apiError.isApiError()) {
                   throw apiError;
                }
            }
        } catch (JsonSyntaxException ignored) {// not an error body
        }
        // Reached when the body had no positive code or was not valid JSON for ApiError; other
        // exceptions from the error parse still propagate.
        return bodyConverter.convert(ResponseBody.create(contentType, bodyStr));
    }
}
