/*
 * Declares an empty abstract class with no members or behaviour.
 */
package com.drarino.weather.notifi;

abstract public class NotifiBaseStub {
}
