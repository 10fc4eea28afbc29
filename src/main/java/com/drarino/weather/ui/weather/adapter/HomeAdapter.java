/*
 * Renders the home screen's weather list as a multi-type RecyclerView adapter. The constructor
 * maps integer view types to card layouts, and convert() switches on the holder's type to bind one
 * DrarinoWeather row into its card. Most cards read the row's now, hourly, daily forecast or
 * life-index data and show "--" where a value is null, while the ad, warning, tomorrow, news, star
 * and game rows mostly wire listeners or report stats. A BackgroundBean given through
 * setBackgroundBean is read by most card types while they bind, so it recolors those cards as they
 * are bound. The AQI card stores its inner grid in a field before setAqiDetail fills it, so those
 * two steps must stay in that order.
 */
package com.drarino.weather.ui.weather.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drarino.weather.GlideApp;
import com.drarino.weather.R;
import com.drarino.weather.ads.entity.OpNativeAd;
import com.drarino.weather.model.AqiDetailBean;
import com.drarino.weather.model.BackgroundBean;
import com.drarino.weather.model.IFakeWeather;
import com.drarino.weather.model.heweather.DailyBean;
import com.drarino.weather.model.heweather.LifeListBean;
import com.drarino.weather.model.heweather.LifeTypeBean;
import com.drarino.weather.model.heweather.NowHourlyBean;
import com.drarino.weather.model.heweather.DrarinoWeather;
import com.drarino.weather.statistic.DrarinoStatsReporter;
import com.drarino.weather.ui.setting.WebViewActivity;
import com.drarino.weather.ui.weather.HourlyDetailsActivity;
import com.drarino.weather.ui.weather.data.DataDeal;
import com.drarino.weather.utils.IconUtils;
import com.drarino.weather.utils.LogUtils;
import com.drarino.weather.utils.StringUtils;
import com.drarino.weather.views.ItemHomeView;
import com.drarino.weather.views.ItemHomeWarn;
import com.drarino.weather.views.ItemLifeView;
import com.drarino.weather.widgets.AqiView;
import com.drarino.weather.widgets.AstroView;
import com.drarino.weather.widgets.DrarinoCardView;
import com.drarino.weather.widgets.WeatherChartView;

import java.util.ArrayList;
import java.util.List;

/**
 * Binds every card of the home weather list. Each DrarinoWeather row picks its layout through its
 * item type, and convert() fills that card by type.
 */
public class HomeAdapter extends BaseMultiItemQuickAdapter<DrarinoWeather, BaseViewHolder> {

    /**
     * Inner two-column grid of the AQI card; it is assigned during each bind of a type 4 row just
     * before setAqiDetail reads it, so it always points at the card bound last.
     */
    private RecyclerView recyclerViewAqi;
    /**
     * Card colour source; stays null until setBackgroundBean is called, and while null every card
     * keeps the background from its layout.
     */
    private BackgroundBean backgroundBean;

    /**
     * Registers the layout for each view type; types 7 and 8 share item_tomorrow, so the same card
     * layout serves both the warning row and the tomorrow row.
     */
    public HomeAdapter(List<DrarinoWeather> data) {
        super(data);
        addItemType(0, R.layout.item_home_header);
        addItemType(1, R.layout.item_home_hour);
        addItemType(2, R.layout.item_home_daily);
        addItemType(6, R.layout.native_ad);
        addItemType(3, R.layout.item_home_wind);
        addItemType(5, R.layout.item_home_info);
        addItemType(7, R.layout.item_tomorrow);
        addItemType(8, R.layout.item_tomorrow);
        addItemType(9, R.layout.item_life_info);
        addItemType(10, R.layout.item_news);
        addItemType(11, R.layout.item_star);
        addItemType(12, R.layout.item_game);
    }

