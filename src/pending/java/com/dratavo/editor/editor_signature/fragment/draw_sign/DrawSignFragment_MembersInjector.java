/*
 * Sets the fragment's package-visible presenter field from a Provider. injectMembers asks the
 * provider for a presenter on each call and assigns it through injectPresenter, which can also be
 * called directly with a ready presenter. create is a static factory equivalent to the
 * constructor.
 */
package com.dratavo.editor.editor_signature.fragment.draw_sign;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DrawSignFragment_MembersInjector implements MembersInjector<DrawSignFragment> {
    private final Provider<DrawSignContract.DrawSignPresenter> presenterProvider;

    public DrawSignFragment_MembersInjector(
            Provider<DrawSignContract.DrawSignPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<DrawSignFragment> create(
            Provider<DrawSignContract.DrawSignPresenter> presenterProvider) {
        return new DrawSignFragment_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(DrawSignFragment instance) {
        injectPresenter(instance, presenterProvider.get());
    }

    public static void injectPresenter(
            DrawSignFragment instance, DrawSignContract.DrawSignPresenter presenter) {
        instance.presenter = presenter;
    }
}
