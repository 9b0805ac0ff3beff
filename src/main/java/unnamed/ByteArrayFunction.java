/*
 * A function over byte arrays, with a hook called when a bitmap is ready.
 */
package unnamed;

import android.graphics.Bitmap;

public interface ByteArrayFunction {
    Object apply(Object o);

    void onBitmapReady(BitmapOrigin origin, Bitmap bitmap);
}
