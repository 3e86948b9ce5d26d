package com.ixvizo.my_account.fragments;

import androidx.arch.core.util.Function;

import com.dratavo.common_uses.data.entity.UserInfo;

import kotlin.Pair;

// Takes the user info out of the (user info, sku) pair.
public final class LoginSettingsUserInfoMapper<I, O> implements Function {

    @Override
    public final Object apply(Object ob) {
        Pair pair = (Pair) ob;
        return (UserInfo) pair.getFirst();
    }
}
