/*
 * Marks a Dagger scope whose annotation is kept in class files but not visible at runtime.
 */
package com.dalreza.my_account.di;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.CLASS)
public @interface MyAccountScope {
}
