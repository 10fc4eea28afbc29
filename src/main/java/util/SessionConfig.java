package util;

/**
 * Settings of the current ad session.
 */
public final class SessionConfig {
}
