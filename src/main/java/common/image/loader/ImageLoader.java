/*
 * ImageLoadRequest collects the context, address, load type and target view, and into() records
 * the view and hands a new ImageLoader to submit(). submit() drops requests with no address and
 * queues the rest on ThreadUtils' background pool. run() opens the address, decodes the stream
 * with BitmapFactory, and passes the bitmap to ThreadUtils.runOnMain, so the view is only touched
 * on the main thread. A failed fetch is logged and a failed decode ends quietly; both leave the
 * view as it was.
 */
package common.image.loader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;

import common.thread.ThreadUtils;
import common.utils.log.Logger;

/**
 * Loads an image from its address into an ImageView: fetched and decoded on a background thread,
 * set on the main thread. loadType 1 crops the image to fill the view. A request without an
 * address loads nothing.
 */
public class ImageLoader implements Runnable {

    public static class ImageLoadRequest {
        public final Context context;
        public String url;
        public int loadType;
        public ImageView target;

        public ImageLoadRequest(Context context) {
            this.context = context;
        }

        public void into(ImageView view) {
            target = view;
            // The target is set before submit because run() reads request.target later, on the
            // background thread.
            submit(new ImageLoader(this, null));
        }
    }

    public final ImageLoadRequest request;

    /**
     * The second argument is unused; callers pass null.
     */
    public ImageLoader(ImageLoadRequest request, Runnable unused) {
        this.request = request;
    }

    public static void submit(ImageLoader loader) {
        // TextUtils.isEmpty covers both null and "", so neither queues anything and the target
        // view keeps its current image.
        if (TextUtils.isEmpty(loader.request.url)) {
            return;
        }
        ThreadUtils.execute(loader);
    }

    @Override
    public void run() {
        final Bitmap bitmap;
        // try-with-resources closes the stream whether decoding returns or throws. A malformed
        // address or an I/O error lands in the catch below.
        try (InputStream in = new URL(request.url).openStream()) {
            bitmap = BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            Logger.log("image_loader", "load fail " + request.url + ": " + e);
            return;
        }
        // decodeStream returns null for data it cannot decode, so no main-thread task is posted.
        if (bitmap == null) {
            return;
        }
        ThreadUtils.runOnMain(new Runnable() {
            @Override
            public void run() {
                // Any loadType other than 1 leaves the view's current scale type in place.
                if (request.loadType == 1) {
                    request.target.setScaleType(ImageView.ScaleType.CENTER_CROP);
                }
                request.target.setImageBitmap(bitmap);
            }
        });
    }
}
