/*
 * Contract for binding a view to a presenter and releasing it later.
 */
package `in`.ixnolia.base

interface Presenter<in PV> {

    fun onAttachView(presenterView: PV)

    fun onDetachView()
}
