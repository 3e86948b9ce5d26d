package com.ixvizo.my_account.fragments;

import com.dratavo.common_uses.data.entity.UserInfo;

import androidx.arch.core.util.Function;

import kotlin.Pair;

public final class UserInfoMapper<I, O> implements Function<Pair<? extends UserInfo, ?>, UserInfo> {
    @Override
    public final UserInfo apply(Pair<? extends UserInfo, ?> pair) {
        return (UserInfo) pair.getFirst();
    }
}
