/*
 * Builder only collects settings. show() turns them into Glide RequestOptions and starts the load,
 * and does nothing until into() has given a view. The view's context chooses the Glide request
 * manager and the screen density used for the radius. A zero placeholder or error resource means
 * none, and a radius of zero or less means no crop and no rounding.
 */
package com.eldero.android.loader;

import android.content.Context;
import android.util.TypedValue;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

/**
 * Loads an image (url, file, uri or drawable id) into an ImageView through Glide:
 * Builder().load(x).roundedCorners(dp).error(res).into(view).show().
 */
public final class ImageLoader {

    private ImageLoader() {
    }

    /**
     * Empties Glide's disk cache. Blocks: call it off the main thread.
     */
    public static void clearDiskCache(Context context) {
        Glide.get(context).clearDiskCache();
    }

    public static void clearMemoryCache(Context context) {
        // Glide expects this call on the main thread.
        Glide.get(context).clearMemory();
    }

    public static class Builder {
        private Object source;
        private int radius;
        private int placeholder;
        private int error;
        private ImageView target;

        public Builder load(Object source) {
            this.source = source;
            return this;
        }

        /**
         * Corner radius in dp.
         */
        public Builder roundedCorners(int radius) {
            this.radius = radius;
            return this;
        }

        public Builder placeholder(int placeholder) {
            this.placeholder = placeholder;
            return this;
        }

        public Builder error(int error) {
            this.error = error;
            return this;
        }

        public Builder into(ImageView target) {
            this.target = target;
            return this;
        }

        public void show() {
            if (target == null) {
                return;
            }
            Context context = target.getContext();
            RequestOptions options = new RequestOptions();
            if (placeholder != 0) {
                options = options.placeholder(placeholder);
            }
            if (error != 0) {
                options = options.error(error);
            }
            if (radius > 0) {
                // Converts dp to px with the display density: 8 dp at density 2.0 gives 16 px.
                // Truncation can give 0, for example 1 dp at 0.75, so the radius is raised to at
                // least 1 below.
                int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, radius, context.getResources().getDisplayMetrics());
                // CenterCrop first fills the view, then RoundedCorners rounds the cropped result.
                options = options.transform(new CenterCrop(), new RoundedCorners(Math.max(px, 1)));
            }
            RequestBuilder<?> request = Glide.with(context).load(source).apply(options);
            request.into(target);
        }
    }
}
