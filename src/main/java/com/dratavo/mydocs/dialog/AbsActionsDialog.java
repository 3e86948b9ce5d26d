/*
 * A base choice dialog that shows two lists of actions, actions and manage items, in one of two
 * layouts picked by the base class's isNewScreen flag. In the new layout each non-empty list
 * becomes one page of a pager, and a switch flips between the pages. In the old layout both lists
 * are joined into one vertical list. onCreate calls the subclass's provideActionsLists to fill
 * title, actionItems and manageItems, which the header and screen setup methods then read. Every
 * cast of binding must match the layout chosen in bindingInstance.
 */
package com.dratavo.mydocs.dialog;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dratavo.R;
import com.dratavo.databinding.DialogChoiceFolderBinding;
import com.dratavo.databinding.DialogChoiceProjectBinding;
import com.dalreza.choice.BaseChoiceDialog;
import com.dalreza.choice.adapter.model.ChoiceItem;

import dratavo.choice.adapter.ActionAdapter;
import dratavo.choice.adapter.ChoiceAdapter;
import app.choice.model.ChoiceItemList;
import relay.BundleRelay;

import java.util.ArrayList;
import java.util.List;

public abstract class AbsActionsDialog extends BaseChoiceDialog<ViewBinding> {

  /**
   * Shown as the second page when actionItems is non-empty, otherwise as the only page. Null is
   * treated the same as empty.
   */
  protected List<ChoiceItem> manageItems;
  protected List<ChoiceItem> actionItems;

  protected String title = null;

  /**
   * Checked moves the pager to page 1 and unchecked moves it to page 0, with smooth scrolling. The
   * cast holds only for the new layout, which is the only one that attaches this listener.
   */
  private CompoundButton.OnCheckedChangeListener onCheckedChangeListener =
      (buttonView, isChecked) -> ((DialogChoiceProjectBinding) binding).pager.setCurrentItem(isChecked ? 1 : 0, true);

  public AbsActionsDialog(int dialogId) {
    super(dialogId);
  }

  @Override
  protected ViewBinding bindingInstance() {
    // The binding type chosen here decides every later cast: project binding (pager plus switch)
    // for the new layout, folder binding (one recycler) for the old one.
    return isNewScreen ? DialogChoiceProjectBinding.inflate(getLayoutInflater()) : DialogChoiceFolderBinding.inflate(
        getLayoutInflater());
  }

  @Override
  protected AppCompatTextView getBasicHeaderTextView() {
    return isNewScreen ? ((DialogChoiceProjectBinding) binding).tvHeader : ((DialogChoiceFolderBinding) binding).tvHeader;
  }

  @Override
  protected void initHeader() {
    // A subclass that leaves title null gets no header line at all.
    if (title == null) {
      header.setVisibility(View.GONE);
    } else {
      header.setText(title);
    }
  }

  @Override
  protected void initNewChoiceScreen() {

    // Pages are added in a fixed order, actions first and then manage. For example, with only
    // manageItems set there is one page, the switch is hidden, and the manage list sits on page 0.
    // With both lists empty the pager gets zero pages.
    List<Object> items = new ArrayList<>();

    if (actionItems == null || actionItems.isEmpty()) {
      ((DialogChoiceProjectBinding) binding).switchLabeled.setVisibility(View.GONE);
    } else {
      items.add(new ChoiceItemList(actionItems));
    }

    if (manageItems == null || manageItems.isEmpty()) {
      ((DialogChoiceProjectBinding) binding).switchLabeled.setVisibility(View.GONE);
    } else {
      items.add(new ChoiceItemList(manageItems));
    }

    ActionsPagerAdapter adapter = new ActionsPagerAdapter(items, clickListener);
    ((DialogChoiceProjectBinding) binding).pager.setAdapter(adapter);
    ((DialogChoiceProjectBinding) binding).switchLabeled.setOnCheckedChangeListener(onCheckedChangeListener);

    ((DialogChoiceProjectBinding) binding).pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // do nothing
      }

      @Override
      public void onPageSelected(int position) {
        ((DialogChoiceProjectBinding) binding).switchLabeled.setOnCheckedChangeListener(null);
        ((DialogChoiceProjectBinding) binding).switchLabeled.setChecked(position != 0);
        ((DialogChoiceProjectBinding) binding).switchLabeled.setOnCheckedChangeListener(onCheckedChangeListener);
      }

      @Override
      public void onPageScrollStateChanged(int state) {
        // do nothing
      }
    });
  }

  @Override
  protected void initOldChoiceScreen() {
    // Actions come before manage items, and a null list adds nothing.
    final List<ChoiceItem> allActions = new ArrayList<>();
    if (actionItems != null) {
      allActions.addAll(actionItems);
    }
    if (manageItems != null) {
      allActions.addAll(manageItems);
    }

    ActionAdapter adapter = getOldActionsAdapter(allActions, clickListener);
    ((DialogChoiceFolderBinding) binding).mainRecycler.setAdapter(adapter);
    ((DialogChoiceFolderBinding) binding).mainRecycler.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
  }

  @SuppressLint("CheckResult")
  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Runs after super.onCreate, so the base class's clickListener already exists when subclasses
    // subscribe to it here.
    provideActionsLists(savedInstanceState);
  }

  @Override
  public void onDestroyView() {
    // Only the new layout has a pager. Its listeners capture this dialog's binding, so they are
    // cleared before the view goes away.
    if (isNewScreen) {
      ((DialogChoiceProjectBinding) binding).pager.clearOnPageChangeListeners();
    }
    super.onDestroyView();
  }

  /**
   * Subclasses set title, actionItems and manageItems here and usually subscribe to clickListener
   * to handle the chosen action.
   */
  @SuppressLint("CheckResult")
  abstract void provideActionsLists(Bundle savedInstanceState);

  /**
   * Each page holds one ChoiceItemList shown as a four-column grid. The item list is typed as
   * Object, but every entry must be a ChoiceItemList, or instantiateItem's cast fails.
   */
  public static class ActionsPagerAdapter extends PagerAdapter {

    private List<Object> items;
    protected BundleRelay<Bundle> clickListener;

    public ActionsPagerAdapter(List<Object> items, BundleRelay<Bundle> listener) {
      this.items = items;
      this.clickListener = listener;
    }

    @Override
    public int getCount() {
      return items.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
      // The key object that instantiateItem returns for a page is the page's root view itself, so
      // identity comparison is enough.
      return view == o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
      // The view is inflated unattached and then added by hand, because instantiateItem must
      // itself add the page to the container.
      View rootView = LayoutInflater.from(container.getContext())
          .inflate(R.layout.choice_item_list, container, false);

      container.addView(rootView);

      // set recyclerviews adapter
      RecyclerView listView = rootView.findViewById(R.id.items);
      listView.setAdapter(new ChoiceAdapter(((ChoiceItemList) items.get(position)).items, clickListener));
      listView.setLayoutManager(new GridLayoutManager(container.getContext(), 4));

      return rootView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
      // Reverses instantiateItem, where the object is the root view that was added there.
      container.removeView((View) object);
    }
  }
}
