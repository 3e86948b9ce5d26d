/*
 * Screen that edits one L2fSecurityAndRecipientData object. It injects a presenter and binds its
 * views, then wires each switch, checkbox and button to change the shared data field and pass it
 * to presenter.onDataChanged. Finally it attaches itself and calls presenter.onCreate, which
 * delivers the loaded object through setData. The handlers all read the data field that setData
 * fills. The HIPAA and document-ID switches go through a presenter permission check, which may
 * replace the object through updateData and uncheck the switch.
 */
package com.dalreza.dalletro.fragments.securityandrecepient;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.chip.ChipGroup;
import com.dratavo.R;
import com.dratavo.editor.fragment.DatePickerFragment;
import com.dalreza.dalletro.data.Document;
import com.dalreza.dalletro.data.L2fSecurityAndRecipientData;
import com.dalreza.dalletro.fragments.BaseL2fFragment;
import com.dalreza.dalletro.utils.AddBtnView;
import com.dalreza.dalletro.utils.ChipAdapterImpl;
import com.dalreza.dalletro.utils.L2fDialogFactory;
import com.dalreza.dalletro.utils.L2fInformationDialog;
import com.dalreza.dalletro.utils.L2fUtils;
import com.dalreza.dalletro.utils.PasswordDialogFragment;
import com.dratavo.common_uses.tools.PreventDoubleClickListener;

import java.util.Calendar;
import java.util.List;

import javax.inject.Inject;

public class L2fSecurityAndRecipientFragment extends BaseL2fFragment implements SecurityAndRecipientContract.SecurityAndRecipientView {
	/**
	 * Upper bound on attached documents; the add handler refuses a new one once the list holds
	 * exactly this many.
	 */
	private static final int MAX_DOCUMENTS = 5;

	@BindView(R.id.btnSetPassword)
	Button btnSetPassword;
	@Inject
	protected SecurityAndRecipientContract.SecurityAndRecipientPresenter presenter;
	@BindView(R.id.swHipa)
	SwitchCompat swHipa;
	@BindView(R.id.swDocumentId)
	SwitchCompat swDocumentId;
	@BindView(R.id.swPublicAccess)
	SwitchCompat swPublicAccess;
	@BindView(R.id.swElectronicRecords)
	SwitchCompat swElectronicRecords;
	@BindView(R.id.swSignatureAgreement)
	SwitchCompat swSignatureAgreement;
	@BindView(R.id.swEmail)
	SwitchCompat swEmail;
	@BindView(R.id.swName)
	SwitchCompat swName;
	@BindView(R.id.cbPhoneNumb)
	AppCompatCheckBox cbPhoneNumb;
	@BindView(R.id.cbSocialMedia)
	AppCompatCheckBox cbSocialMedia;
	@BindView(R.id.cbPhoto)
	AppCompatCheckBox cbPhoto;
	@BindView(R.id.btnAddDocument)
	AddBtnView btnAdd;
	@BindView(R.id.etPublicAccess)
	TextView tvPublicAccess;


