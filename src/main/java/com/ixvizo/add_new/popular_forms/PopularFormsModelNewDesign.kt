/*
 * Exposes the app data manager's forms list as a stream whose upstream work runs on the IO
 * scheduler.
 */
package com.ixvizo.add_new.popular_forms

import com.dratavo.common_uses.data.UserDataPreferenceHelper
import com.dratavo.mydocs.activity.top.data.TopFormsItem
import com.dalreza.data.AppDataManager
import com.dalreza.network.ApiHelper
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class PopularFormsModelNewDesign constructor(
    val apiHelper: ApiHelper,
    val userDataPreferenceHelper: UserDataPreferenceHelper,
    val appDataManager: AppDataManager
) {

    fun getFormList(): Observable<List<TopFormsItem>> {
        // observeOn delivers each emitted list on the Android main thread, so subscribers can
        // update views directly.
        return appDataManager.formsList
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }
}
