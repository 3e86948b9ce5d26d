/*
 * Two-value enum that marks an availability as either Enabled or Disabled.
 */
package com.ixvizo.my_docs.my_docs_structure.adapters;

public enum AvailabilityState {
    Enabled,
    Disabled
}
