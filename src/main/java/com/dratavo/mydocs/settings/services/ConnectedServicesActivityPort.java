/*
 * Subclass adding nothing; runs ConnectedServicesActivity's behaviour unchanged.
 */
package com.dratavo.mydocs.settings.services;

public class ConnectedServicesActivityPort extends ConnectedServicesActivity {
}
