package com.dratavo.app.resources2;

import com.dratavo.R;

/**
 * The raw resources the editor reads, by the names it uses them under.
 */
public final class RawResources {

    public static final int main = R.raw.main;

    private RawResources() {
    }
}
