/*
 * Runs the get and update settings use cases and publishes each outcome as a Resource on its own
 * SingleLiveEvent, which SettingActivity observes. Every subscription is added to diisposable from
 * UserViewModel.
 */
package app.mobi.getassist.v2.ui.setting

import app.mobi.getassist.v2.interactor.chat.GetChatSetingsCase
import app.mobi.getassist.v2.interactor.chat.UpdateChatSettingsCase
import app.mobi.getassist.v2.interactor.model.response.CallingUser
import app.mobi.getassist.v2.interactor.user.GetUserCase
import app.mobi.getassist.v2.ui.base.UserViewModel
import app.mobi.getassist.v2.ui.response.Resource
import app.mobi.getassist.v2.ui.response.ResourceState
import app.mobi.getassist.v2.util.SingleLiveEvent

class SettingViewModel(getUserCase: GetUserCase,
	private val getChatSettingCase: GetChatSetingsCase,
	val updateChatSettingCase: UpdateChatSettingsCase)
	:UserViewModel(getUserCase) {
	val getSettingLiveData = SingleLiveEvent<Resource<CallingUser>>()
	val updateSettingLiveData = SingleLiveEvent<Resource<CallingUser>>()

	fun updateSettings(request: CallingUser) {
		// Unlike getSettings, this method posts no LOADING value, so it never reaches the
		// activity's progress branch for updates.
		diisposable.add(updateChatSettingCase.execute(request)
				.subscribe({
					updateSettingLiveData.postValue(Resource(ResourceState.SUCCESS,
							it, null))
				}, {
					updateSettingLiveData.postValue(Resource(ResourceState.ERROR, null, it))
				}))
	}

	fun getSettings(request: HashMap<String, String>) {
		// LOADING is posted before the request starts, so the screen shows progress until SUCCESS
		// or ERROR arrives.
		getSettingLiveData.postValue(Resource(ResourceState.LOADING, null, null))
		diisposable.add(getChatSettingCase.execute(request)
				.subscribe({
					getSettingLiveData.postValue(Resource(ResourceState.SUCCESS,
							it, null))
				}, {
					getSettingLiveData.postValue(Resource(ResourceState.ERROR, null, it))
				}))
	}
}
