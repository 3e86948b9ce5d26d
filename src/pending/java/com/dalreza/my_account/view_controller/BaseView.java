package com.dalreza.my_account.view_controller;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import di.ObjectInjector;

/**
 * LinearLayout that inflates its binding into itself at construction; the binding is kept across
 * detach and reattach.
 */
public abstract class BaseView<T extends ViewBinding> extends LinearLayout {

    protected T binding;

    protected ObjectInjector callbacks;

    public BaseView(Context context, ObjectInjector callbacks) {
        super(context);
        // Runs before callbacks is set, so createBinding must not use it.
        binding = createBinding(LayoutInflater.from(getContext()));
        this.callbacks = callbacks;
    }

    abstract T createBinding(LayoutInflater inflater);

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }
}