    @Override
    protected void convert(BaseViewHolder helper, final DrarinoWeather item) {
        // Each branch binds one card type; a type without a case here leaves its card exactly as
        // inflated.
        switch (helper.getItemViewType()) {
            case 0:
                showHeaderView(helper, item);
                break;
            case 1:
                // With no hourly list the card is left unbound, including its background colour.
                if (item.getHourly() != null) {
                    RecyclerView hourlyRecyclerView = helper.getView(R.id.recyclerView_hourly);
                    // A new horizontal layout manager and a new HourlyAdapter are created on every
                    // bind, so a recycled card never keeps the previous row's hourly data.
                    hourlyRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
                    BaseQuickAdapter<NowHourlyBean, BaseViewHolder> hourlyAdapter
                            = new HourlyAdapter(R.layout.item_hourly_weather, null);
                    // Only the first 24 entries are shown: a list of 48 gives 24 cells, while a
                    // list of 10 is passed through whole.
                    if (item.getHourly().size() > 24) {
                        List<NowHourlyBean> list = new ArrayList<>();
                        for (int i = 0; i < 24; i++) {
                            list.add(item.getHourly().get(i));
                        }
                        hourlyAdapter.setNewData(list);
                    } else {
                        hourlyAdapter.setNewData(item.getHourly());
                    }
                    hourlyAdapter.setDuration(1000);
                    hourlyAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
                    hourlyRecyclerView.setAdapter(hourlyAdapter);
                    // Applied only once a BackgroundBean has been set; the same check guards every
                    // card colour below.
                    if (backgroundBean != null) {
                        DrarinoCardView hourlyCard = helper.getView(R.id.hourly_card);
                        hourlyCard.setCardBackgroundColor(backgroundBean.getCardBgColor());
                    }
                    hourlyAdapter.setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            // Without basic city data a tap does nothing, because the details
                            // screen needs the city id and name.
                            if (item.getBasic() != null) {
                                LogUtils.d(TAG, "方法：onItemClick: " + item.getBasic().getCityId() + "\t"
                                        + item.getBasic().getCityName() + "\t"
                                        + DataDeal.dealIcon(item.getFakeNow() != null ? item.getFakeNow().getIcon() : null));
                                // The icon comes from the row's fake now data; when that is null,
                                // null is handed to DataDeal.dealIcon.
                                HourlyDetailsActivity
                                        .show(mContext, item.getBasic().getCityId(), item.getBasic().getCityName(), DataDeal.dealIcon(item.getFakeNow() != null ? item.getFakeNow().getIcon() : null));
                                DrarinoStatsReporter.mainClickHourEvent(mContext);
                            }
                        }
                    });
                }
                break;
            case 2:
                // The chart view receives the whole weather row and draws from it.
                WeatherChartView weatherChartView = helper.getView(R.id.weatherChartView);
                weatherChartView.setWeather(item);
                if (backgroundBean != null) {
                    DrarinoCardView dailyCard = helper.getView(R.id.daily_card);
                    dailyCard.setCardBackgroundColor(backgroundBean.getCardBgColor());
                }
                break;
            case 3:
                AstroView astroView = helper.getView(R.id.astroView);
                astroView.setData(item);
                if (backgroundBean != null) {
                    DrarinoCardView windCard = helper.getView(R.id.wind_card);
                    windCard.setCardBackgroundColor(backgroundBean.getCardBgColor());
                }
                break;
            case 4:
                AqiView aqi = helper.getView(R.id.aqiview);
                // This field must be set before setAqiDetail runs, since that method reads it
                // instead of taking the view as an argument.
                recyclerViewAqi = helper.getView(R.id.recyclerViewAqi);
                aqi.setApi(item);
                setAqiDetail(item);

                if (backgroundBean != null) {
                    DrarinoCardView airCard = helper.getView(R.id.air_card);
                    airCard.setCardBackgroundColor(backgroundBean.getCardBgColor());
                }
                break;
            case 6:
                // The cast requires that every type 6 row carries an OpNativeAd.
                final OpNativeAd nativeAd = (OpNativeAd) item.getAd();
                final FrameLayout container = helper.getView(R.id.ad_container);
                nativeAd.setListener(new OpNativeAd.NativeAdListener() {
                    @Override
                    public void adLoad() {

                    }

                    @Override
                    public void adLoadClose() {
                        // When the ad closes, its row is removed from the backing list at the
                        // holder's position, the removal is announced, and the ad is destroyed;
                        // nothing happens when the list is null or empty.
                        if (mData != null && mData.size() > 0) {
                            LogUtils.d(TAG, "方法：adLoadClose: " + helper.getAdapterPosition());
                            mData.remove(helper.getAdapterPosition());
                            notifyItemRemoved(helper.getAdapterPosition());
                            nativeAd.destroy();
                        }
                    }
                });
                // showAd needs an Activity, so this adapter must be created with an Activity
                // context whenever ad rows are present.
                nativeAd.showAd((Activity) mContext, container);
                break;
            case 5:
                ItemHomeView hum = helper.getView(R.id.humidity);
                ItemHomeView cloud = helper.getView(R.id.home_cloud);
                ItemHomeView visibility = helper.getView(R.id.seeing);
                ItemHomeView rain = helper.getView(R.id.rainfall);
                if (item != null) {
                    if (item.getNow() != null) {
                        // The view with id humidity is filled from the now data's dew value; any
                        // null field shows "--".
                        hum.setItemInfo(item.getNow().getDew() == null ? "--" : item.getNow().getDew());
                        // Visibility is formatted through StringUtils.getVis rather than shown
                        // raw.
                        visibility.setItemInfo(item.getNow().getVis() == null ? "--" : StringUtils.getVis(item.getNow().getVis()));
                        rain.setItemInfo(item.getNow().getPrecip() == null ? "--" : item.getNow().getPrecip());
                    }

                    if (item.getDaily_forecast() != null && item.getDaily_forecast().size() > 0) {
                        // Cloud cover comes from the first daily forecast entry with "%" appended,
                        // for example 40 becomes "40%"; if that entry is null it shows "--", and
                        // with no forecast list the view keeps its previous text.
                        cloud.setItemInfo(item.getDaily_forecast().get(0) != null ? item.getDaily_forecast().get(0).getCloud() + "%" : "--");
                    }
                }
                if (backgroundBean != null) {
                    DrarinoCardView infoCard = helper.getView(R.id.info_card);
                    infoCard.setCardBackgroundColor(backgroundBean.getCardBgColor());
                }
                break;
            case 7:
                ItemHomeWarn warn = helper.getView(R.id.itemHomeWarn);
                // The warning card always uses the gradient drawable and never reads
                // backgroundBean.
                warn.setBackground(ContextCompat.getDrawable(mContext, R.drawable.card_gradient));
                warn.setItemInfo(mContext.getString(R.string.home_warning));
                warn.setItemLogo(R.drawable.icon_home_warn);
                // Reported on every bind, so scrolling the card back into view reports it again.
                DrarinoStatsReporter.getInstance().mainShowWarnEvent(mContext);
                break;
            case 9:
                ItemLifeView dress = helper.getView(R.id.dress);
                ItemLifeView ultraviolet = helper.getView(R.id.ultraviolet);
                ItemLifeView sport = helper.getView(R.id.sport);
                ItemLifeView wash_car = helper.getView(R.id.wash_car);
                if (item != null) {
                    // Only the first life-index entry is read, and its type list must not be null.
                    if (item.getLifeIndex() != null && !item.getLifeIndex().isEmpty() && item.getLifeIndex().get(0) != null) {
                        List<LifeTypeBean> typeList = item.getLifeIndex().get(0).getTypeList();
                        // Type "1" goes to sport, "2" to car wash, "3" to dress and "5" to
                        // ultraviolet; any other type is skipped, and a null category shows "--".
                        for (LifeTypeBean node : typeList) {
                            if (node.getType().equals("1")) {
                                sport.setLifeInfo(node.getCategory() == null ? "--" : node.getCategory());
                            } else if (node.getType().equals("2")) {
                                wash_car.setLifeInfo(node.getCategory() == null ? "--" : node.getCategory());
                            } else if (node.getType().equals("3")) {
                                dress.setLifeInfo(node.getCategory() == null ? "--" : node.getCategory());
                            } else if (node.getType().equals("5")) {
                                ultraviolet.setLifeInfo(node.getCategory() == null ? "--" : node.getCategory());
                            }
                        }
                    }
                }
                if (backgroundBean != null) {
                    DrarinoCardView lifeCard = helper.getView(R.id.life_card);
                    lifeCard.setCardBackgroundColor(backgroundBean.getCardBgColor());
                }
                break;
            case 8:
                if (backgroundBean != null) {
                    DrarinoCardView infoToMorrowCard = helper.getView(R.id.info_tomorrow);
                    infoToMorrowCard.setCardBackgroundColor(backgroundBean.getCardBgColor());
                }
                // Like the warning event, this fires on each bind of the tomorrow card.
                DrarinoStatsReporter.getInstance().mainShowTomEvent(mContext);
                break;
            // Both types colour a card with id info_news, so their layouts must each contain that
            // id.
            case 10:
            case 11:
                if (backgroundBean != null) {
                    DrarinoCardView infoNewsCard = helper.getView(R.id.info_news);
                    infoNewsCard.setCardBackgroundColor(backgroundBean.getCardBgColor());
                }
                break;
            case 12:
                // Game rows need item.getGame() to be non-null, since showGameItemView reads its
                // fields without a check.
                showGameItemView(helper, item);
                break;
        }
    }

    @Override
    public void onViewAttachedToWindow(BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
        // Only takes effect under a StaggeredGridLayoutManager; there the header, hourly, warning
        // and tomorrow rows span all columns while the other cards stay one column wide.
        if (lp != null && lp instanceof StaggeredGridLayoutManager.LayoutParams) {
            StaggeredGridLayoutManager.LayoutParams p = (StaggeredGridLayoutManager.LayoutParams) lp;
            if (holder.getItemViewType() == 0
                    || holder.getItemViewType() == 1
                    || holder.getItemViewType() == 7
                    || holder.getItemViewType() == 8) {
                p.setFullSpan(true);
            }
        }
    }

    private void setAqiDetail(IFakeWeather api) {
        // Two columns with vertical scrolling turned off, so the grid shows all its cells inside
        // the card rather than scrolling on its own.
        recyclerViewAqi.setLayoutManager(new GridLayoutManager(mContext, 2) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });//禁止滑动
        // When there is no AQI data the grid's adapter is left unchanged.
        if (api.getFakeAqi() != null) {
            BaseQuickAdapter<AqiDetailBean, BaseViewHolder> aqiDetailAdapter = new AqiAdapter(R.layout.item_weather_aqi, DataDeal.getAdapterAqiData(mContext, api));
            aqiDetailAdapter.setDuration(1000);
            aqiDetailAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
            recyclerViewAqi.setAdapter(aqiDetailAdapter);
        }
    }

    /**
     * 设置 HeaderView 数据
     *
     * @param helper helper
     * @param api    api
     */
    private void showHeaderView(BaseViewHolder helper, DrarinoWeather api) {
        // Views are looked up from the header layout; texts are only filled when the matching data
        // exists, so missing data leaves earlier values in a recycled header.
        TextView weatherText = helper.getView(R.id.weather_text);
        TextView windScText = helper.getView(R.id.tv_now_wind_sc);
        TextView humText = helper.getView(R.id.tv_now_hum);
        TextView tvFeelsLike = helper.getView(R.id.now_feelsLike);
        ImageView iv = helper.getView(R.id.now_icon);
        TextView nowTemp = helper.getView(R.id.tv_temp);
        TextView mMax = helper.getView(R.id.tv_temp_max);
        TextView mMin = helper.getView(R.id.tv_temp_min);

        View layoutNow = helper.getView(R.id.layout_now);
        View layoutDetails = helper.getView(R.id.layout_details);
        if (api.getNow() != null) {
            // On phones the icon is forced to a 96dp square with a 14dp top margin and the
            // temperature to 60sp; tablets keep the layout sizes.
            if (!DeviceUtils.isTablet()) {
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.width = ConvertUtils.dp2px(96);
                layoutParams.height = ConvertUtils.dp2px(96);
                layoutParams.topMargin = ConvertUtils.dp2px(14);
                iv.setLayoutParams(layoutParams);
                nowTemp.setTextSize(60);
            }
            weatherText.setText(api.getNow().getText());
            humText.setText(api.getNow().getHumidity() + "%");
            // The wind-scale suffix string is appended only when the scale contains a digit;
            // otherwise the text is just the direction and scale joined by a space.
            windScText.setText(StringUtils.hasDigit(api.getNow().getWindScale())
                    ? api.getNow().getWindDir()
                    + " " + api.getNow().getWindScale()
                    + helper.itemView.getContext().getString(R.string.windscale)
                    : api.getNow().getWindDir()
                    + " " + api.getNow().getWindScale());
            tvFeelsLike.setText(StringUtils.getTemp(api.getNow().getFeelsLike()));
            nowTemp.setText(StringUtils.getTemp(api.getNow().getTemp()));
            // An icon code containing "d" loads the day icon with every "d" removed, any other
            // code loads the night icon with every "n" removed; the code must not be null.
            if (api.getNow().getIcon().contains("d")) {
                GlideApp.with(mContext)
                        .load(IconUtils.getDayIconDark(api.getNow().getIcon().replace("d", "")))
                        .into(iv);
            } else {
                GlideApp.with(mContext)
                        .load(IconUtils.getNightIconDark(api.getNow().getIcon().replace("n", "")))
                        .into(iv);
            }
        }
        // Today's high and low come from the first daily forecast entry.
        if (api.getDaily_forecast() != null && !api.getDaily_forecast().isEmpty()) {
            mMax.setText(StringUtils.getTemp(api.getDaily_forecast().get(0).getTempMax()));
            mMin.setText(StringUtils.getTemp(api.getDaily_forecast().get(0).getTempMin()));
        }
        // Each bind replays the entry animation: the current block fades in over 1000 ms, and the
        // details block starts 100 px higher and fully transparent, then slides down and fades in
        // over the same 1000 ms, since both calls go to the same view animator.
        layoutNow.setAlpha(0);
        layoutNow.animate().alpha(1).setDuration(1000);
        layoutDetails.setAlpha(0);
        layoutDetails.setTranslationY(-100);
        layoutDetails.animate().translationY(0).setDuration(1000);
        layoutDetails.animate().alpha(1).setDuration(1000);
    }

    /**
     * Only affects cards bound after this call; rows already on screen keep their colour until the
     * list rebinds them.
     */
    public void setBackgroundBean(BackgroundBean backgroundBean) {
        this.backgroundBean = backgroundBean;
    }
    /**
     * Fills a game card from the row's Game data and makes both the background and the title open
     * the game's page.
     */
    public void showGameItemView(BaseViewHolder helper, DrarinoWeather item) {
        View gameItemBackgroundView = helper.getView(R.id.background);
        TextView gameTitleTextView = helper.getView(R.id.title);
        DrarinoWeather.Game game = item.getGame();
        gameItemBackgroundView.setBackgroundResource(game.gameBackgroundResId);
        gameTitleTextView.setText(game.gameTitle);
        View.OnClickListener onGameItemClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The URL, screen orientation and statistic key are read from the row when the tap
                // happens, not when the card is bound.
                WebViewActivity.show(mContext, item.getGame().gameUrl,item.getGame().gameScreenOrientation);
                DrarinoStatsReporter.mainClickGameEvent(mContext, item.getGame().statisticKey);
            }
        };
        gameItemBackgroundView.setOnClickListener(onGameItemClickListener);
        gameTitleTextView.setOnClickListener(onGameItemClickListener);
    }
}
