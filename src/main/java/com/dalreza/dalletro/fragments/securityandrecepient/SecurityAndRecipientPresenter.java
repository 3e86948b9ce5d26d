/*
 * Mediates between the fragment and the model. onCreate loads data into the view, onDataChanged
 * hands each edit to model.setData, and the two permission checks push the model's returned object
 * to the view, unchecking the switch and prompting when permission is missing. All three
 * subscriptions join the inherited compositeDisposable, and each error is printed and then passed
 * to processError.
 */
package com.dalreza.dalletro.fragments.securityandrecepient;

import android.os.Bundle;

import com.dratavo.common_uses.mvp_base.BasePresenter;
import com.dalreza.dalletro.data.L2fSecurityAndRecipientData;

import io.reactivex.disposables.Disposable;

import javax.annotation.Nullable;

public class SecurityAndRecipientPresenter extends BasePresenter<SecurityAndRecipientContract.SecurityAndRecipientView>
		implements SecurityAndRecipientContract.SecurityAndRecipientPresenter {
	private SecurityAndRecipientContract.SecurityAndRecipientModel model;

	public SecurityAndRecipientPresenter(SecurityAndRecipientContract.SecurityAndRecipientModel model) {
		this.model = model;
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		// No scheduler is applied here, so results arrive on whatever thread the model's
		// Observable uses.
		Disposable subscribe = model.getSecurityAndRecipientData()
				.subscribe(data -> getView().setData(data),
						throwable -> {
							throwable.printStackTrace();
							processError(throwable);
						});
		compositeDisposable.add(subscribe);
	}

	@Override
	public void onDataChanged(L2fSecurityAndRecipientData data) {
		model.setData(data);
	}

	@Override
	public void onCheckHipa() {
		Disposable subscribe = model.checkHipaaPermission()
				.subscribe(data -> {
					// updateData runs before the enabled check, so the view holds the model's
					// result even when the switch is then turned off.
					getView().updateData(data);
					if (!data.isHipaEnabled()) {
						getView().disableHipaa();
						getView().showPermissionDialog();
					}
				}, throwable -> {
					throwable.printStackTrace();
					processError(throwable);
				});
		compositeDisposable.add(subscribe);
	}

	@Override
	public void onCheckDocumentId() {
		Disposable subscribe = model.checkDocumentIdPermission()
				.subscribe(data -> {
					getView().updateData(data);
					if (!data.isDocumentIdEnabled()) {
						getView().disableDocumentId();
						getView().showPermissionDialog();
					}
				}, throwable -> {
					throwable.printStackTrace();
					processError(throwable);
				});
		compositeDisposable.add(subscribe);
	}
}
