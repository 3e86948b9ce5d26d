package com.ixvizo.my_account.fragments;

import androidx.arch.core.util.Function;

import com.dratavo.common_uses.data.entity.UserInfo;

import kotlin.Pair;

// Takes the user info out of the (user info, sku) pair.
public final class UserInfoMapper<I, O> implements Function<Pair<? extends UserInfo, ?>, UserInfo> {

    @Override
    public final UserInfo apply(Pair<? extends UserInfo, ?> pair) {
        return (UserInfo) pair.getFirst();
    }
}
