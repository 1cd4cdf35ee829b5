package com.hg.framework.manager;

/**
 * How a dialog is asked for; callers pass the ordinal to {@link DialogManager#requestDialog}.
 */
public enum DialogRequestType {
    /** The dialog module decides whether to show anything (rate-me with its own counters). */
    DIALOG_REQUEST_TYPE_DEFAULT,
    /** Show the dialog now. */
    DIALOG_REQUEST_TYPE_FORCED
}
