package com.ixvetec.cache;

import android.graphics.Bitmap;

/**
 * Callbacks for the state of an image download into a target, such as a view.
 */
public interface DownloadImageListener {

    void onDownloadNotNeeded(String imageURL, Object target);

    void onPreDownload(String imageURL, Object target);

    /**
     * imageURL may be null here; ImageViewDownloadImageListener then shows its default image.
     */
    void onError(String imageURL, Object target, Exception exception);

    void onImageAvailable(String imageURL, Object target, Bitmap image);
}