	/**
	 * Shows the documents as chips; its remove listener deletes the tapped chip's document from
	 * data and saves.
	 */
	private ChipAdapterImpl<Document> documentAdapter;
	/**
	 * Shared state that every handler edits in place, and that setData and updateData replace as a
	 * whole.
	 */
	private L2fSecurityAndRecipientData data;
	/**
	 * Kept so onDestroyView can clear the bound view fields; stays null if onViewCreated never ran
	 * the bind.
	 */
	private Unbinder bind;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Injection runs before inflation, so presenter is set by the time onViewCreated attaches
		// to it.
		provideComponent().inject(this);
		return inflater.inflate(R.layout.fragment_l2f_security_recepient, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		bind = ButterKnife.bind(this, view);

		TextView tvHeader = view.findViewById(R.id.tvHeader);
		tvHeader.setOnClickListener(v -> L2fInformationDialog.show(getActivity(), getFragmentManager(), R.string.l2f_2_header, R.string.l2f_2_content));

		TextView tvHeader2 = view.findViewById(R.id.tvHeader2);
		tvHeader2.setOnClickListener(v -> L2fInformationDialog.show(getActivity(), getFragmentManager(), R.string.l2f_3_header, R.string.l2f_3_content));

		ChipGroup cpDocuments = view.findViewById(R.id.cgAdditionalDocuments);
		// Acts as a toggle: with a password present it clears it and saves at once; otherwise it
		// only opens the dialog, and storing happens later in onPasswordSet.
		btnSetPassword.setOnClickListener(new PreventDoubleClickListener(v -> {
			if (data.isPasswordEnabled()) {
				data.setPassword(null);
				presenter.onDataChanged(data);
				updatePasswordButton(data);
			} else {
				PasswordDialogFragment.showDialog(getActivity(), getFragmentManager());
			}
		}));

		documentAdapter = new ChipAdapterImpl<>(cpDocuments);
		documentAdapter.setListener(item -> {
			data.removeDocument(item);
			presenter.onDataChanged(data);
			updateAddBtn(data.getDocuments());
		});

		// Trace: with 5 documents, adding a sixth shows the limit dialog. With 2, re-entering an
		// existing name returns silently because containDocument finds it, so the chip list never
		// gains a duplicate this way.
		btnAdd.setListener(s -> {
			if (data.getDocuments().size() == MAX_DOCUMENTS) {
				showCustomDialog(R.string.only_five_documents_error);
				return;
			}
			Document document = new Document(s);
			if (data.containDocument(document)) {
				return;
			}

			data.addDocument(document);
			presenter.onDataChanged(data);
			documentAdapter.add(document);
			updateAddBtn(data.getDocuments());
		});

		// Turning the switch on seeds the date with today's date and turning it off clears it to
		// null; the label is then refreshed from data.
		swPublicAccess.setOnClickListener(v -> {
			data.setPublicAccessExpire(swPublicAccess.isChecked());
			data.setPublicAccess(swPublicAccess.isChecked() ? L2fUtils.getCurrentDate() : null);
			presenter.onDataChanged(data);
			tvPublicAccess.setText(data.getPublicAccess());
		});
		// Visibility is tied to the checked state here, not in the click handler, so setChecked
		// calls from setData also show or hide the date label.
		swPublicAccess.setOnCheckedChangeListener((buttonView, isChecked) -> tvPublicAccess.setVisibility(isChecked ? View.VISIBLE : View.GONE));

		tvPublicAccess.setOnClickListener(new PreventDoubleClickListener(v -> DatePickerFragment.show(getFragmentManager(), getActivity(), data.getPublicAccess(), "MM/dd/yyyy")));

		// Checking defers to the presenter's permission check and leaves data untouched here;
		// unchecking writes false and saves immediately.
		swHipa.setOnClickListener(v -> {
			if (swHipa.isChecked()) {
				presenter.onCheckHipa();
			} else {
				data.setHipaa(false);
				presenter.onDataChanged(data);
			}
		});

		swDocumentId.setOnClickListener(v -> {
			if (swDocumentId.isChecked()) {
				presenter.onCheckDocumentId();
			} else {
				data.setDocumentId(false);
				presenter.onDataChanged(data);
			}
		});

		// The toggles from here on each copy their widget's checked state into the matching data
		// flag and save.
		swElectronicRecords.setOnClickListener(new PreventDoubleClickListener(v -> {
			data.setElectronicRecord(swElectronicRecords.isChecked());
			presenter.onDataChanged(data);
		}));

		swSignatureAgreement.setOnClickListener(new PreventDoubleClickListener(v -> {
			data.setSignatureAgreement(swSignatureAgreement.isChecked());
			presenter.onDataChanged(data);
		}));

		swEmail.setOnClickListener(new PreventDoubleClickListener(v -> {
			data.setEmail(swEmail.isChecked());
			presenter.onDataChanged(data);
		}));

		swName.setOnClickListener(new PreventDoubleClickListener(v -> {
			data.setName(swName.isChecked());
			presenter.onDataChanged(data);
		}));

		cbPhoneNumb.setOnClickListener(new PreventDoubleClickListener(v -> {
			data.setAuthPhone(cbPhoneNumb.isChecked());
			presenter.onDataChanged(data);
		}));

		cbSocialMedia.setOnClickListener(new PreventDoubleClickListener(v -> {
			data.setAuthMedia(cbSocialMedia.isChecked());
			presenter.onDataChanged(data);
		}));

		cbPhoto.setOnClickListener(new PreventDoubleClickListener(v -> {
			data.setAuthProto(cbPhoto.isChecked());
			presenter.onDataChanged(data);
		}));

		// Attaching must precede onCreate, because onCreate's subscription calls
		// getView().setData.
		presenter.attachView(this);

		presenter.onCreate(savedInstanceState);
	}

