/*
 * Shows a screen that blocks back navigation and offers a logout button. Tapping it hides the
 * content, shows a progress bar and calls the logout request through Caller. On success the
 * session credentials are cleared, the Facebook login is logged out and a new task starting at
 * OpenRequestLandingActivity replaces this one. On failure the content and button come back and
 * the filtered error message is shown through snack().error.
 */
package app.mobi.getassist.v2.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle

import app.mobi.getassist.R
import app.mobi.getassist.commons.CommonConstants
import app.mobi.getassist.databinding.ActivityMembershipExpiredBinding
import app.mobi.getassist.openrequest.OpenRequestLandingActivity
import app.mobi.getassist.remote.Caller
import app.mobi.getassist.utils.SessionManager
import app.mobi.getassist.v2.framework.extension.filter
import app.mobi.getassist.v2.framework.extension.gone
import app.mobi.getassist.v2.framework.extension.visible
import app.mobi.getassist.v2.ui.base.BaseActivity
import app.mobi.getassist.ws.response.WSGetaGenericResponse

import com.facebook.login.LoginManager

import io.reactivex.SingleObserver
import io.reactivex.disposables.Disposable

open class MembershipExpiredActivity : BaseActivity<ActivityMembershipExpiredBinding>() {
    companion object {
        fun newInstance(context: Context): Intent {
            return Intent(context, MembershipExpiredActivity::class.java)
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_membership_expired

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        bindView?.let {
            // The user id is read when the button is tapped, not when the listener is set.
            it.logoutButton?.setOnClickListener {
                doLogout(CommonConstants.getUseridString(this))
            }
        }
    }

    /**
     * Left empty so the back key neither finishes nor pops this screen; leaving goes through the
     * logout button.
     */
    override fun onBackPressed() {
        //user can't go back
    }

    private fun doLogout(usrid: String) {
        bindView?.let { it.progressBar?.visible() }
        bindView?.let { it.middleContainer?.gone() }
        bindView?.let { it.logoutButton?.gone() }
        val caller: Caller = Caller(this)
        // The views are restored in both callbacks, so after a failure the button can be tapped
        // again.
        caller.doLogout(usrid).subscribe(object : SingleObserver<WSGetaGenericResponse> {
            override fun onSuccess(result: WSGetaGenericResponse) {
                bindView?.let { it.progressBar?.gone() }
                bindView?.let { it.middleContainer?.visible() }
                bindView?.let { it.logoutButton?.visible() }
                SessionManager(this@MembershipExpiredActivity).clearSessionCredentials()
                LoginManager.getInstance().logOut()
                val i: Intent = Intent(this@MembershipExpiredActivity, OpenRequestLandingActivity::class.java)
                // NEW_TASK with CLEAR_TASK empties the back stack, so no screen of the logged-out
                // session can be returned to.
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                startActivity(i)
                finish()
            }

            override fun onError(e: Throwable) {
                bindView?.let { it.progressBar?.gone() }
                bindView?.let { it.middleContainer?.visible() }
                bindView?.let { it.logoutButton?.visible() }
                snack().error(e.filter(this@MembershipExpiredActivity).message)
            }

            override fun onSubscribe(d: Disposable) {

            }

        })
    }
}
