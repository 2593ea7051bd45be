/*
 * Drives ImageViewDownloadImageListener through its callbacks on one ImageView, then reads back
 * the shown bitmap and the URL tag stored under R.id.image_view_download_image. Every bitmap is a
 * separate 1×1 instance, so assertSame tells exactly which state image is on screen.
 */
package com.ixvetec.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.ixvetec.build_1199.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ImageViewDownloadImageListenerTest {

    private final ImageView view = new ImageView(RuntimeEnvironment.getApplication());
    private final Bitmap defaultBitmap = bitmap(), downloading = bitmap(), error = bitmap();
    private final ImageViewDownloadImageListener listener =
            new ImageViewDownloadImageListener(defaultBitmap, downloading, error);

    private static Bitmap bitmap() {
        return Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
    }

    private Bitmap shown() {
        // Unwraps the drawable the listener set; a drawable that is not a BitmapDrawable would
        // throw a ClassCastException here.
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    @Test
    public void showsEachDownloadStateAndDropsALateImage() {
        Bitmap image = bitmap();
        listener.onPreDownload("http://a/1.png", view);
        assertEquals("http://a/1.png", view.getTag(R.id.image_view_download_image));
        assertSame(downloading, shown());
        listener.onImageAvailable("http://a/1.png", view, image);
        assertSame(image, shown());

        // Once the tag moves to the second URL, a late image for the first URL is ignored and the
        // downloading image stays.
        listener.onPreDownload("http://a/2.png", view);
        listener.onImageAvailable("http://a/1.png", view, bitmap());
        assertSame(downloading, shown());
        listener.onError("http://a/2.png", view, new Exception());
        assertSame(error, shown());
    }

    @Test
    public void nullUrlErrorShowsTheDefaultAndNotNeededTagsTheView() {
        // With a null URL an error shows the default image rather than the error image.
        listener.onError(null, view, new Exception());
        assertSame(defaultBitmap, shown());
        listener.onDownloadNotNeeded("http://a/3.png", view);
        assertEquals("http://a/3.png", view.getTag(R.id.image_view_download_image));
    }

    @Test
    public void resourceIdsAreDecodedThroughTheGlobalContext() {
        // The single-id constructor and setErrorBitmap take resource ids, here platform star
        // drawables; only that some bitmap is shown is checked, not which one.
        ImageViewDownloadImageListener fromIds =
                new ImageViewDownloadImageListener(android.R.drawable.star_on);
        fromIds.setErrorBitmap(android.R.drawable.star_off);
        fromIds.onError(null, view, new Exception());
        assertNotNull(shown());
        fromIds.onPreDownload("http://a/4.png", view);
        fromIds.onError("http://a/4.png", view, new Exception());
        assertNotNull(shown());
    }
}
