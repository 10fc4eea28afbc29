package com.opera.ad;

/**
 * Loads the ads of one placement for a request.
 */
public class BaseLoader {
}
