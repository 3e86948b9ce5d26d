package com.ixvizo.add_new.library_search;

/**
 * What the library search screen shows below the search field: the prompt before any search,
 * the found forms, or the empty result.
 */
public enum LibrarySearchState {
    UNDEFINED,
    RESULTS,
    EMPTY
}
