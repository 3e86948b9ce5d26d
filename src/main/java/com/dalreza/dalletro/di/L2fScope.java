/*
 * Defines a custom injection scope annotation, kept in class files but not visible at runtime.
 */
package com.dalreza.dalletro.di;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(value = RetentionPolicy.CLASS)
public @interface L2fScope {}
