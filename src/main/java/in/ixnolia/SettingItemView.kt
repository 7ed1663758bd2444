/*
 * A vertical LinearLayout that inflates the setting_item layout into itself. It fills the icon and
 * title from the settingIcon and settingTitle XML attributes. Both constructors store attrs before
 * calling init, which reads them, and setText can later replace the title.
 */
package `in`.ixnolia

import android.annotation.TargetApi
import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView

class SettingItemView: LinearLayout {

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
            : super(context, attrs, defStyleAttr) {
        // The field's null initializer runs right after super, so this assignment is what init
        // sees.
        this.attrs = attrs
        init()
    }

    /**
     * The four-argument LinearLayout constructor exists only from API 21.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int,
                defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {
        this.attrs = attrs
        init()
    }

    private var attrs: AttributeSet? = null

    private fun init() {
        // attachToRoot true makes the inflated views children of this one, which lets findViewById
        // reach icon and title.
        LayoutInflater.from(context).inflate(R.layout.setting_item, this, true)
        orientation = VERTICAL
        // A view created in code has no attrs, so it keeps the layout's defaults.
        attrs?.let {
            context.obtainStyledAttributes(it, R.styleable.SettingItemView).run {
                // Unset values yield null.
                findViewById<AppCompatImageView>(R.id.icon).setImageDrawable(getDrawable(R.styleable.SettingItemView_settingIcon))
                findViewById<AppCompatTextView>(R.id.title).text = getString(R.styleable.SettingItemView_settingTitle)
                // Recycling the TypedArray must come after both reads.
                recycle()
            }
        }
    }

    /**
     * Replaces the title that came from XML at runtime.
     */
    fun setText(text: String) {
        findViewById<AppCompatTextView>(R.id.title).text = text
    }
}
