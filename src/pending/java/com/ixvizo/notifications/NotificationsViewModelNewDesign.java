/*
 * Holds the state of the notifications screen. It fetches feeds from the account model, turns them
 * into a flat list of section titles and feed items, and publishes that list through both LiveData
 * and the saved state so it survives recreation. The first load in onCreate, pull-to-refresh
 * through the refresh observable and its finish callback, and marking as read all end in
 * collectItems. collectItems also raises the unread flag.
 */
package com.ixvizo.notifications;

import android.os.Bundle;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;

import account.AccountModel;

import com.ixvizo.base.RefreshBaseViewModelNewDesign;
import com.dratavo.R;
import com.dalreza.data.entity.Feed;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import j$.time.LocalDate;
import j$.time.format.DateTimeFormatter;
import j$.time.temporal.WeekFields;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

import app.ui3.SingleLiveEvent;

import app.dialog2.RecyclerAdapterTitle;

public final class NotificationsViewModelNewDesign extends RefreshBaseViewModelNewDesign<Feed[]> {

    public static final String ITEMS_KEY = "ITEMS_KEY";
    public static final Companion Companion = new Companion();

    private final AccountModel model;

    /**
     * Taken from the SavedStateHandle under ITEMS_KEY, the same entry that setItemsInner writes.
     */
    private final MutableLiveData<List<Object>> items;

    private final SingleLiveEvent<Boolean> hasUnreadNotifications;

    private final String userDateFormat;
    private final boolean is24TimeFormat;
    /**
     * Recomputed on each collectItems run and used up by the first section title it creates.
     */
    private boolean hasMarkAllAsReadButton;

    public NotificationsViewModelNewDesign(AccountModel model, Bundle args, SavedStateHandle state) {
        super(args, state);
        this.model = model;
        MutableLiveData<List<Object>> live = state.getLiveData(ITEMS_KEY);
        this.items = live;

        hasUnreadNotifications = new SingleLiveEvent<>();

        // The date and time formats are read once here, so a later settings change is not seen by
        // this instance.
        String userDateFormat = model.getUserDateFormat();
        this.userDateFormat = userDateFormat;
        this.is24TimeFormat = model.is24HourFormat();
    }

    public final SingleLiveEvent<Boolean> getHasUnreadNotifications() {
        return hasUnreadNotifications;
    }

    public final MutableLiveData<List<Object>> getItems() {
        return items;
    }

    public final AccountModel getModel() {
        return model;
    }

    public final String getUserDateFormat() {
        return userDateFormat;
    }

    public final boolean is24TimeFormat() {
        return is24TimeFormat;
    }

    public final void onCreate() {
        Disposable disposable = model.getNotifications()
                .D(response -> response.data.feeds)
                .s(ignored -> getRefreshVisibility().postValue(Boolean.TRUE))
                .p(() -> getRefreshVisibility().postValue(Boolean.FALSE))
                .K(this::collectItems, this::processError);
        // Added to the composite disposable instead of being dropped, so it can be cleared
        // together with the view model's other subscriptions.
        getCompositeDisposable().add(disposable);
    }

