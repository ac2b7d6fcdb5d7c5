package com.nostra13.universalimageloader.b;

/**
 * Image URL helper applied before each Picasso or ImageLoader load: a local path (the picked
 * photos) gets the file scheme both loaders need, other URLs pass on unchanged.
 */
public class b_2 {

    public static String a(String url) {
        return (url != null && url.startsWith("/")) ? "file://" + url : url;
    }
}
