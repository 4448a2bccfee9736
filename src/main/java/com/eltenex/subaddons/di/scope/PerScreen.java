package com.eltenex.subaddons.di.scope;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

/**
 * The scope of a screen's component, inside the application's singletons.
 */
@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface PerScreen {
}
