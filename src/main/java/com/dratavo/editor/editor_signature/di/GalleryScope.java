/*
 * Scope annotation for bindings kept once per GalleryFragmentsComponent instance.
 */
package com.dratavo.editor.editor_signature.di;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.CLASS)
public @interface GalleryScope { }
