/*
 * Reports through a Single whether a file exists, failing with a bare Throwable when none was
 * given.
 */
package app.mobi.getassist.v2.ui.chat

import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import java.io.File

internal class FileExistsSubscriber(private val file: File?) : SingleOnSubscribe<Boolean> {
    override fun subscribe(e: SingleEmitter<Boolean>) {
        file?.let { e.onSuccess(it.exists()) } ?: e.onError(Throwable())
    }
}
