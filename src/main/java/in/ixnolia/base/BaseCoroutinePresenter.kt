/*
 * Presenter that is also a coroutine scope: its coroutines run on the given context plus one Job,
 * and that Job is cancelled when the view detaches.
 */
package `in`.ixnolia.base

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlin.coroutines.CoroutineContext

abstract class BaseCoroutinePresenter<PV>(private val baseContext: CoroutineContext) :
    BasePresenter<PV>(), CoroutineScope {

    /**
     * The same Job stays in use after cancellation, so anything launched after a detach is
     * cancelled at once.
     */
    protected val job: Job by lazy {
        Job()
    }

    override val coroutineContext: CoroutineContext
        get() = baseContext + job

    override fun onDetachView() {
        super.onDetachView()
        job.cancel()
    }

}
