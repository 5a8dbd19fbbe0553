package com.evvato.notes.callreminder.Data;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.Log;
import android.widget.ImageView;

import com.evvato.notes.callreminder.R;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * Loads contact photos from their content URIs into image views. With useCache, a photo read once
 * is kept by URI and reused when the row is bound again.
 */
public class DrawableManager {
    private final Map<String, Drawable> drawableMap = new HashMap<>();

    /**
     * Shows the photo at uri in imageView; when it cannot be read, the default user image.
     */
    public void fetchDrawablefromURI(Context context, String uri, ImageView imageView, boolean useCache) {
        Drawable drawable = useCache ? drawableMap.get(uri) : null;
        if (drawable == null) {
            try (InputStream inputStream = context.getContentResolver().openInputStream(Uri.parse(uri))) {
                drawable = Drawable.createFromStream(inputStream, uri);
            } catch (Exception e) {
                Log.e("DrawableManager", "" + e);
            }
            if (drawable != null && useCache) {
                drawableMap.put(uri, drawable);
            }
        }
        if (drawable != null) {
            imageView.setImageDrawable(drawable);
        } else {
            imageView.setImageResource(R.drawable.user);
        }
    }
}
