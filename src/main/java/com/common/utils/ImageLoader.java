/*
 * Every public method funnels into into(), differing only in the placeholder, error resource and
 * corner radius it passes. load, loadImage and loadIcon make the same call, as do loadRound and
 * the four-argument loadRounded, and likewise the two rounded methods that take a placeholder. For
 * an empty URL, into() shows a local resource at once; otherwise it builds one Picasso request,
 * rounded by RoundCorners when a radius is given.
 */
package com.common.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.text.TextUtils;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Transformation;

/**
 * Loads images by URL into views through Picasso. A placeholder (resource id, 0 for none) shows
 * until the image arrives; the error resource (or else the placeholder) shows when the URL is
 * empty or fails. Radii are in dp.
 */
public class ImageLoader {

    public static void load(Context context, ImageView view, String url) {
        into(context, view, url, 0, 0, 0);
    }

    public static void loadImage(Context context, ImageView view, String url) {
        into(context, view, url, 0, 0, 0);
    }

    public static void loadIcon(Context context, ImageView view, String url) {
        into(context, view, url, 0, 0, 0);
    }

    public static void loadWithPlaceholder(Context context, ImageView view, String url, int placeholderRes) {
        into(context, view, url, placeholderRes, placeholderRes, 0);
    }

    public static void loadWithResources(Context context, ImageView view, String url, int placeholderRes, int errorRes) {
        into(context, view, url, placeholderRes, errorRes, 0);
    }

    public static void loadRound(Context context, ImageView view, String url, int radiusDp) {
        into(context, view, url, 0, 0, radiusDp);
    }

    public static void loadRounded(Context context, ImageView view, String url, int radiusDp) {
        into(context, view, url, 0, 0, radiusDp);
    }

    public static void loadRounded(Context context, ImageView view, String url, int placeholderRes, int radiusDp) {
        into(context, view, url, placeholderRes, placeholderRes, radiusDp);
    }

    public static void loadRoundWithPlaceholder(Context context, ImageView view, String url, int placeholderRes, int radiusDp) {
        into(context, view, url, placeholderRes, placeholderRes, radiusDp);
    }

    private static void into(Context context, ImageView view, String url, int placeholderRes, int errorRes, int radiusDp) {
        Picasso picasso = Picasso.with(context);
        if (TextUtils.isEmpty(url)) {
            // Cancelling first stops an earlier request for this view, such as one for a recycled
            // list row, from replacing the fallback later.
            picasso.cancelRequest(view);
            // The error resource wins over the placeholder: loadWithResources with placeholder P
            // and error E shows E, and both set to 0 clears the view.
            int res = errorRes != 0 ? errorRes : placeholderRes;
            if (res != 0) {
                view.setImageResource(res);
            } else {
                view.setImageDrawable(null);
            }
            return;
        }
        RequestCreator request = picasso.load(url);
        if (placeholderRes != 0) {
            request.placeholder(placeholderRes);
        }
        if (errorRes != 0) {
            request.error(errorRes);
        }
        // A radius of 0 or below skips rounding; a radius of 8dp at density 2 gives 16px.
        if (radiusDp > 0) {
            request.transform(new RoundCorners(DensityUtils.dip2px(context, radiusDp)));
        }
        request.into(view);
    }

    /**
     * Clips the bitmap to a rectangle with rounded corners.
     */
    static class RoundCorners implements Transformation {
        private final int radius;

        RoundCorners(int radiusPx) {
            this.radius = radiusPx;
        }

        @Override
        public Bitmap transform(Bitmap source) {
            // A new ARGB_8888 bitmap of the same size leaves the corners outside the rounded
            // rectangle transparent.
            Bitmap output = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            // The shader paints the source's own pixels into the rounded rectangle, which is drawn
            // at the source's full size.
            paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            new Canvas(output).drawRoundRect(new RectF(0, 0, source.getWidth(), source.getHeight()), radius, radius, paint);
            // Picasso requires a transformation that returns a new bitmap to recycle the source,
            // so the source must not be used after this.
            source.recycle();
            return output;
        }

        @Override
        public String key() {
            // The key includes the radius so Picasso caches each radius separately.
            return "round_corners_" + radius;
        }
    }
}
