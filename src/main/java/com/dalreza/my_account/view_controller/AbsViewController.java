/*
 * Base LinearLayout that, in its constructor, inflates its subclass's layout as a child and binds
 * that child's views with ButterKnife.
 */
package com.dalreza.my_account.view_controller;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dalreza.my_account.di.MyAccountComponent;

public abstract class AbsViewController extends LinearLayout {

    private Unbinder unbinder;
    protected MyAccountComponent component;

    public AbsViewController(@NonNull Context context, @NonNull MyAccountComponent component) {
        super(context);
        // getLayoutId and the bindings run before component is assigned, so they cannot use it;
        // subclass constructors run after this and can.
        init(context);
        this.component = component;
    }

    private void init(Context context) {
        View view = LayoutInflater.from(context).inflate(getLayoutId(), null,
                false);
        addView(view);
        unbinder = ButterKnife.bind(this, view);
    }

    @LayoutRes
    protected abstract int getLayoutId();
}
