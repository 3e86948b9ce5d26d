package com.ixvizo.notifications

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.savedstate.SavedStateRegistryOwner
import com.DrataVoApplication
import com.ixvizo.base.DefaultViewModelFactory
import com.ixvizo.base.ViewModelBaseNewDesignImpl
import com.ixvizo.my_account.MyAccountModelNewDesign

/**
 * Tells the new design screens whether the notifications feed holds unread items, so their
 * toolbars can mark the notifications button.
 */
class CheckUnreadNotificationsViewModelNewDesign(
    private val model: MyAccountModelNewDesign,
    bundle: Bundle?,
    state: SavedStateHandle
) : ViewModelBaseNewDesignImpl(bundle, state) {

    companion object {
        private const val HAS_UNREAD_KEY = "HAS_UNREAD_NOTIFICATIONS"

        @JvmStatic
        fun create(
            store: ViewModelStore,
            owner: SavedStateRegistryOwner,
            bundle: Bundle?
        ): CheckUnreadNotificationsViewModelNewDesign {
            val model = MyAccountModelNewDesign(
                DrataVoApplication.appComponent.apiHelper,
                DrataVoApplication.appComponent.userDataPreferenceHelper
            )
            return ViewModelProvider(store, DefaultViewModelFactory(model, owner, bundle))
                .get(CheckUnreadNotificationsViewModelNewDesign::class.java)
        }

        @JvmStatic
        fun getInstance(
            store: ViewModelStore,
            owner: SavedStateRegistryOwner,
            bundle: Bundle?
        ): CheckUnreadNotificationsViewModelNewDesign = create(store, owner, bundle)
    }

    val hasUnreadNotifications: MutableLiveData<Boolean> = state.getLiveData(HAS_UNREAD_KEY, false)

    /**
     * Asks the server for the unread count. Without [force] a value already known is kept; a
     * failed request is tried again up to [retries] more times.
     */
    @JvmOverloads
    fun checkUnreadNotifications(force: Boolean = false, retries: Int = 0) {
        if (!force && hasUnreadNotifications.value == true) {
            return
        }
        compositeDisposable.add(
            model.hasUnreadNotifications()
                .retry(retries.toLong())
                .subscribe({ hasUnreadNotifications.value = it }, { processError(it) })
        )
    }
}
