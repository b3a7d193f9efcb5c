package seldarex.image_from_server;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Shows images from the server in ImageViews. Each image is downloaded off the main thread and
 * kept in a memory cache shared by every loader; the view shows a plain placeholder until its
 * image arrives.
 */
public class ImageLoader {

    private static final Map<String, Bitmap> cache = Collections.synchronizedMap(new HashMap<String, Bitmap>());
    private static final ExecutorService executor = Executors.newFixedThreadPool(3);
    /** The url each view should show now; a row reused for another url drops the older image. */
    private final Map<ImageView, String> imageViews = Collections.synchronizedMap(new WeakHashMap<ImageView, String>());
    private final Handler handler = new Handler(Looper.getMainLooper());

    public ImageLoader(Context context) {
    }

    public void DisplayImage(final String url, final ImageView imageView) {
        imageViews.put(imageView, url);
        Bitmap bitmap = cache.get(url);
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
            return;
        }
        imageView.setImageDrawable(new ColorDrawable(Color.LTGRAY));
        executor.submit(new Runnable() {
            @Override
            public void run() {
                final Bitmap loaded = download(url);
                if (loaded == null) {
                    return;
                }
                cache.put(url, loaded);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (url.equals(imageViews.get(imageView))) {
                            imageView.setImageBitmap(loaded);
                        }
                    }
                });
            }
        });
    }

    private static Bitmap download(String url) {
        try (InputStream in = new URL(url).openConnection().getInputStream()) {
            return BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            Log.v("ImageLoader", "Error loading " + url + ": " + e);
            return null;
        }
    }
}
