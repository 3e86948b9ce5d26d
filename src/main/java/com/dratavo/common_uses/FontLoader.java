package com.dratavo.common_uses;

/** Marks a screen whose views are drawn with the app's own fonts. */
public interface FontLoader {
}
