package com.dratavo.mydocs.activity;

/**
 * Base of the My Docs screens built on MyDocsBaseActivity: they share the permission, payment and
 * protected-project handling of AbstractFragmentActivityWithProgress (and so its injected members).
 */
public abstract class BaseActivity extends AbstractFragmentActivityWithProgress {
}
