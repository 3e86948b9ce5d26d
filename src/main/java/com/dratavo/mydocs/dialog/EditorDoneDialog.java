/*
 * A post-edit dialog that asks EditorChoicePresenter which actions are available for a project and
 * shows them as titled sections. onCreate reads the project id and attaches the presenter, and
 * initUi starts the load and shows a one-item shimmer placeholder. When the presenter delivers the
 * response, onActionsReceived builds a list of header strings and ChoiceItemLists for a delegating
 * adapter and subscribes to clickListener. Each click is tracked. BACK_TO_EDIT only dismisses,
 * while any other choice is passed on through onPositiveClick under R.id.done_dialog. The error
 * and message callbacks open child dialogs.
 */
package com.dratavo.mydocs.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dratavo.R;
import com.dratavo.common_uses.DialogUtils;
import com.dratavo.common_uses.mvp_base.BaseMvpActivity;
import com.dratavo.databinding.DialogChoiceBinding;
import com.dratavo.mydocs.view.EditorChoiceView;
import com.dalreza.choice.BaseChoiceDialog;
import com.dalreza.choice.adapter.model.ChoiceItem;
import com.dalreza.choice.model.EditorActionsResponse;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import dratavo.choice.adapter.ChoiceListDelegate;
import dratavo.choice.adapter.DelegatingAdapter;
import dratavo.choice.adapter.HeaderDelegate;
import app.choice.model.ChoiceItemList;
import app.dialog3.DialogManager;
import app.dialog3.MessageDialog;
import app.exception.ResolvableException;
import app.hints2.BaseHints;
import app.mydocs.list2.ShimmerAdapter;
import app.mydocs.presenter.EditorChoicePresenter;

@SuppressWarnings("WeakerAccess")
public class EditorDoneDialog extends BaseChoiceDialog<DialogChoiceBinding> implements EditorChoiceView {

  /**
   * Argument key for the project id that onCreate reads back.
   */
  private static final String TAG_PROJECT_ID = "TAG_PROJECT_ID";

  /**
   * Argument key read only when tracking a click. It defaults to false when absent.
   */
  private static final String TAG_IS_FROM_DEEPLINK = "TAG_IS_FROM_DEEPLINK";

  public static final int ID = R.id.done_dialog;
  private String projectId;
  private EditorChoicePresenter presenter;

  public EditorDoneDialog() {
    super(1);
  }

  /**
   * isFromDeeplink is unboxed by putBoolean, so passing null throws a NullPointerException.
   */
  public static EditorDoneDialog getDialog(String projectId, String responseToken, Boolean isFromDeeplink) {
    Bundle args = new Bundle();
    EditorDoneDialog fragment = new EditorDoneDialog();
    args.putString(TAG_PROJECT_ID, projectId);
    args.putBoolean(TAG_IS_FROM_DEEPLINK, isFromDeeplink);

    fragment.setArguments(args);
    return fragment;
  }

  /**
   * Builds the adapter's item list. Each action string is matched against every ChoiceItem value,
   * and each match goes into the send, save or other list by its type text. Save items get a file
   * extension in data, chosen by their string resource, and the value is written onto the shared
   * ChoiceItem value itself. A string that matches several items adds all of them, and a repeated
   * string adds its items again.
   */
  private List<Object> initList(Context context, EditorActionsResponse response) {

    List<Object> items = new ArrayList<>();

    List<ChoiceItem> sendDocumentItemList = new ArrayList<>();
    List<ChoiceItem> saveDocumentItemList = new ArrayList<>();
    List<ChoiceItem> otherItemList = new ArrayList<>();

    for (String action : response.action) {
      List<ChoiceItem> values = Arrays.asList(ChoiceItem.values());
      for (ChoiceItem choiceItem : values) {
        if (action.equals(choiceItem.action)) {
          if (choiceItem.type.contains("SEND_DOCUMENT")) {
            sendDocumentItemList.add(choiceItem);
          } else if (choiceItem.type.contains("SAVE_DOCUMENT")) {
            int choiceItemSaveId = choiceItem.stringRes;
            if (choiceItemSaveId == R.string.choice_pdf) {
              choiceItem.data = "pdf";
            } else if (choiceItemSaveId == R.string.choice_word) {
              choiceItem.data = "docx";
            } else if (choiceItemSaveId == R.string.choice_excel) {
              choiceItem.data = "xlsx";
            } else if (choiceItemSaveId == R.string.choice_power_point) {
              choiceItem.data = "pptx";
            }
            saveDocumentItemList.add(choiceItem);
          } else if (choiceItem.type.contains("OTHER")) {
            otherItemList.add(choiceItem);
          }
        }
      }
    }

    // A section is a title string followed by its ChoiceItemList. The strings and the lists are
    // rendered by the header and list delegates respectively.
    if (!sendDocumentItemList.isEmpty()) {
      String sendText = context.getResources().getString(R.string.choice_title_send_document);
      items.add(sendText);
      items.add(new ChoiceItemList(sendDocumentItemList));
    }

    if (!saveDocumentItemList.isEmpty()) {
      String saveText = context.getResources().getString(R.string.choice_title_save_document);
      items.add(saveText);
      items.add(new ChoiceItemList(saveDocumentItemList));
    }

    // at least one of the send/save sections is present
    if (!items.isEmpty()) {
      // For example, a response with only save actions gives [save title, save list, other title,
      // other list]. If nothing matched, the result is just [other list] with no header.
      String title = context.getResources().getString(R.string.choice_title_other);
      items.add(title);
    }

    // These two are always appended, so the final list is never empty, even for an empty response.
    otherItemList.add(ChoiceItem.BACK_TO_EDIT);
    otherItemList.add(ChoiceItem.SAVE_CHANGES);

    items.add(new ChoiceItemList(otherItemList));
    return items;
  }

