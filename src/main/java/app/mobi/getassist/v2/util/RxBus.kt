/*
 * Provides a process-wide event bus in which each integer event code lazily gets its own
 * PublishSubject. Each subscription is filed under a lifecycle key supplied by the caller. publish
 * pushes a message to that code's subject and reaches only subscribers already attached, because
 * nothing is replayed to later subscribers. unregister with the same key disposes every
 * subscription made under it, so each subscribing owner needs a matching unregister call.
 */
package app.mobi.getassist.v2.util

import android.util.SparseArray

import androidx.annotation.IntDef

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.subjects.PublishSubject

import java.util.HashMap

import kotlin.annotation.AnnotationRetention

object RxBus {
    const val EVENT_BUS_ALL_SECTION_FRAGMENT = 0
    const val EVENT_BUS_IMAGE_FRAGMENT = 1
    const val EVENT_BUS_VIDEO_FRAGMENT = 2
    const val EVENT_BUS_DOCUMENT_FRAGMENT = 3
    const val EVENT_BUS_ONGOING_CALL = 4
    const val EVENT_BUS_ONGOING_CALL_SERVICE = 5
    const val EVENT_BUS_ONGOING_NOTIFICATION_IN = 6
    const val EVENT_BUS_ONGOING_NOTIFICATION_OUT = 7
    const val EVENT_BUS_AUIDO_STATE_CHANGED = 8
    const val EVENT_BUS_SWITCH_CALL_TYPE = 9
    const val EVENT_BUS_START_SCREEN_SHARE = 10
    const val EVENT_BUS_STOP_SCREEN_SHARE = 11
    const val EVENT_BUS_END_ONGOING_CALL = 12
    /**
     * The Subject annotation lets lint flag Int arguments outside these thirteen codes. It has
     * source retention, so nothing is checked at runtime.
     */
    @IntDef(EVENT_BUS_ALL_SECTION_FRAGMENT, EVENT_BUS_IMAGE_FRAGMENT, EVENT_BUS_VIDEO_FRAGMENT, EVENT_BUS_DOCUMENT_FRAGMENT,
            EVENT_BUS_ONGOING_CALL, EVENT_BUS_ONGOING_CALL_SERVICE,
            EVENT_BUS_ONGOING_NOTIFICATION_IN, EVENT_BUS_ONGOING_NOTIFICATION_OUT, EVENT_BUS_AUIDO_STATE_CHANGED
            , EVENT_BUS_SWITCH_CALL_TYPE, EVENT_BUS_START_SCREEN_SHARE,
            EVENT_BUS_STOP_SCREEN_SHARE,EVENT_BUS_END_ONGOING_CALL
    )
    @Retention(
            AnnotationRetention.SOURCE
    )
    annotation class Subject

    /**
     * Subjects are created on first use by getSubject and never removed, so a code keeps one
     * subject for the life of the process.
     */
    private val sSubjectMap = SparseArray<PublishSubject<Any>>()
    /**
     * Keys are matched by equals and hashCode. After unregister removes a key's group, the next
     * subscribe under that key gets a fresh CompositeDisposable.
     */
    private val sSubscriptionsMap: MutableMap<Any, CompositeDisposable?> = HashMap()

    private fun getSubject(@Subject subjectCode: Int): PublishSubject<Any>? {
        var subject =
                sSubjectMap[subjectCode]
        if (subject == null) {
            subject = PublishSubject.create()
            subject.subscribeOn(AndroidSchedulers.mainThread())
            sSubjectMap.put(subjectCode, subject)
        }
        return subject
    }

    private fun getCompositeDisposable(`object`: Any): CompositeDisposable? {
        var compositeDisposable =
                sSubscriptionsMap[`object`]
        if (compositeDisposable == null) {
            compositeDisposable = CompositeDisposable()
            sSubscriptionsMap[`object`] = compositeDisposable
        }
        return compositeDisposable
    }

    fun subscribe(
            @Subject subject: Int,
            lifecycle: Any,
            action: Consumer<Any>,
            onError: Consumer<in Throwable>
    ) {
        // The disposable joins the lifecycle key's group and is not returned to the caller, so
        // calling unregister on that key is what stops this action.
        val disposable =
                getSubject(subject)!!.subscribe(action, onError)
        getCompositeDisposable(
                lifecycle
        )!!.add(disposable)
    }

    fun subscribe(
            @Subject subject: Int,
            lifecycle: Any,
            action: Consumer<Any>
    ) {
        // With no onError consumer, an error signal goes to RxJava's global error handler.
        val disposable =
                getSubject(subject)!!.subscribe(action)
        getCompositeDisposable(
                lifecycle
        )!!.add(disposable)
    }

    fun unregister(lifecycle: Any) {
        val compositeDisposable =
                sSubscriptionsMap.remove(lifecycle)
        compositeDisposable?.dispose()
    }

    fun publish(
            @Subject subject: Int,
            message: Any
    ) {
        try {
            // onNext runs each subscriber synchronously on the calling thread. Any Exception
            // thrown during delivery is caught and dropped, so it never reaches the caller of
            // publish.
            getSubject(subject)!!.onNext(message)
        } catch (ex: Exception) {
        }
    }
}
