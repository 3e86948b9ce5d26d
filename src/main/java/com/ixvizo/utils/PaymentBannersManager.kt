/*
 * Decides which payment banners go into a mixed item list and into a side menu LiveData. It
 * combines checks on the stored user info, per-user "closed" flags and a stored experiment result
 * that picks the banner variant. The user id is read when the instance is created, so user data
 * must be stored by then. Closed flags persist in ExperimentsStorage until
 * clearUpgradePlanBannersData resets them.
 */
package com.ixvizo.utils

import androidx.lifecycle.MutableLiveData
import com.DrataVoApplication
import com.ixvizo.my_docs.model.RecentProject
import com.ixvizo.ui_elements.UpgradePlanBannerNewDesign.TypeWrapper
import com.ixvizo.ui_elements.UpgradePlanBannerNewDesign.UpgradePlanBannerType
import com.dratavo.common_uses.data.UserDataPreferenceHelper
import com.dalreza.abtest.Experiment
import com.dalreza.adapters.FillLikeProBannerNewDesign
import com.dratavo.common_uses.data.entity.UserInfo
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.Locale

class PaymentBannersManager {

    private val appContext = DrataVoApplication.getAppContext()
    private val experimentsStorage = ExperimentsStorage()
    private val userDataStorage = UserDataPreferenceHelper.getInstance(appContext)
    /**
     * The keys are fixed per instance, so a manager keeps using the user id it was created with.
     */
    private val myDocsBannerSpecificDataKey = buildMyDocsUpgradePlanBannerKey(userDataStorage.userData!!.userId)
    private val sideMenuBannerSpecificDataKey = buildSideMenuUpgradePlanBannerKey(userDataStorage.userData!!.userId)

    /**
     * Removes the banner from the list and remembers that it was closed
     */
    fun removeMyDocsUpgradePlanBanner(data: MutableList<Any>) {
        // Assumes the upgrade banner is at index 0, where insertMyDocsUpgradePlanBanner puts it.
        // The flag saved next stops it from being inserted again.
        data.removeAt(0)
        experimentsStorage.saveSpecificData(
            myDocsBannerSpecificDataKey,
            true
        )
    }

    /**
     * Remembers that the side menu banner was closed
     */
    fun removeSideMenuUpgradePlanBanner() {
        experimentsStorage.saveSpecificData(
            sideMenuBannerSpecificDataKey,
            true
        )
    }

    fun insertBannersIfNecessary(data: MutableList<Any>) {
        // The pro banner is placed first and the upgrade banner is then prepended, which shifts
        // the pro banner by one place. For example, [P1, P2, P3] becomes [U, P1, P2, B, P3].
        if (needToShowFillLikeProBanner()) {
            insertFillLikeProBanner(data)
        }
        if (needToShowMyDocsUpgradePlanBanner()) {
            insertMyDocsUpgradePlanBanner(data)
        }
    }

    fun hasPaymentBanner(): Boolean = needToShowFillLikeProBanner() || needToShowMyDocsUpgradePlanBanner()

    /**
     * Replaces each banner in place with a new instance and recomputes the upgrade banner's type
     * from the current experiment result. The list's size and order stay the same.
     */
    fun updateBanners(data: MutableList<Any>) {
        for (i in data.indices) {
            when (data[i]) {
                is FillLikeProBannerNewDesign -> data[i] = FillLikeProBannerNewDesign()
                is TypeWrapper -> data[i] = TypeWrapper(myDocsUpgradePlanBannerType())
            }
        }
    }

    /**
     * True once a my-docs experiment result is stored for this user, which is the same value
     * upgradePlanBannerType reads.
     */
    fun isBannerReady(): Boolean = experimentsStorage.hasResult(
        Experiment.MY_DOCS_UPGRADE_PLAN_BANNER.name,
        userDataStorage.userData!!.userId
    )

