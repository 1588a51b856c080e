/*
 * Keeps one CompositeDisposable per ViewModel, so that every Rx subscription added to it is
 * disposed when the ViewModel is cleared.
 */
package app.mobi.getassist.v2.ui.base

import androidx.lifecycle.ViewModel
import io.reactivex.disposables.CompositeDisposable

open class BaseViewModel : ViewModel() {

    @get:JvmName("diisposableValue")
    val diisposable = CompositeDisposable()

    fun getDiisposable(): CompositeDisposable = diisposable

    override fun onCleared() {
        super.onCleared()
        diisposable.dispose()
    }
}
