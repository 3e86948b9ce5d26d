/*
 * Keeps a navigation history of string items: the current item plus a stack of earlier ones, so a
 * back action can return to the item shown before. setCurrentItem pushes the old current item
 * before replacing it, and getPreviousItem pops the last one and makes it current. The whole state
 * is written to and rebuilt from a Parcel so the history can be kept across instance-state saves.
 */
package com.dratavo.mydocs.fragments.fileexplorers.utils;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import java.util.Arrays;
import java.util.Stack;

public class StructureBackHandler implements Parcelable {

	private String currentItem;

	private Stack<String> backStack = new Stack<>();

	public StructureBackHandler() {

	}

	protected StructureBackHandler(Parcel in) {
		currentItem = in.readString();
		String[] strings = in.createStringArray();
		if (strings.length == 0) {
			return;
		}
		backStack.addAll(Arrays.asList(strings));
	}

	public static final Creator<StructureBackHandler> CREATOR = new Creator<StructureBackHandler>() {
		@Override
		public StructureBackHandler createFromParcel(Parcel in) {
			return new StructureBackHandler(in);
		}

		@Override
		public StructureBackHandler[] newArray(int size) {
			return new StructureBackHandler[size];
		}
	};

	/**
	 * A null current item is never pushed, so the stack holds only non-null values. For example,
	 * setting A, B, then C leaves the stack as [A, B] with C current.
	 */
	public void setCurrentItem(@Nullable String currentItem) {
		if (this.currentItem != null) {
			backStack.push(this.currentItem);
		}
		this.currentItem = currentItem;
	}

	public String getCurrentItem() {
		return currentItem;
	}

	/**
	 * Popping also overwrites the current item, so from the state [A, B] with C current this
	 * returns B and leaves [A]. On an empty stack it returns null and clears the current item.
	 */
	@Nullable
	public String getPreviousItem() {
		String item;
		if (backStack.size() == 0) {
			item = null;
		} else {
			item = backStack.pop();
		}
		this.currentItem = item;
		return item;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(currentItem);
		// Stack.toArray lists items from bottom to top, and the Parcel constructor re-adds them in
		// that order, so the top of the stack survives the round trip.
		String[] strings = new String[backStack.size()];
		backStack.toArray(strings);
		dest.writeStringArray(strings);
	}
}
