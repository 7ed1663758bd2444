/*
 * Picasso transformation that returns a new square bitmap with the image drawn as a circle. It
 * first cuts the centred square out of the source, then paints that square through a clamped
 * shader onto the new bitmap, and recycles the bitmaps it no longer needs.
 */
package `in`.ixnolia.util

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Shader
import com.squareup.picasso.Transformation

/**
 * Crops the image to the largest centred circle.
 */
class CircleTransform : Transformation {

    override fun transform(source: Bitmap): Bitmap {
        val size = minOf(source.width, source.height)
        // For a 300×200 image, size is 200 and the square starts at x = 50, y = 0.
        val square = Bitmap.createBitmap(source, (source.width - size) / 2, (source.height - size) / 2, size, size)
        // createBitmap can return the source itself when the cut covers all of it. Recycling only
        // when a new square was made keeps the bitmap still in use intact.
        if (square != source) source.recycle()
        // config can be null, so ARGB_8888 is the fallback.
        val circle = Bitmap.createBitmap(size, size, square.config ?: Bitmap.Config.ARGB_8888)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            shader = BitmapShader(square, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        }
        // With size 200, the circle's centre is (100, 100) and its radius is 100.
        val radius = size / 2f
        Canvas(circle).drawCircle(radius, radius, radius, paint)
        square.recycle()
        return circle
    }

    /**
     * Picasso adds this key to its cache key, so the circle and the plain image are cached apart.
     */
    override fun key() = "circle"
}
