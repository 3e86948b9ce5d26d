/*
 * Authentication methods with numeric codes; code 3 is unused and Undefined is 0.
 */
package com.ixvizo.auth_flow.additional_auth

enum class AuthState(val type: Int) {
    AuthViaGoogle(1),
    AuthViaFacebook(2),
    AuthViaPhone(4),
    AuthViaPhoto(5),
    Undefined(0),
}
