/*
 * Snapshots the holder's view through its drawing cache, shows a half-size copy in the image view,
 * then frees the full-size cache.
 */
package ad.render;

import android.graphics.Bitmap;
import android.widget.ImageView;

public class DrawingCacheTask implements Runnable {

    public final AdViewHolder holder;
    public final ImageView imageView;

    public DrawingCacheTask(AdViewHolder holder, ImageView imageView) {
        this.holder = holder;
        this.imageView = imageView;
    }

    @Override
    public void run() {
        holder.view.setDrawingCacheEnabled(true);
        holder.view.buildDrawingCache();
        Bitmap bitmap = holder.view.getDrawingCache();
        if (bitmap != null) {
            // The scaled copy is made before recycling because recycle frees the source pixels; a
            // 400x300 cache becomes a 200x150 filtered bitmap.
            Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth() / 2, bitmap.getHeight() / 2, true);
            if (!bitmap.isRecycled()) {
                bitmap.recycle();
                System.gc();
            }
            holder.view.destroyDrawingCache();
            holder.view.setDrawingCacheEnabled(false);
            if (scaledBitmap != null) {
                imageView.setImageBitmap(scaledBitmap);
            }
        }
    }
}
