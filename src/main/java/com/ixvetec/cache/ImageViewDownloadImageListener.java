/*
 * Implements the DownloadImageListener callbacks for an ImageView target. It shows a placeholder
 * while an image downloads, then the result or an error image once it arrives. Each callback casts
 * the target to ImageView. The pre-download and not-needed callbacks tag the view with the
 * requested URL under R.id.image_view_download_image. The result and error callbacks go through
 * safeSetImageBitmap, which sets the bitmap only if that tag still holds the same URL, so a late
 * result for an earlier request cannot overwrite a newer one.
 */
package com.ixvetec.cache;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.ixvetec.build_1199.R;
import com.ixvetec.util.ServicesManager;

public class ImageViewDownloadImageListener implements DownloadImageListener {
    private static final String TAG = ImageViewDownloadImageListener.class
            .getSimpleName();

    /**
     * All three stay null when the no-argument constructor is used, until a setter fills them.
     */
    private Bitmap defaultBitmap, downloadingBitmap, errorBitmap;

    public ImageViewDownloadImageListener() {
    }

    public ImageViewDownloadImageListener(Bitmap defaultBitmap) {
        this(defaultBitmap, defaultBitmap, defaultBitmap);
    }

    /**
     * Resource ids are decoded at construction through ServicesManager's global context, so
     * getGlobalContext must already return a usable Context by then.
     */
    public ImageViewDownloadImageListener(int defaultBitmapId) {
        this(decodeBitmap(defaultBitmapId));
    }

    public ImageViewDownloadImageListener(Bitmap defaultBitmap,
                                          Bitmap downloadingBitmap, Bitmap errorBitmap) {
        this.defaultBitmap = defaultBitmap;
        this.downloadingBitmap = downloadingBitmap;
        this.errorBitmap = errorBitmap;
    }

    public ImageViewDownloadImageListener(int defaultBitmapId,
                                          int downloadingBitmapId, int errorBitmapId) {
        this(decodeBitmap(defaultBitmapId), decodeBitmap(downloadingBitmapId),
                decodeBitmap(errorBitmapId));
    }

    public Bitmap getDefaultBitmap() {
        return defaultBitmap;
    }

    public void setDefaultBitmap(Bitmap defaultBitmap) {
        this.defaultBitmap = defaultBitmap;
    }

    public void setDefaultBitmap(int defaultBitmapId) {
        this.defaultBitmap = decodeBitmap(defaultBitmapId);
    }

    public Bitmap getErrorBitmap() {
        return errorBitmap;
    }

    public void setErrorBitmap(Bitmap errorBitmap) {
        this.errorBitmap = errorBitmap;
    }

    public void setErrorBitmap(int errorBitmapId) {
        this.errorBitmap = decodeBitmap(errorBitmapId);
    }

    public Bitmap getDownloadingBitmap() {
        return downloadingBitmap;
    }

    public void setDownloadingBitmap(Bitmap downloadingBitmap) {
        this.downloadingBitmap = downloadingBitmap;
    }

    public void setDownloadingBitmap(int downloadingBitmapId) {
        this.downloadingBitmap = decodeBitmap(downloadingBitmapId);
    }

    @Override
    public void onDownloadNotNeeded(String imageURL, Object target) {
        // The cast throws ClassCastException for any target that is not an ImageView.
        ImageView imageView = (ImageView) target;
        // Set tag
        imageView.setTag(R.id.image_view_download_image, imageURL);
    }

    /**
     * Recording the URL here is what later lets onImageAvailable and onError for this same URL
     * pass the tag check.
     */
    @Override
    public void onPreDownload(String imageURL, Object target) {
        ImageView imageView = (ImageView) target;
        // Set tag
        imageView.setTag(R.id.image_view_download_image, imageURL);
        // Set downloading bitmap
        imageView.setImageBitmap(downloadingBitmap);
    }

    @Override
    public void onError(String imageURL, Object target, Exception exception) {
        ImageView imageView = (ImageView) target;
        // With a null URL the default bitmap is chosen, and it is shown only if the view's tag is
        // also null, because null == null is then the only way the check passes.
        if (imageURL == null) {
            safeSetImageBitmap(imageURL, imageView, defaultBitmap);
        } else {
            safeSetImageBitmap(imageURL, imageView, errorBitmap);
        }
    }

    @Override
    public void onImageAvailable(String imageURL, Object target, Bitmap image) {
        ImageView imageView = (ImageView) target;
        safeSetImageBitmap(imageURL, imageView, image);
    }

    private static Bitmap decodeBitmap(int bitmapId) {
        return BitmapFactory.decodeResource(ServicesManager
                        .getGlobalContext().getResources(), bitmapId
        );
    }

    private void safeSetImageBitmap(String imageURL, ImageView imageView,
                                    Bitmap bitmap) {
        Object vTag = imageView.getTag(R.id.image_view_download_image);
        // Reference equality covers the null-with-null case, and equals covers equal strings. For
        // example, a tag of "a.png" with a callback for "b.png" leaves the view untouched.
        if (imageURL == vTag
                || (vTag instanceof String && ((String) vTag).equals(imageURL))) {
            imageView.setImageBitmap(bitmap);
        }
    }
}