  /**
   * Stores no deeplink flag, so clicks from this entry point are tracked as not coming from a
   * deeplink.
   */
  public static void show(final Activity activity, FragmentManager manager, String projectId, String tag) {
    if (activity.isFinishing()) {
      return;
    }

    EditorDoneDialog editorDoneDialog = new EditorDoneDialog();
    Bundle bundle = new Bundle();
    bundle.putString(TAG_PROJECT_ID, projectId);
    editorDoneDialog.setArguments(bundle);

    // Uses commitAllowingStateLoss, so a show after state has been saved goes ahead instead of
    // throwing.
    manager.beginTransaction()
        .add(editorDoneDialog, tag)
        .commitAllowingStateLoss();
  }

  @Override
  protected DialogChoiceBinding bindingInstance() {
    return DialogChoiceBinding.inflate(getLayoutInflater());
  }

  @Override
  protected AppCompatTextView getBasicHeaderTextView() {
    return binding.tvHeader;
  }

  @Override
  protected void initUi() {
    // The real list comes later through onActionsReceived. Until then a grid of one shimmer item
    // stands in.
    presenter.loadEditorChoices(projectId);
    binding.shimmerRecycler.setLayoutManager(new GridLayoutManager(getContext(), 4));
    binding.shimmerRecycler.setAdapter(new ShimmerAdapter(1));
  }

  @SuppressLint("CheckResult")
  @Override
  public void onActionsReceived(EditorActionsResponse response) {
    ChoiceListDelegate choiceListDelegate = new ChoiceListDelegate(clickListener);
    DelegatingAdapter adapter = new DelegatingAdapter.Builder()
        .addDelegate(new HeaderDelegate())
        .addDelegate(choiceListDelegate)
        .setItems(initList(getContext(), response))
        .build();


    // Every click bundle must carry ACTION_ID, or the equals calls below throw. Tracking runs
    // before the choice is handled.
    clickListener.subscribe(bundle -> {
      presenter.trackActionChoice(bundle, getArguments() != null && getArguments().getBoolean(TAG_IS_FROM_DEEPLINK, false));
      if (bundle.getString("ACTION_ID").equals(ChoiceItem.BACK_TO_EDIT.action)) {
        dismissAllowingStateLoss();
        return;
      }

      // Any choice except BACK_TO_EDIT and SAVE_CHANGES sets the hints action flag.
      if (!bundle.getString("ACTION_ID").equals(ChoiceItem.SAVE_CHANGES.action)) {
        BaseHints.setActionFlag(getContext());
      }

      onPositiveClick(bundle, R.id.done_dialog);
      dismissAllowingStateLoss();
    });

    binding.mainRecycler.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
    binding.mainRecycler.setAdapter(adapter);
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (getArguments() != null) {
      projectId = getArguments().getString(TAG_PROJECT_ID);
    }

    // The presenter is created here rather than in initUi, so it exists before initUi calls
    // loadEditorChoices.
    presenter = new EditorChoicePresenter();
    presenter.attachView(this);
  }

  public void showProgress(int percent, String url) {

  }

  public void publishLoadingProgress(String url) {
    // The cast assumes the host activity is a BaseMvpActivity.
    DialogUtils.showLoadingProgress((BaseMvpActivity) getActivity(), url);
  }

  @Override
  public void showCustomDialog(int code) {
    // The code is ignored, and the generic contact-support dialog is always shown.
    DialogManager.showDefaultContactSupportDialog(getChildFragmentManager(), getActivity());
  }

  @Override
  public void showCustomDialog(String message){
    DialogManager.showDefaultContactSupportDialog(getChildFragmentManager(), getActivity());
  }

  @Override
  public void showCustomDialog(String title, Bundle args) {
    // The message dialog takes its title and arguments from the caller, and its header falls back
    // to the default error text.
    DialogManager.showErrorMessageWithArgs(getChildFragmentManager(), getActivity(), title, args, getString(R.string.dialog_error_header_default));
  }

  @Override
  public void showCustomDialog(ResolvableException resolvableException) {
    DialogManager.showDefaultContactSupportDialog(getChildFragmentManager(), getActivity());
  }

  public void showFinalDialog(int messageTextId) {
    // Shown with an empty tag in the child fragment manager.
    MessageDialog.newMessage(getString(messageTextId)).show(getChildFragmentManager(), "");
  }

  @Override
  public void showFinalDialog(String message) {
    MessageDialog.newMessage(message).show(getChildFragmentManager(), "");
  }

  @Override
  public void showLoading() {
    // Swaps the list for the running shimmer. dismissLoading below makes the opposite swap.
    binding.mainRecycler.setVisibility(View.GONE);
    binding.shimmer.setVisibility(View.VISIBLE);
    binding.shimmer.startShimmer();
  }

  @Override
  public void dismissLoading() {
    binding.mainRecycler.setVisibility(View.VISIBLE);
    binding.shimmer.setVisibility(View.GONE);
    binding.shimmer.stopShimmer();
  }
}
