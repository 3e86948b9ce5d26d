/*
 * Builds the action menu for a filled form. It runs in single-form mode when the form is passed as
 * JSON under FILLABLE_FORM_KEY, and in multiselect mode when no form is passed. onCreate picks the
 * mode and decodes the form, and getFilledFormActions builds the menu for that mode. The new
 * layout shows the menu as a four-column grid and the old one as a vertical list. Each click adds
 * the form JSON to the click bundle, reports it through onPositiveClick under ID, and dismisses
 * the dialog.
 */
package com.dratavo.mydocs.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.dratavo.databinding.DialogChoiceFolderBinding;
import com.dratavo.mydocs.data.FilledFormsResponse;
import com.dalreza.choice.BaseChoiceDialog;
import com.dalreza.choice.adapter.model.ChoiceItem;

import java.util.ArrayList;
import java.util.List;

import dratavo.choice.adapter.ActionAdapter;
import dratavo.choice.adapter.ChoiceAdapter;

public class FilledFormActionListDialogFragment extends BaseChoiceDialog<DialogChoiceFolderBinding> {

  /**
   * Computed when the class loads, from the Class object's hash code.
   */
  public static final int ID = FilledFormActionListDialogFragment.class.hashCode();
  public static final String TAG = "FilledFormActionListDialogFragment";
  public static final String FILLABLE_FORM_KEY = "FILLABLE_FORM_KEY";

  private boolean isFromMultiselect;
  private FilledFormsResponse.Data.DataInner currentFilledForm;

  public FilledFormActionListDialogFragment() {
    super(ID);
  }

  /**
   * Multiselect offers only send to cloud. A single form gets a fixed order, and track is added
   * only when document_id is true. Single-form mode needs currentFilledForm to be set, which
   * onCreate does whenever the key is present.
   */
  private List<ChoiceItem> getFilledFormActions() {
    List<ChoiceItem> items = new ArrayList<>();
    if (isFromMultiselect) {
      items.add(ChoiceItem.FILLED_FORMS_SEND_TO_CLOUD);
    } else {
      items.add(ChoiceItem.FILLED_FORMS_DOWNLOAD);
      items.add(ChoiceItem.FILLED_FORMS_SAVE_TO_MY_BOX);
      items.add(ChoiceItem.FILLED_FORMS_SEND_TO_CLOUD);
      items.add(ChoiceItem.FILLED_FORMS_EXPORT);

      if (currentFilledForm.document_id) {
        items.add(ChoiceItem.FILLED_FORMS_TRACK_DOCUMENT);
      }

      items.add(ChoiceItem.FILLED_FORMS_INFO);
      items.add(ChoiceItem.FILLED_FORMS_DELETE);
    }
    return items;
  }

  /**
   * Passing no arguments puts the dialog into multiselect mode.
   */
  public static void show(FragmentManager manager, Activity activity) {
    if (activity.isFinishing()) {
      return;
    }
    Fragment fragment = new FilledFormActionListDialogFragment();
    manager.beginTransaction()
        .add(fragment, TAG)
        .commitAllowingStateLoss();
  }

  public static void show(FragmentManager manager, Activity activity, FilledFormsResponse.Data.DataInner currentFilledForm) {
    if (activity.isFinishing()) {
      return;
    }
    // The form travels through the arguments Bundle as a Gson JSON string and is decoded again in
    // onCreate.
    String currentFilledFormData = new Gson().toJson(currentFilledForm);

    Fragment fragment = new FilledFormActionListDialogFragment();
    Bundle bundle = new Bundle();
    bundle.putString(FILLABLE_FORM_KEY, currentFilledFormData);
    fragment.setArguments(bundle);
    manager.beginTransaction()
        .add(fragment, TAG)
        .commitAllowingStateLoss();
  }

  @Override
  protected DialogChoiceFolderBinding bindingInstance() {
    return DialogChoiceFolderBinding.inflate(getLayoutInflater());
  }

  @Override
  protected AppCompatTextView getBasicHeaderTextView() {
    return null;
  }

  @Override
  protected void initHeader() {
    // Multiselect has no single form to name, so the header is hidden. Otherwise it shows the
    // form's name.
    if (isFromMultiselect) {
      header.setVisibility(View.GONE);
    } else {
      header.setText(currentFilledForm.name);
    }
  }

  @Override
  protected void initNewChoiceScreen() {
    ChoiceAdapter adapter = new ChoiceAdapter(getFilledFormActions(), clickListener);
    binding.mainRecycler.setLayoutManager(new GridLayoutManager(getContext(), 4));
    binding.mainRecycler.setAdapter(adapter);
  }

  @Override
  protected void initOldChoiceScreen() {
    ActionAdapter adapter = getOldActionsAdapter(getFilledFormActions(), clickListener);
    binding.mainRecycler.setAdapter(adapter);
    binding.mainRecycler.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
  }

  @SuppressLint("CheckResult")
  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // A missing arguments Bundle and a missing key both mean multiselect.
    if (getArguments() == null || !getArguments().containsKey(FILLABLE_FORM_KEY)) {
      isFromMultiselect = true;
    } else {
      String currentFilledFormData = getArguments().getString(FILLABLE_FORM_KEY);
      Gson gson = new Gson();
      currentFilledForm = gson.fromJson(currentFilledFormData, FilledFormsResponse.Data.DataInner.class);
    }

    clickListener.subscribe(bundle -> {
      Gson gson = new Gson();
      // In multiselect mode currentFilledForm is null, and Gson serializes it as the text null.
      bundle.putString(FILLABLE_FORM_KEY, gson.toJson(currentFilledForm));
      onPositiveClick(bundle, ID);
      dismissAllowingStateLoss();
    });
  }
}