	private void updateAddBtn(List<Document> documents) {
		// The label shows the first-document text at zero documents and the add-another text for
		// one or more.
		btnAdd.setText(documents.size() == 0 ? R.string.btn_add_document : R.string.btn_add_another_document);
	}

	/**
	 * Dates that L2fUtils.checkDate rejects show an error and leave both the label and data
	 * unchanged; accepted ones are formatted by L2fUtils.getDate, shown and saved.
	 */
	public void onDateChanged(Calendar calendar) {
		if (!L2fUtils.checkDate(calendar)) {
			showCustomDialog(R.string.l2f_error_date);
			return;
		}
		String date = L2fUtils.getDate(calendar);
		tvPublicAccess.setText(date);
		data.setPublicAccess(date);
		presenter.onDataChanged(data);
	}


	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Guards against onDestroyView running without a prior bind in onViewCreated.
		if (bind == null) {
			return;
		}
		bind.unbind();
	}

	@Override
	public void setData(L2fSecurityAndRecipientData data) {
		// setChecked fires only checked-change listeners, not the click handlers, so loading state
		// here does not write back to the model.
		swHipa.setChecked(data.isHipaa());
		swDocumentId.setChecked(data.isDocumentId());
		swPublicAccess.setChecked(data.isPublicAccess());
		tvPublicAccess.setText(data.getPublicAccess());
		swElectronicRecords.setChecked(data.isElectronicRecord());
		swSignatureAgreement.setChecked(data.isSignatureAgreement());
		swEmail.setChecked(data.isEmail());
		swName.setChecked(data.isName());

		cbPhoneNumb.setChecked(data.isAuthPhone());
		cbSocialMedia.setChecked(data.isAuthMedia());
		cbPhoto.setChecked(data.isAuthPhoto());

		documentAdapter.set(data.getDocuments());
		updateAddBtn(data.getDocuments());
		updatePasswordButton(data);

		// Assigned last, after every widget reflects the incoming object.
		this.data = data;
	}

	@Override
	public void disableHipaa() {
		// Only the widget is unchecked; the presenter has already swapped in its result through
		// updateData.
		swHipa.setChecked(false);
	}

	@Override
	public void disableDocumentId() {
		swDocumentId.setChecked(false);
	}

	@Override
	public void updateData(L2fSecurityAndRecipientData data) {
		// Swaps the reference without refreshing any widget, unlike setData.
		this.data = data;
	}

	@Override
	public void showPermissionDialog() {
		L2fDialogFactory.showPermissionDialog(getFragmentManager(), getActivity());
	}

	private void updatePasswordButton(L2fSecurityAndRecipientData data) {
		// Background and text both follow isPasswordEnabled, so the button reads as remove
		// whenever a password exists.
		btnSetPassword.setBackgroundResource(data.isPasswordEnabled() ? R.drawable.background_l2f_remove_password : R.drawable.background_l2f_border);
		btnSetPassword.setText(data.isPasswordEnabled() ? R.string.l2f_remove_password : R.string.l2f_set_password);
	}

	/**
	 * Same steps as the clear branch of the password button: store, save, then refresh the button.
	 */
	public void onPasswordSet(String password) {
		data.setPassword(password);
		presenter.onDataChanged(data);
		updatePasswordButton(data);
	}
}
