/*
 * Persists a theme choice under one preference key and applies it as the AppCompat default night
 * mode; the enable functions write first and then apply, and getCurrentTheme returns default when
 * nothing is stored.
 */
package `in`.ixnolia.util

import android.content.SharedPreferences
import androidx.appcompat.app.AppCompatDelegate

private const val THEME_VALUE = "theme_value"

fun SharedPreferences.enableDarkTheme() {
    edit().putString(THEME_VALUE, "dark").apply()
    ThemeHelper.applyTheme("dark")
}

fun SharedPreferences.enableLightTheme() {
    edit().putString(THEME_VALUE, "light").apply()
    ThemeHelper.applyTheme("light")
}

fun SharedPreferences.enableDefaultTheme() {
    edit().putString(THEME_VALUE, "default").apply()
    ThemeHelper.applyTheme("default")
}

fun SharedPreferences.getCurrentTheme() = getString(THEME_VALUE, null) ?: "default"

object ThemeHelper {
    /**
     * "light" and "dark" force a night mode; "default" follows the system.
     */
    fun applyTheme(theme: String) {
        // Any unrecognized string also falls through to following the system.
        AppCompatDelegate.setDefaultNightMode(when (theme) {
            "light" -> AppCompatDelegate.MODE_NIGHT_NO
            "dark" -> AppCompatDelegate.MODE_NIGHT_YES
            else -> AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
        })
    }
}
