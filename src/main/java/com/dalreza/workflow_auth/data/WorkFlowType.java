package com.dalreza.workflow_auth.data;

/**
 * The workflow an auth request belongs to: send to sign or share.
 */
public enum WorkFlowType {
    S2S,
    SHARE
}
