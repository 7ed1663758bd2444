/*
 * Resolves resources through the injected application context; the spread operator forwards format
 * arguments, and ContextCompat handles color and drawable lookup across API levels.
 */
package `in`.ixnolia.util

import android.content.Context
import androidx.core.content.ContextCompat
import `in`.ixnolia.di.ApplicationContext
import javax.inject.Inject

class ResourceHelperImpl @Inject constructor(
        @ApplicationContext private val context: Context
) : ResourceHelper {
    override fun getString(res: Int, vararg args: Any): String = context.getString(res, *args)

    override fun getColor(res: Int) = ContextCompat.getColor(context, res)

    override fun getDrawable(res: Int) = ContextCompat.getDrawable(context, res)
}
