/*
 * Declares an empty class with no members, state or behaviour.
 */
package com.dalreza.adapters

class FillLikeProBannerNewDesign
