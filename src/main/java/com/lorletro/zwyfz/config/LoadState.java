package com.lorletro.zwyfz.config;

/**
 * load state of an ad manager
 */
public enum LoadState {
    /**
     * The state before any load; AppTest resets each manager to it.
     */
    not,
    loading,
    success,
    showing
}
