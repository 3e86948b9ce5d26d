/*
 * Binds the action_bar_setting_signature layout to typed fields. inflate builds the view tree and
 * passes its root to bind. bind looks up eight required child views by id and hands them, with the
 * RelativeLayout root, to the private constructor. If any lookup fails, bind throws a
 * NullPointerException naming that id, so every instance that exists holds all of its views.
 */
package com.dratavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratavo.R;

public final class ActionBarSettingSignatureBinding implements ViewBinding {
  /**
   * Root of the inflated layout and the value getRoot returns. bind casts the passed view to
   * RelativeLayout, so a root of any other type fails with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton editorToolbarSignStamp;

  @NonNull
  public final ImageButton editorToolbarTextDecrease;

  @NonNull
  public final ImageButton editorToolbarTextDelete;

  @NonNull
  public final ImageButton editorToolbarTextIncrease;

  @NonNull
  public final Button editorToolbarTextOk;

  @NonNull
  public final ImageView ivToolIcon;

  @NonNull
  public final LinearLayout toolIndicator;

  @NonNull
  public final TextView tvToolName;

  /**
   * Private, so instances come only from bind, after every lookup has returned a view.
   */
  private ActionBarSettingSignatureBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton editorToolbarSignStamp,
      @NonNull ImageButton editorToolbarTextDecrease, @NonNull ImageButton editorToolbarTextDelete,
      @NonNull ImageButton editorToolbarTextIncrease, @NonNull Button editorToolbarTextOk,
      @NonNull ImageView ivToolIcon, @NonNull LinearLayout toolIndicator,
      @NonNull TextView tvToolName) {
    this.rootView = rootView;
    this.editorToolbarSignStamp = editorToolbarSignStamp;
    this.editorToolbarTextDecrease = editorToolbarTextDecrease;
    this.editorToolbarTextDelete = editorToolbarTextDelete;
    this.editorToolbarTextIncrease = editorToolbarTextIncrease;
    this.editorToolbarTextOk = editorToolbarTextOk;
    this.ivToolIcon = ivToolIcon;
    this.toolIndicator = toolIndicator;
    this.tvToolName = tvToolName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionBarSettingSignatureBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActionBarSettingSignatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params that suit that container. Passing false
    // keeps inflate from attaching the view and returning the parent, so bind receives the
    // layout's own root.
    View root = inflater.inflate(R.layout.action_bar_setting_signature, parent, false);
    if (attachToParent) {
      // Attaching happens here by hand, so attachToParent true needs a non-null parent for this
      // call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionBarSettingSignatureBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in field order and id is set before each one, so the error names the first
      // absent view. If editor_toolbar_sign_stamp and tv_tool_name are both missing, only the sign
      // stamp id is reported.
      id = R.id.editor_toolbar_sign_stamp;
      ImageButton editorToolbarSignStamp = ViewBindings.findChildViewById(rootView, id);
      if (editorToolbarSignStamp == null) {
        break missingId;
      }

      id = R.id.editor_toolbar_text_decrease;
      ImageButton editorToolbarTextDecrease = ViewBindings.findChildViewById(rootView, id);
      if (editorToolbarTextDecrease == null) {
        break missingId;
      }

      id = R.id.editor_toolbar_text_delete;
      ImageButton editorToolbarTextDelete = ViewBindings.findChildViewById(rootView, id);
      if (editorToolbarTextDelete == null) {
        break missingId;
      }

      id = R.id.editor_toolbar_text_increase;
      ImageButton editorToolbarTextIncrease = ViewBindings.findChildViewById(rootView, id);
      if (editorToolbarTextIncrease == null) {
        break missingId;
      }

      id = R.id.editor_toolbar_text_ok;
      Button editorToolbarTextOk = ViewBindings.findChildViewById(rootView, id);
      if (editorToolbarTextOk == null) {
        break missingId;
      }

      id = R.id.iv_tool_icon;
      ImageView ivToolIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivToolIcon == null) {
        break missingId;
      }

      id = R.id.tool_indicator;
      LinearLayout toolIndicator = ViewBindings.findChildViewById(rootView, id);
      if (toolIndicator == null) {
        break missingId;
      }

      id = R.id.tv_tool_name;
      TextView tvToolName = ViewBindings.findChildViewById(rootView, id);
      if (tvToolName == null) {
        break missingId;
      }

      // The root is cast only after every child lookup has succeeded, so a missing child is
      // reported before a wrong root type is.
      return new ActionBarSettingSignatureBinding((RelativeLayout) rootView, editorToolbarSignStamp,
          editorToolbarTextDecrease, editorToolbarTextDelete, editorToolbarTextIncrease,
          editorToolbarTextOk, ivToolIcon, toolIndicator, tvToolName);
    }
    // getResourceName turns the int id into its package:type/entry name. A missing tv_tool_name
    // therefore yields a message ending in id/tv_tool_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
