/*
 * Contract for resolving string, color and drawable resources by ID without callers holding a
 * Context.
 */
package `in`.ixnolia.util

import android.graphics.drawable.Drawable
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

interface ResourceHelper {
    fun getString(@StringRes res: Int, vararg args: Any): String
    fun getColor(@ColorRes res: Int): Int
    fun getDrawable(@DrawableRes res: Int): Drawable?

}
