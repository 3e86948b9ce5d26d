/*
 * Commands a host issues to a contacts page for loading and searching.
 */
package com.dalreza.addressbook.fragment;

public interface IContactsFragment {

	void provideData();

	void initSearchData();

	void disposeSearch();

	void search(String filter);

	void showLoading();

	void dismissLoading();

}
