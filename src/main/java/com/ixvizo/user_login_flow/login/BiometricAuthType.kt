/*
 * Lists the biometric login kinds: none, or fingerprint only.
 */
package com.ixvizo.user_login_flow.login

enum class BiometricAuthType {
    None, Fingerprint
}
