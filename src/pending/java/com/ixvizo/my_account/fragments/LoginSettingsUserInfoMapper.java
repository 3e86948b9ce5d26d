package com.ixvizo.my_account.fragments;

import androidx.arch.core.util.Function;

import com.dratavo.common_uses.data.entity.UserInfo;

import gp.o_2;

// Takes the user info out of the (user info, sku) pair.
public final class LoginSettingsUserInfoMapper<I, O> implements Function {

    @Override
    public final Object apply(Object ob) {
        o_2 pair = (o_2) ob;
        return (UserInfo) pair.c();
    }
}
