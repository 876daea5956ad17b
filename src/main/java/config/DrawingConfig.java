/*
 * Hands out a new anti-aliased Paint holder on every obtain call; nothing is pooled or shared.
 */
package config;

import android.graphics.Paint;

public final class DrawingConfig {

    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * A fresh config, so each drawer has a Paint of its own.
     */
    public static DrawingConfig obtain() {
        return new DrawingConfig();
    }
}
