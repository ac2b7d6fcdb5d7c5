package com.tencent.ibg.ipick.util;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands photo-picker state between screens in this process: the pending list (the image buckets
 * while browsing, then the chosen images), the bucket position being browsed, and the photo paths
 * chosen for a review.
 */
public class PendingPhotoStore {
    private static List<?> pendingList = null;
    private static int pendingPosition = 0;
    private static ArrayList<String> pendingPhotos = null;

    public static List<?> getPendingList() {
        return pendingList;
    }

    public static void setPendingList(List<?> list) {
        pendingList = list;
    }

    public static int getPendingPosition() {
        return pendingPosition;
    }

    public static void setPendingPosition(int position) {
        pendingPosition = position;
    }

    public static ArrayList<String> getPendingPhotos() {
        return pendingPhotos;
    }

    public static void setPendingPhotos(ArrayList<String> photos) {
        pendingPhotos = photos;
    }
}
