package com.evlaza.model.multimedia.types;

/**
 * Answer of the head image upload: {"pic_url": "..."}. Read by Gson's reflective adapter.
 */
public class MediaUrl {

    private String pic_url;

    public String getPic_url() {
        return pic_url;
    }
}
