/*
 * Observes LiveData with the receiver as lifecycle owner, forwarding each emitted value to body.
 */
package app.mobi.getassist.v2.framework.extension

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

inline fun <T, L : LiveData<T>> LifecycleOwner.observe(liveData: L, crossinline body: (T) -> Unit) =
    liveData.observe(this, Observer<T> { body(it) })
