/*
 * Shows one forecast day as a day section and a night section inside a card tinted by the current
 * conditions. newInstance stores the page index and the weather in the fragment arguments.
 * onCreateView inflates the binding and then initView reads those arguments back, so the binding
 * must exist before initView runs. lazyFetchData, called through the base class, fills the day
 * views from the daytime fields and the night views from the night fields of the DailyBean at that
 * index.
 */
package com.drarino.weather.ui.weather;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.drarino.weather.GlideApp;
import com.drarino.weather.R;
import com.drarino.weather.databinding.FragmentDailyBinding;
import com.drarino.weather.databinding.GroupHourlyViewBinding;
import com.drarino.weather.databinding.ItemWeatherViewBinding;
import com.drarino.weather.model.BackgroundBean;
import com.drarino.weather.model.IFakeWeather;
import com.drarino.weather.model.heweather.DailyBean;
import com.drarino.weather.model.heweather.DrarinoWeather;
import com.drarino.weather.ui.base.BaseContentFragment;
import com.drarino.weather.ui.weather.data.DataDeal;
import com.drarino.weather.utils.ACache;
import com.drarino.weather.utils.BackgroundTypeUtil;
import com.drarino.weather.utils.IconUtils;
import com.drarino.weather.utils.StringUtils;

import java.io.Serializable;

public class DailyFragment extends BaseContentFragment {
    /**
     * Index into the daily forecast list, copied from the arguments in initView.
     */
    private int mPosition;
    private static final String KEY_POSITION = "position";
    private ItemWeatherViewBinding mDayHeader;
    private GroupHourlyViewBinding mDayContent;
    private GroupHourlyViewBinding mNightContent;
    private ItemWeatherViewBinding mNightHeader;
    private DrarinoWeather mDrarinoWeather;
    private FragmentDailyBinding mBinding;
    private final static String KEY_WEATHER = "weather";
    private ACache mCache;
    private String mCityId;

    /**
     * Fragments need a public no-argument constructor so the system can re-create them. State
     * comes back through the arguments, not through this constructor.
     */
    public DailyFragment() {

    }

    private void initView() {
        // The index was stored as a Serializable Integer and is unboxed here.
        mPosition = (int) getArguments().getSerializable(KEY_POSITION);
        // The weather must have been an DrarinoWeather when newInstance stored it; any other
        // IFakeWeather fails this cast.
        mDrarinoWeather = (DrarinoWeather) getArguments().getSerializable(KEY_WEATHER);
        mCache = ACache.get(getActivity());

        mDayHeader = mBinding.dayHeader;
        mDayContent = mBinding.dayContent;
        mNightContent = mBinding.nightContent;
        mNightHeader = mBinding.nightHeader;
    }

    public static DailyFragment newInstance(int position, IFakeWeather weather) {
        Bundle args = new Bundle();
        args.putSerializable(KEY_POSITION, position);
        // An IFakeWeather that is not Serializable fails this cast here, before the fragment
        // exists.
        args.putSerializable(KEY_WEATHER, (Serializable) weather);
        DailyFragment fragment = new DailyFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void lazyFetchData() {
        // With no weather or no forecast list, nothing is filled in and the views keep their
        // layout defaults.
        if (mDrarinoWeather != null && mDrarinoWeather.getDaily_forecast() != null) {
            // mPosition must be a valid index into this list.
            DailyBean dailyBean = mDrarinoWeather.getDaily_forecast().get(mPosition);
            GlideApp.with(this)
                    .load(IconUtils.getDayIconDark(dailyBean.getIconDay()))
                    .into(mDayHeader.itemWeatherImage);
            // The day header shows the maximum temperature and the night header the minimum.
            mDayHeader.itemWeatherTemp.setText(StringUtils.getTemp(dailyBean.getTempMax()));
            mDayHeader.itemWeatherInfo.setText(dailyBean.getTextDay());
            mDayHeader.itemWeatherDate.setText(R.string.day);
            mDayHeader.itemWeatherDate.setBackground(null);
            mDayContent.windspeed.setItemInfo(StringUtils.getWindSpeed(dailyBean.getWindSpeedDay()) + "-" + dailyBean.getWindDirDay());
            mDayContent.windsc.setItemInfo(dailyBean.getWindScaleDay() + getString(R.string.windscale));
            // Precipitation and cloud cover come from single fields of the bean, so the day and
            // night sections show the same values.
            mDayContent.precip.setItemInfo(dailyBean.getPrecip() + "%");
            mDayContent.cloud.setItemInfo(dailyBean.getCloud() + "%");
            mDayContent.uvindex.setVisibility(View.VISIBLE);
            mDayContent.view4.setVisibility(View.VISIBLE);
            // The same UV index appears in both sections, and its row and divider are made visible
            // because the layout may hide them.
            mDayContent.uvindex.setItemInfo(dailyBean.getUvIndex());

            GlideApp.with(this)
                    .load(IconUtils.getNightIconDark(dailyBean.getIconNight()))
                    .into(mNightHeader.itemWeatherImage);
            mNightHeader.itemWeatherTemp.setText(StringUtils.getTemp(dailyBean.getTempMin()));
            mNightHeader.itemWeatherInfo.setText(dailyBean.getTextNight());
            mNightHeader.itemWeatherDate.setText(R.string.night);
            mNightHeader.itemWeatherDate.setBackground(null);
            mNightContent.windspeed.setItemInfo(StringUtils.getWindSpeed(dailyBean.getWindSpeedNight()) + "-" + dailyBean.getWindDirNight());
            mNightContent.windsc.setItemInfo(dailyBean.getWindScaleNight() + getString(R.string.windscale));
            mNightContent.precip.setItemInfo(dailyBean.getPrecip() + "%");
            mNightContent.cloud.setItemInfo(dailyBean.getCloud() + "%");
            mNightContent.uvindex.setVisibility(View.VISIBLE);
            mNightContent.view4.setVisibility(View.VISIBLE);
            mNightContent.uvindex.setItemInfo(dailyBean.getUvIndex());

            // When current conditions are missing, a null icon is passed to pick the card colour.
            BackgroundBean type = BackgroundTypeUtil.getType(getContext(), DataDeal.dealIcon(mDrarinoWeather.getFakeNow() != null ? mDrarinoWeather.getFakeNow().getIcon() : null));
            mBinding.dailyCard.setCardBackgroundColor(type.getCardBgColor());

        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The binding is not attached to the container, because the returned root view is added by
        // the fragment host.
        mBinding = FragmentDailyBinding.inflate(inflater, container, false);
        ScrollView root = mBinding.getRoot();
        initView();
        return root;
    }
}
