/*
 * Serializable holder of four int values: background, banner, toolbar colour and card background
 * colour. Each has a plain getter and setter, and unset fields read as 0.
 */
package com.drarino.weather.model;

import java.io.Serializable;

public class BackgroundBean implements Serializable {
  private int backId;
  private int bannerId;
  /**
   * The colours are stored as plain ints, and no format or range is checked here.
   */
  private int toolbarColor;
  private int cardBgColor;

  public int getBackId() {
    return backId;
  }

  public int getBannerId() {
    return bannerId;
  }

  public int getCardBgColor() {
    return cardBgColor;
  }

  public int getToolbarColor() {
    return toolbarColor;
  }

  public void setBackId(int backId) {
    this.backId = backId;
  }

  public void setBannerId(int bannerId) {
    this.bannerId = bannerId;
  }

  public void setCardBgColor(int cardBgColor) {
    this.cardBgColor = cardBgColor;
  }

  public void setToolbarColor(int toolbarColor) {
    this.toolbarColor = toolbarColor;
  }
}
