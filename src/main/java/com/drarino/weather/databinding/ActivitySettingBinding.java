/*
 * Binds the activity_setting layout: bind finds seventeen required children by id and keeps them
 * with the ScrollView root. They are TextViews, ItemSettingViews and one Switch. inflate inflates
 * the layout without a parent and passes it to bind. Lookups run in a fixed order and stop at the
 * first id not found, throwing an exception that names it. So a binding that exists has every
 * field set.
 */
package com.drarino.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarino.weather.R;
import com.drarino.weather.views.ItemSettingView;

/**
 * View binding for activity_setting.
 */
public final class ActivitySettingBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to ScrollView; getRoot returns it.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView aboutUs;

  @NonNull
  public final TextView applovinDebuger;

  @NonNull
  public final ItemSettingView date;

  @NonNull
  public final ItemSettingView eula;

  @NonNull
  public final TextView gameDebuger1;

  @NonNull
  public final TextView gameDebuger2;

  @NonNull
  public final ItemSettingView language;

  @NonNull
  public final TextView news;

  @NonNull
  public final TextView notifitBgDebuger;

  @NonNull
  public final TextView notifitDebuger;

  @NonNull
  public final ItemSettingView rateApp;

  @NonNull
  public final ItemSettingView seeing;

  @NonNull
  public final ItemSettingView service;

  @NonNull
  public final Switch switchSetting;

  @NonNull
  public final ItemSettingView temp;

  @NonNull
  public final ItemSettingView version;

  @NonNull
  public final ItemSettingView wind;

  /**
   * Private: bind is the only way a binding is created, and it passes only views it has already
   * found.
   */
  private ActivitySettingBinding(@NonNull ScrollView rootView, @NonNull TextView aboutUs,
      @NonNull TextView applovinDebuger,
      @NonNull ItemSettingView date, @NonNull ItemSettingView eula, @NonNull TextView gameDebuger1,
      @NonNull TextView gameDebuger2, @NonNull ItemSettingView language, @NonNull TextView news,
      @NonNull TextView notifitBgDebuger, @NonNull TextView notifitDebuger,
      @NonNull ItemSettingView rateApp, @NonNull ItemSettingView seeing,
      @NonNull ItemSettingView service, @NonNull Switch switchSetting,
      @NonNull ItemSettingView temp, @NonNull ItemSettingView version,
      @NonNull ItemSettingView wind) {
    this.rootView = rootView;
    this.aboutUs = aboutUs;
    this.applovinDebuger = applovinDebuger;
    this.date = date;
    this.eula = eula;
    this.gameDebuger1 = gameDebuger1;
    this.gameDebuger2 = gameDebuger2;
    this.language = language;
    this.news = news;
    this.notifitBgDebuger = notifitBgDebuger;
    this.notifitDebuger = notifitDebuger;
    this.rateApp = rateApp;
    this.seeing = seeing;
    this.service = service;
    this.switchSetting = switchSetting;
    this.temp = temp;
    this.version = version;
    this.wind = wind;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent given, the caller attaches getRoot(); root layout params from the XML are not
    // applied.
    return bind(inflater.inflate(R.layout.activity_setting, null, false));
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup break out with id naming the view not found;
    // falling through to the return means all seventeen were found.
    missingId: {
      // The order of lookups decides which id is reported: if eula and wind are both missing, the
      // message names eula.
      id = R.id.about_us;
      TextView aboutUs = ViewBindings.findChildViewById(rootView, id);
      if (aboutUs == null) {
        break missingId;
      }

      id = R.id.applovin_debuger;
      TextView applovinDebuger = ViewBindings.findChildViewById(rootView, id);
      if (applovinDebuger == null) {
        break missingId;
      }

      id = R.id.date;
      ItemSettingView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.eula;
      ItemSettingView eula = ViewBindings.findChildViewById(rootView, id);
      if (eula == null) {
        break missingId;
      }

      id = R.id.game_debuger1;
      TextView gameDebuger1 = ViewBindings.findChildViewById(rootView, id);
      if (gameDebuger1 == null) {
        break missingId;
      }

      id = R.id.game_debuger2;
      TextView gameDebuger2 = ViewBindings.findChildViewById(rootView, id);
      if (gameDebuger2 == null) {
        break missingId;
      }

      id = R.id.language;
      ItemSettingView language = ViewBindings.findChildViewById(rootView, id);
      if (language == null) {
        break missingId;
      }

      id = R.id.news;
      TextView news = ViewBindings.findChildViewById(rootView, id);
      if (news == null) {
        break missingId;
      }

      id = R.id.notifit_bg_debuger;
      TextView notifitBgDebuger = ViewBindings.findChildViewById(rootView, id);
      if (notifitBgDebuger == null) {
        break missingId;
      }

      id = R.id.notifit_debuger;
      TextView notifitDebuger = ViewBindings.findChildViewById(rootView, id);
      if (notifitDebuger == null) {
        break missingId;
      }

      id = R.id.rate_app;
      ItemSettingView rateApp = ViewBindings.findChildViewById(rootView, id);
      if (rateApp == null) {
        break missingId;
      }

      id = R.id.seeing;
      ItemSettingView seeing = ViewBindings.findChildViewById(rootView, id);
      if (seeing == null) {
        break missingId;
      }

      id = R.id.service;
      ItemSettingView service = ViewBindings.findChildViewById(rootView, id);
      if (service == null) {
        break missingId;
      }

      id = R.id.switch_setting;
      // The result is assigned to a Switch; a view with this id of another type throws
      // ClassCastException here.
      Switch switchSetting = ViewBindings.findChildViewById(rootView, id);
      if (switchSetting == null) {
        break missingId;
      }

      id = R.id.temp;
      ItemSettingView temp = ViewBindings.findChildViewById(rootView, id);
      if (temp == null) {
        break missingId;
      }

      id = R.id.version;
      ItemSettingView version = ViewBindings.findChildViewById(rootView, id);
      if (version == null) {
        break missingId;
      }

      id = R.id.wind;
      ItemSettingView wind = ViewBindings.findChildViewById(rootView, id);
      if (wind == null) {
        break missingId;
      }

      // A root that is not a ScrollView throws ClassCastException at this cast.
      return new ActivitySettingBinding((ScrollView) rootView, aboutUs,
          applovinDebuger, date, eula, gameDebuger1, gameDebuger2, language, news, notifitBgDebuger,
          notifitDebuger, rateApp, seeing, service, switchSetting, temp, version, wind);
    }
    // getResourceName turns the int id into "package:type/entry", e.g. ending in
    // "id/switch_setting".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
