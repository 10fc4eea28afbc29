package com.opera.ad.entity;

/**
 * One field a LEADS ad asks the user to fill in.
 */
public final class LeadInfo {

    public enum LeadModeType {
    }
}
