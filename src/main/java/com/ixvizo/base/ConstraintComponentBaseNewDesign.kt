/*
 * Empty marker interface; implementers take on no members or behavior.
 */
package com.ixvizo.base

interface ConstraintComponentBaseNewDesign {
}