    // groups the feeds under today / this week / this month / older section titles
    final void collectItems(Feed[] notifications) {
        // Unread feeds are gathered only to set the unread flag and to decide whether the mark-all
        // button is shown.
        List<Feed> newNotificationsList = new ArrayList<>();
        for (Feed notification : notifications) {
            if (!notification.isRead())
                newNotificationsList.add(notification);
        }

        List<Object> listItems = new ArrayList<>();

        if (!newNotificationsList.isEmpty())
            hasUnreadNotifications.postValue(true);
        else {
            hasUnreadNotifications.postValue(false);
            // When nothing is unread, the account model's unread marker is cleared too. This
            // method never sets it to true.
            model.setUnreadNotifications(false);
        }
        hasMarkAllAsReadButton = !newNotificationsList.isEmpty();

        boolean today = false;
        boolean week = false;
        boolean month = false;
        boolean older = false;

        // Each feed goes into the first bucket that fits, tested in order: today, this week, this
        // month, older. A title is added only before the first feed of its bucket, so input order
        // decides where titles land. For example, feeds from today, today and last year give
        // Today, feed, feed, Older, feed.
        LocalDate currentDate = LocalDate.now();
        String timeFormat = is24TimeFormat ? "HH:mm" : "hh:mm a";

        for (Feed item : notifications) {
            // The pattern is the user date format plus a space and the time format, and it must
            // match the feed's date string exactly. Otherwise parse throws.
            LocalDate date = LocalDate.parse(item.date, DateTimeFormatter.ofPattern(userDateFormat
                    + " " + timeFormat, Locale.US));
            boolean sameYear = currentDate.getYear() == date.getYear();
            if (sameYear && currentDate.getDayOfYear() == date.getDayOfYear()) {
                if (!today) {
                    today = true;
                    listItems.add(createSectionTitle(getString(R.string.today_simple)));
                }
            } else if (sameYear && currentDate.get(WeekFields.of(Locale.getDefault()).weekOfYear())
                    == date.get(WeekFields.of(Locale.getDefault()).weekOfYear())) {
                if (!week) {
                    week = true;
                    listItems.add(createSectionTitle(getString(R.string.this_week)));
                }
            } else if (sameYear && currentDate.getMonthValue() == date.getMonthValue()) {
                if (!month) {
                    month = true;
                    listItems.add(createSectionTitle(getString(R.string.this_month)));
                }
            } else if (!older) {
                older = true;
                listItems.add(createSectionTitle(getString(R.string.older)));
            }

            listItems.add(item);
        }
        setItemsInner(listItems);
    }

    public final void readNotification(Feed feed) {
        // Delegates to the list overload, which sends the read request and rebuilds the list.
        readNotification(CollectionsKt.b(feed));
    }

    // only the first section title carries the "mark all as read" button
    private final RecyclerAdapterTitle createSectionTitle(String label) {
        RecyclerAdapterTitle model = new RecyclerAdapterTitle(
                R.drawable.time_icon_new_design, 0, label, 0, 0, hasMarkAllAsReadButton, null, 90, null);
        // Clearing the flag keeps later titles from this pass without the button.
        hasMarkAllAsReadButton = false;
        return model;
    }

    /**
     * Falls back from the saved state to the Bundle and then to a fallback list, so readAll always
     * has something to scan.
     */
    private final List<Object> getItemsInner() {
        List<Object> list = getState().get(ITEMS_KEY);
        if (list == null) {
            Bundle bundle = getStateHandle();
            ArrayList arrayList = bundle != null ? bundle.getParcelableArrayList(ITEMS_KEY) : null;
            list = arrayList != null ? arrayList : CollectionsKt.g();
        }
        return list;
    }

    private final void readNotification(List<? extends Feed> notifications) {
        Disposable disposable = model.setNotificationsRead((List<Feed>) notifications)
                .w(ignored -> model.getNotifications()
                        .D(it -> it.data.feeds))
                .s(ignored -> showLoader())
                .p(this::hideLoader)
                .K(this::collectItems, this::processError);
        getCompositeDisposable().add(disposable);
    }

    public final void readAll() {
        try {
            // Works from the stored list, so only feeds already shown can be marked. The
            // instanceof check drops the section titles.
            List<Object> list = getItemsInner();
            List<Feed> notifications = new ArrayList<>();
            for (Object item : list) if (item instanceof Feed) notifications.add((Feed) item);

            List<Feed> unreadNotifications = new ArrayList<>();
            for (Feed item : notifications) if (!item.isRead()) unreadNotifications.add(item);

            readNotification(unreadNotifications);
        } catch (Throwable th) {
            // failures while marking everything as read are ignored
        }
    }

    @Override
    protected Function1<Feed[], Unit> getDoOnRefreshFinish() {
        // Refresh results go through the same grouping as the first load.
        return new RefreshFinishCallback(this);
    }

    private final void setItemsInner(List<? extends Object> list) {
        // Written to the saved state and also posted to the LiveData. postValue delivers the value
        // to observers later, on the main thread.
        getState().set(ITEMS_KEY, list);
        items.postValue((List<Object>) list);
    }

    public static final class Companion {
        private Companion() {
        }
    }

    @Override
    protected Observable<Feed[]> getRefreshObservable() {
        return model.getNotifications().Q()
                .X(it -> it.data.feeds);
    }


}
