/*
 * Turns a local image path into an upload. The returned Function takes a path and turns an empty
 * one into an error Observable. Otherwise it compresses the file with Luban, wraps the result as a
 * multipart form field named pic and hands it to the Retrofit call. If compression throws
 * IOException, the original file is sent instead.
 */
package com.evlaza.model.multimedia;

import timber.log.Timber;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.evlaza.model.multimedia.types.MediaUrl;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.io.File;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import top.zibin.luban.Luban;

public final class MultiMediaUtil {

  private MultiMediaUtil() {
  }

  /**
   * Uploads the image of headimg.
   */
  public static Function<String, Observable<MediaUrl>> uploadHeadImg(MultiMediaApi api, Context context) {
    // Nothing runs until the function is applied, so it can be used inside flatMap over a stream
    // of paths.
    return file -> compressAndUploadImage(context, file, api::uploadHeadingImg);
  }

  private static Observable<MediaUrl> compressAndUploadImage(Context context, String path,
      Function<MultipartBody.Part, Observable<MediaUrl>> uploader) throws Exception {
    // A null or empty path ends the stream with an error instead of throwing, so no File is ever
    // built from it.
    if (TextUtils.isEmpty(path)) {
      return Observable.error(new RuntimeException("File does not exist"));
    }

    return uploader.apply(getPart(context, path));
  }

  @NonNull
  private static MultipartBody.Part getPart(Context context, String path) {
    File file = new File(path);
    try {
      // Files below the ignoreBy threshold of 50 are left as they are; get returns a list, and its
      // first entry replaces file.
      file = Luban.with(context)
          .load(file)
          .ignoreBy(50)
          .get()
          .get(0);
    } catch (IOException e) {
      // The error is only logged, and file still points at the uncompressed original, which is
      // uploaded as is.
      Timber.e(e, "compress image error");
    }

    RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);

    return MultipartBody.Part.createFormData("pic", file.getName(), requestBody);
  }
}