    /**
     * The user info is stored on the io thread before success reaches the main-thread subscriber,
     * so the show checks made afterwards see the new data.
     */
    fun getPaymentInfoSingle(): Single<UserInfo> =
        DrataVoApplication.getAppComponent().apiHelper.getUserInfo()
            .doOnSuccess { userDataStorage.storeUserInfo(it) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    fun showSideMenuBannerIfNecessary(data: MutableLiveData<UpgradePlanBannerType>) {
        if (needToShowSideMenuUpgradePlanBanner()) {
            // postValue lets this run off the main thread. When no banner is needed nothing is
            // posted, so observers keep the last value.
            data.postValue(sideMenuUpgradePlanBannerType())
        }
    }

    private fun needToShowFillLikeProBanner(): Boolean = userDataStorage.userInfo.isWithTrial(appContext)

    private fun needToShowMyDocsUpgradePlanBanner(): Boolean {
        val canShow = userDataStorage.userInfo.canShowUpgradePlanBanner(appContext)
        val alreadyClosed: Boolean = experimentsStorage.getSpecificData(
            myDocsBannerSpecificDataKey,
            Boolean::class.java
        )!!
        return canShow && !alreadyClosed
    }

    private fun needToShowSideMenuUpgradePlanBanner(): Boolean {
        val canShow = userDataStorage.userInfo.canShowUpgradePlanBanner(appContext)
        val alreadyClosed: Boolean = experimentsStorage.getSpecificData(
            sideMenuBannerSpecificDataKey,
            Boolean::class.java
        )!!
        return canShow && !alreadyClosed
    }

    private fun myDocsUpgradePlanBannerType(): UpgradePlanBannerType =
        upgradePlanBannerType(
            Experiment.MY_DOCS_UPGRADE_PLAN_BANNER,
            "mydocs"
        )

    fun sideMenuUpgradePlanBannerType(): UpgradePlanBannerType =
        upgradePlanBannerType(
            Experiment.SIDE_MENU_UPGRADE_PLAN_BANNER,
            "sidemenu"
        )

    private fun upgradePlanBannerType(
        experiment: Experiment,
        typesFilterPrefix: String,
        defaultType: UpgradePlanBannerType = UpgradePlanBannerType.None
    ): UpgradePlanBannerType {
        val experimentResultUid = ExperimentsStorage().getResult(
            experiment.name,
            userDataStorage.userData!!.userId
        )
        // The first branch is the control group; the following branches map to the prefixed banner types in order
        val index = experiment.branchesUids.indexOfFirst { it == experimentResultUid }
        // Example: branches [control, A, B] with stored result B give index 2, so the second enum
        // type whose lowercase name starts with the prefix is returned. The control branch or an
        // unknown result (index 0 or -1) yields defaultType.
        return if (index > 0) {
            UpgradePlanBannerType.values()
                .filter {
                    it.name.lowercase(
                        Locale.ROOT
                    ).startsWith(typesFilterPrefix)
                }[index - 1]
        } else {
            defaultType
        }
    }

    private fun insertFillLikeProBanner(data: MutableList<Any>) {
        // Only RecentProject items count, and with none the banner is not added.
        val projects = data.filterIsInstance<RecentProject>()
        if (projects.isNotEmpty()) {
            // With one project the banner goes at index 1, otherwise at 2, or at the end of a
            // shorter list; no existing item is removed.
            val index = if (projects.size == 1) 1 else 2
            data.add(index.coerceAtMost(data.size), FillLikeProBannerNewDesign())
        }
    }

    private fun insertMyDocsUpgradePlanBanner(data: MutableList<Any>) {
        val type = myDocsUpgradePlanBannerType()
        // A None type, from the control branch or a missing result, adds nothing and leaves the
        // list unchanged.
        if (type == UpgradePlanBannerType.None) {
            return
        }
        data.add(
            0,
            TypeWrapper(type)
        )
    }

    companion object {
        /**
         * Both keys start with the my-docs experiment name and the user id and differ only in
         * suffix, so each place keeps its own closed flag.
         */
        fun buildMyDocsUpgradePlanBannerKey(userId: String) =
            ("${Experiment.MY_DOCS_UPGRADE_PLAN_BANNER.name}_" + userId) + "_my_docs"

        fun buildSideMenuUpgradePlanBannerKey(userId: String) =
            ("${Experiment.MY_DOCS_UPGRADE_PLAN_BANNER.name}_" + userId) + "_side_menu"

        /**
         * Writing false to both keys lets both upgrade banners show again for that user, subject
         * to the other checks.
         */
        @JvmStatic
        fun clearUpgradePlanBannersData(userId: String) {
            val experimentsStorage = ExperimentsStorage()
            experimentsStorage.saveSpecificData(
                buildMyDocsUpgradePlanBannerKey(userId),
                false
            )
            experimentsStorage.saveSpecificData(
                buildSideMenuUpgradePlanBannerKey(userId),
                false
            )
        }
    }

}
