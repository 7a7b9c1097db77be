/*
 * Stand-in for the WebView local-server library (com.tongzhuo.webviewlocalserver, a fork of the
 * WebView local server; not served): serves files of a local folder to a WebView for the
 * http/https URLs of one domain under one path prefix, so that https://<domain><prefix>/a/b.png is
 * answered from <folder>/a/b.png. Other URLs, and files that don't exist, get null (the WebView
 * loads them itself).
 */
package com.tongzhuo.webviewlocalserver;

import android.content.Context;
import android.net.Uri;
import android.webkit.MimeTypeMap;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.URLConnection;
import java.util.HashMap;
import java.util.Map;

public class LocalServer {

    private final Context context;
    private final File rootFolder;
    private String domain;
    private String pathPrefix;

    public LocalServer(Context context, String rootFolder) {
        this.context = context;
        this.rootFolder = new File(rootFolder);
    }

    /** Serves the root folder at http(s)://domain/pathPrefix/. */
    public void hostAssets(String domain, String pathPrefix) {
        this.domain = domain;
        String prefix = pathPrefix == null ? "" : pathPrefix;
        while (prefix.endsWith("/")) {
            prefix = prefix.substring(0, prefix.length() - 1);
        }
        this.pathPrefix = prefix;
    }

    public WebResourceResponse shouldInterceptRequest(WebResourceRequest request) {
        return shouldInterceptRequest(request.getUrl());
    }

    public WebResourceResponse shouldInterceptRequest(Uri url) {
        if (domain == null || url == null || url.getPath() == null
                || !("http".equals(url.getScheme()) || "https".equals(url.getScheme()))
                || !domain.equalsIgnoreCase(url.getAuthority())) {
            return null;
        }
        String path = url.getPath();
        if (!path.startsWith(pathPrefix + "/")) {
            return null;
        }
        String relative = path.substring(pathPrefix.length() + 1);
        File file = new File(rootFolder, relative);
        try {
            String root = rootFolder.getCanonicalPath() + File.separator;
            if (!file.getCanonicalPath().startsWith(root) || !file.isFile()) {
                return null;
            }
            Map<String, String> headers = new HashMap<>();
            headers.put("Access-Control-Allow-Origin", "*");
            return new WebResourceResponse(mimeType(file.getName()), "utf-8", 200, "OK", headers,
                    new FileInputStream(file));
        } catch (IOException e) {
            return null;
        }
    }

    private static String mimeType(String name) {
        int dot = name.lastIndexOf('.');
        String extension = dot >= 0 ? name.substring(dot + 1).toLowerCase() : "";
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        if (type == null) {
            type = URLConnection.guessContentTypeFromName(name);
        }
        if (type == null && extension.equals("js")) {
            type = "application/javascript";
        }
        return type != null ? type : "application/octet-stream";
    }
}
