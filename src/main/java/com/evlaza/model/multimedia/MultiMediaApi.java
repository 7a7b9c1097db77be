/*
 * Declares the one Retrofit upload call, which posts a single multipart part and emits the server
 * reply parsed as a MediaUrl.
 */
package com.evlaza.model.multimedia;

import com.evlaza.model.multimedia.types.MediaUrl;

import io.reactivex.Observable;

import okhttp3.MultipartBody;

import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface MultiMediaApi {

    @POST("/multimedia/headimgs")
    @Multipart
    Observable<MediaUrl> uploadHeadingImg(@Part MultipartBody.Part part);
}
