/*
 * Holds a display name and a Uri for one image; both stay null until set.
 */
package com.HD.How.to.coloring.adapter;

import android.net.Uri;

public class ImageItem {
    private String name;
    private Uri uri;

    public String getName() {
        return name;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Uri getUri() {
        return uri;
    }
}
