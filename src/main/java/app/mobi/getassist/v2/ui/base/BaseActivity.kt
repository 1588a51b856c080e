/*
 * Gives each screen a data-bound layout, dialog and snackbar helpers, toolbar up-arrow handling,
 * and a foreground flag saved in preferences. onCreate inflates the layout named by getLayoutId()
 * and then creates the helpers, so bindView, dialogManager and snack() cannot be used before it
 * runs. onResume and onPause write the flag through the lazily resolved sessionManager.
 */
package app.mobi.getassist.v2.ui.base

import android.app.NotificationManager
import android.content.Context
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.mobi.getassist.utils.AlertDialogManager
import app.mobi.getassist.v2.cache.PreferencesHelper
import app.mobi.getassist.v2.util.SnackHandler
import org.koin.android.ext.android.getKoin

abstract class BaseActivity<T : ViewDataBinding> : AppCompatActivity() {

    /**
     * The JVM getter is renamed so that it does not clash with the explicit getBindView() below,
     * which has the same JVM signature.
     */
    @get:JvmName("bindViewValue")
    var bindView: T? = null
        private set

    /**
     * Same as bindView; for callers written against a getter.
     */
    fun getBindView(): T? = bindView
    private lateinit var snack: SnackHandler
    lateinit var dialogManager: AlertDialogManager
        protected set

    abstract fun getLayoutId(): Int

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        performDataBinding()
        dialogManager = AlertDialogManager(this)
        snack = SnackHandler(this)
    }

    fun snack(): SnackHandler {
        return snack
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // The up arrow closes this activity instead of going to a parent screen, and super
            // still receives the event.
            finish()
        }
        return super.onOptionsItemSelected(item)
    }

    protected fun enableBack(flag: Boolean) {
        supportActionBar?.setDisplayHomeAsUpEnabled(flag)
    }

    private fun performDataBinding() {
        // Binding through setContentView both inflates the layout and attaches it to the activity;
        // executePendingBindings then applies bound values at once instead of on the next frame.
        bindView = DataBindingUtil.setContentView(this, getLayoutId())
        bindView?.executePendingBindings()
    }

    /**
     * Looked up in the Koin root scope on first access, which is onResume at the latest.
     */
    val sessionManager: PreferencesHelper by lazy {
        getKoin().rootScope.get<PreferencesHelper>()
    }

    override fun onResume() {
        super.onResume()
        val notificationManager = applicationContext
            .getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // All of the app's notifications are cleared whenever any screen comes to the foreground.
        notificationManager.cancelAll()
        sessionManager.appStatus = "resume"
    }

    override fun onPause() {
        super.onPause()
        sessionManager.appStatus = "pause"
    }
}
