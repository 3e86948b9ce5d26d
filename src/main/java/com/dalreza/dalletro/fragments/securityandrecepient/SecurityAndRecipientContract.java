/*
 * Groups the three roles of this screen. The model loads, stores and permission-checks
 * L2fSecurityAndRecipientData through Observables. The presenter reacts to view events. The view
 * renders or replaces data and shows permission prompts. Each presenter check method pairs with a
 * model check method and a view disable method.
 */
package com.dalreza.dalletro.fragments.securityandrecepient;

import android.os.Bundle;

import com.dratavo.common_uses.mvp_base.BaseLoadingView;
import com.dratavo.common_uses.mvp_base.MyBasePresenter;
import com.dalreza.dalletro.data.L2fSecurityAndRecipientData;

import io.reactivex.Observable;

public interface SecurityAndRecipientContract {
	interface SecurityAndRecipientModel {
		Observable<L2fSecurityAndRecipientData> getSecurityAndRecipientData();

		void setData(L2fSecurityAndRecipientData data);

		Observable<L2fSecurityAndRecipientData> checkHipaaPermission();

		Observable<L2fSecurityAndRecipientData> checkDocumentIdPermission();
	}

	interface SecurityAndRecipientPresenter extends MyBasePresenter {
		void onCreate(Bundle savedInstanceState);

		void onDataChanged(L2fSecurityAndRecipientData data);

		void onCheckHipa();

		void onCheckDocumentId();

	}

	interface SecurityAndRecipientView extends BaseLoadingView {
		void setData(L2fSecurityAndRecipientData data);

		void disableHipaa();

		void disableDocumentId();

		void updateData(L2fSecurityAndRecipientData data);

		void showPermissionDialog();
	}
}
