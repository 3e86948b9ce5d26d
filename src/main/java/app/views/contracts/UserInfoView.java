/*
 * User info screen contract that receives the user's info paired with their subscription in one
 * holder and displays it.
 */
package app.views.contracts;

import app.account.model.Subscription;

import com.dratavo.common_uses.data.entity.UserInfo;
import com.dratavo.common_uses.mvp_base.LoadingView;

import holder.PairHolder;

public interface UserInfoView extends LoadingView, BaseLoadingView {

    void showUserInfo(PairHolder<UserInfo,Subscription> bundle);
}
