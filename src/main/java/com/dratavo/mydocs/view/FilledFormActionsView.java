/*
 * Marker interface with no methods, so implementing it requires nothing.
 */
package com.dratavo.mydocs.view;

public interface FilledFormActionsView {
}
