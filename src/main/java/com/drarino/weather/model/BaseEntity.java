/*
 * Base for entities; getTableName returns null unless a subclass overrides it.
 */
package com.drarino.weather.model;

public abstract class BaseEntity {
  public String getTableName() {
    return null;
  }
}
