package com.opera.ad.listener;

/**
 * Any ad handed to the listeners.
 */
public interface Ad {
}
