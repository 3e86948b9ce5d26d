package com.dratavo.mydocs.data;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.Arrays;

/**
 * The actions allowed on a folder or project: one flag (1 allowed, 0 not) per position of the
 * action list and of the manage action list.
 */
public class Mask implements Serializable {

    @Expose
    public int[] action;

    @Expose
    public int[] manage;

    public boolean hasActions() {
        return hasAnyFlag(action);
    }

    public boolean hasManagedActions() {
        return hasAnyFlag(manage);
    }

    /**
     * The first 10 manage flags, padded with zeros when there are fewer.
     */
    public int[] getManageMaskForMultiSelect() {
        return manage == null ? new int[10] : Arrays.copyOfRange(manage, 0, 10);
    }

    private static boolean hasAnyFlag(int[] flags) {
        if (flags == null) {
            return false;
        }
        for (int flag : flags) {
            if (flag == 1) {
                return true;
            }
        }
        return false;
    }

    public static class MaskConverter {
        public Mask stringToMask(String json) {
            return TextUtils.isEmpty(json) ? null : new Gson().fromJson(json, Mask.class);
        }

        public String maskToString(Mask mask) {
            return mask == null ? null : new Gson().toJson(mask);
        }
    }
}
