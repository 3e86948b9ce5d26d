/*
 * Declares an empty interface with no members, which the encrypted-folder model implements.
 */
package com.ixvizo.common.verify_code

interface VerifyCodeModelNewDesign
