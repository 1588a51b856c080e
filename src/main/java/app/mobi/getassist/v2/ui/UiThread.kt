/*
 * Supplies the Android main-thread scheduler as the PostExecutionThread scheduler, looked up on
 * each read.
 */
package app.mobi.getassist.v2.ui

import app.mobi.getassist.v2.data.executor.PostExecutionThread

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers

class UiThread : PostExecutionThread {
   override val scheduler: Scheduler
      get() = AndroidSchedulers.mainThread()
}
