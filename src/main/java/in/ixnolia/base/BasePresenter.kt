/*
 * Holds the attached view between attach and detach. Subclasses that override either method must
 * call super.
 */
package `in`.ixnolia.base

import androidx.annotation.CallSuper
import kotlin.jvm.JvmField

/**
 * Base Presenter.
 *
 */
abstract class BasePresenter<PV> : Presenter<PV> {
    /**
     * Null before attach and after detach, so callers must check it before use.
     */
    @JvmField
    var presenterView: PV? = null

    @CallSuper
    override fun onAttachView(presenterView: PV) {
        this.presenterView = presenterView
    }

    @CallSuper
    override fun onDetachView() {
        presenterView = null
    }
}
