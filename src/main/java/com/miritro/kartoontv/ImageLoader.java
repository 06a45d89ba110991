package com.miritro.kartoontv;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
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
 * Shows logos and flags from their urls. Images are fetched one at a time off the UI thread and kept
 * for every adapter, so a url shown again is not fetched again.
 */
public class ImageLoader {

	private static final Map<String, Bitmap> cache = Collections.synchronizedMap(new HashMap<String, Bitmap>());
	private static final ExecutorService executor = Executors.newSingleThreadExecutor();
	/** the url each view waits for; a recycled row takes the url of its new position */
	private static final Map<ImageView, String> imageViews = Collections.synchronizedMap(new WeakHashMap<ImageView, String>());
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
		imageView.setImageDrawable(null);
		executor.submit(new Runnable() {
			public void run() {
				final Bitmap fetched = getBitmap(url);
				handler.post(new Runnable() {
					public void run() {
						if (fetched != null && url.equals(imageViews.get(imageView)))
							imageView.setImageBitmap(fetched);
					}
				});
			}
		});
	}

	private Bitmap getBitmap(String url) {
		Bitmap bitmap = cache.get(url);
		if (bitmap != null)
			return bitmap;
		try {
			InputStream in = new URL(url).openStream();
			try {
				bitmap = BitmapFactory.decodeStream(in);
			} finally {
				in.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (bitmap != null)
			cache.put(url, bitmap);
		return bitmap;
	}
}
