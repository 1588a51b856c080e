/*
 * Loads a member's search, chat-notification and call settings and saves each switch change
 * straight away. onCreate reads the userId extra, registers the observers and asks
 * SettingViewModel for the settings. A SUCCESS result fills the switches from the returned
 * CallingUser and only then attaches their listeners. Each listener edits the shared localUser and
 * sends the whole user back through updateSettings, and the outcome appears as a snackbar.
 */
package app.mobi.getassist.v2.ui.setting

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import app.mobi.getassist.R
import app.mobi.getassist.databinding.ActivitySettingBinding
import app.mobi.getassist.v2.framework.extension.filter
import app.mobi.getassist.v2.framework.extension.visible
import app.mobi.getassist.v2.interactor.model.response.CallingUser
import app.mobi.getassist.v2.interactor.model.response.UserSetting
import app.mobi.getassist.v2.ui.base.BaseActivity
import app.mobi.getassist.v2.ui.response.Resource
import app.mobi.getassist.v2.ui.response.ResourceState
import org.koin.androidx.viewmodel.ext.android.getViewModel

class SettingActivity:BaseActivity<ActivitySettingBinding>() {

	override fun getLayoutId(): Int {
		return R.layout.activity_setting
	}

	companion object {
		/**
		 * onCreate reads this same "userId" key.
		 */
		fun newInstance(context: Context, userId: String):Intent {
			val intent = Intent(context, SettingActivity::class.java)
			intent.putExtra("userId", userId)
			return intent
		}
	}

	/**
	 * The last loaded user, edited in place by the switch listeners.
	 */
	var localUser: CallingUser? = null
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		title = "Settings"
		bindView?.toolbar.let {
			setSupportActionBar(it as Toolbar)
			enableBack(true)
		}
		val userId = intent.extras?.getString("userId")

		setObserver()
		val hashMap = hashMapOf<String, String>()
		// The request is keyed by memberId, and the double-bang makes a missing extra throw here.
		hashMap["memberId"] = userId!!
		settingViewModel.getSettings(hashMap)
	}

	private fun setObserver() {
		settingViewModel.getSettingLiveData.observe(this, Observer {
			when (it?.status) {
				ResourceState.LOADING -> showProgress(true)
				ResourceState.SUCCESS -> {
					showProgress(false)
					fillData(it.data)
					// Listeners are attached after fillData sets isChecked, so filling the
					// switches does not send an update back.
					setListener()
				}

				ResourceState.ERROR -> {
					showProgress(false)
					// The error goes through filter with this activity before its message is
					// shown.
					snack().error(it.e?.filter(this@SettingActivity)?.message)
				}
				else -> {}
			}
		})

		settingViewModel.updateSettingLiveData.observe(this, Observer {
			when (it?.status) {
				ResourceState.LOADING -> showProgress(true)
				ResourceState.SUCCESS -> {
					showProgress(false)
					snack().success("Settings Saved")
				}

				ResourceState.ERROR -> {
					showProgress(false)
					snack().error(it.e?.filter(this@SettingActivity)?.message)
				}
				else -> {}
			}
		})
	}

	private fun fillData(item: CallingUser?) {
		this.localUser = item
		val userSetting = item?.userSetting

		if (userSetting != null) {
			bindView?.searchPrivacySwitch?.let {
				it.isChecked = userSetting.isGloballySearchable!!
			}

			bindView?.chatNotificationSwitch?.let {
				it.isChecked = userSetting.isAllowNotification!!
			}

			bindView?.videoAudioCallSwitch?.let {
				it.isChecked = userSetting.isAllowCall
			}
		} else {
			// With no stored settings, all three default to true so the listeners have an object
			// to edit. The switches keep their layout state.
			localUser?.userSetting = UserSetting(true, true, true)
		}
	}

	private fun showProgress(flag: Boolean) {
		// The content is hidden while the progress bar shows, and the reverse.
		bindView?.mainContainer?.let {
			it.visible(!flag)
		}

		bindView?.progressBar?.let {
			it.visible(flag)
		}
	}

	private fun setListener() {
		bindView?.searchPrivacySwitch?.let {
			it.setOnCheckedChangeListener { compoundButton, b ->
				localUser?.userSetting?.isGloballySearchable = b
				// Each toggle saves the full user, not only the changed field.
				settingViewModel.updateSettings(localUser!!)
			}
		}

		bindView?.chatNotificationSwitch?.let {
			it.setOnCheckedChangeListener { compoundButton, b ->
				localUser?.userSetting?.isAllowNotification = b
				settingViewModel.updateSettings(localUser!!)
			}
		}

		bindView?.videoAudioCallSwitch?.let {
			it.setOnCheckedChangeListener { compoundButton, b ->
				localUser?.userSetting?.isAllowCall = b
				settingViewModel.updateSettings(localUser!!)
			}
		}
	}

	val settingViewModel by lazy {
		getViewModel<SettingViewModel>()
	}
}
