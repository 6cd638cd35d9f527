/*
 * Fetches and decodes a bitmap from a URL on a new thread for each DisplayImage call, then posts
 * it to the main looper so the ImageView is only touched on the UI thread. The Context argument is
 * not used. There is no cache and no cancelling, so if two calls target the same view, whichever
 * finishes last sets the picture.
 */
package code.idatacollector.pegasus.com.warehousesolution;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;

/**
 * Loads a picture from a URL into an ImageView off the main thread. A failed load leaves the view
 * as it was.
 */
public class ImageLoader {
    /**
     * Tied to the main looper, whichever thread builds the loader.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    public ImageLoader(Context context) {
    }

    public void DisplayImage(final String url, final ImageView imageView) {
        new Thread() {
            @Override
            public void run() {
                try {
                    InputStream in = new URL(url).openStream();
                    final Bitmap bitmap = BitmapFactory.decodeStream(in);
                    in.close();
                    if (bitmap != null) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                imageView.setImageBitmap(bitmap);
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }
}
