/*
 * Image view that loads a bitmap from a URL in the background, can keep it in a shared memory
 * cache, and can clip its drawing to rounded corners. Relative paths get the image base URL as a
 * prefix. A cached image shows at once, and others appear when decoding finishes. A failed load
 * leaves the current image in place.
 */
package tsou.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.util.LruCache;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;

import tsou.lib.config.NetworkConstant;

/**
 * 从网络地址加载图片的ImageView，可画圆角
 */
public class XImageView extends ImageView {
	/**
	 * The size counts entries, not bytes: it holds at most 32 bitmaps and evicts the least
	 * recently used first.
	 */
	private static LruCache<String, Bitmap> sCache = new LruCache<String, Bitmap>(32);
	private boolean mRoundCorner;
	private int mRadii;

	public XImageView(Context context) {
		super(context);
	}

	public XImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setImageURL(String url) {
		setImageURL(url, false);
	}

	// cache 为true时把图片留在内存中
	public void setImageURL(String url, final boolean cache) {
		if (url == null) {
			return;
		}
		// Anything starting with "http", including https, is taken as an absolute URL.
		final String address = url.startsWith("http") ? url : NetworkConstant.url_image + url;
		if (sCache.get(address) != null) {
			setImageBitmap(sCache.get(address));
			return;
		}
		// Runs on the thread pool, so several images load at once instead of queueing on the
		// serial executor.
		new AsyncTask<Void, Void, Bitmap>() {
			@Override
			protected Bitmap doInBackground(Void... params) {
				// try-with-resources closes the stream even when decoding fails.
				try (InputStream in = new URL(address).openStream()) {
					return BitmapFactory.decodeStream(in);
				} catch (Exception e) {
					return null;
				}
			}

			@Override
			protected void onPostExecute(Bitmap bitmap) {
				if (bitmap != null) {
					if (cache) {
						sCache.put(address, bitmap);
					}
					setImageBitmap(bitmap);
				}
			}
		}.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

	public void setRoundCorner(boolean roundCorner) {
		mRoundCorner = roundCorner;
		invalidate();
	}

	public void setRadii(int radii) {
		mRadii = radii;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (mRoundCorner) {
			Path path = new Path();
			path.addRoundRect(new RectF(0, 0, getWidth(), getHeight()), mRadii, mRadii, Path.Direction.CW);
			// Clipping before super.onDraw trims the bitmap to the rounded rectangle; a radius of
			// 0 leaves square corners.
			canvas.clipPath(path);
		}
		super.onDraw(canvas);
	}
}
