/*
 * Empty class with no fields or methods; instances carry no data.
 */
package com.dalreza.share.model.data;

public class ShimmerMock {
}
