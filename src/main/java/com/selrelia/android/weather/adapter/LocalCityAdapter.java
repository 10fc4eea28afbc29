/*
 * Fills a ListView of city search results, showing each city's name with its province and country,
 * and highlighting the user's search text inside them. The caller stores the query and the result
 * list together with setData. getView then reuses or inflates a row and keeps its four TextViews
 * in a CityHolder attached as the view tag. It picks which views to show and what to write from
 * the city's country, the system language and its administrative level. Rows whose country pinyin
 * is china return early without color or highlight; other rows are grayed and each visible view is
 * passed to setTextHighlight, which colors the first case-insensitive match of the query.
 */
package com.selrelia.android.weather.adapter;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selrelia.android.common.bean.CityBean;
import com.selrelia.android.utils.LanguageUtils;
import com.selrelia.android.utils.StringUtils;
import com.selrelia.android.weather.R;

import java.util.List;

public class LocalCityAdapter extends BaseAdapter {

    private Context mContext;

    /**
     * Base text color for non-China rows. The constructor replaces it with the city_unhighlight
     * resource color.
     */
    private int COLOR_GRAY = Color.rgb(174, 184, 194);

    /**
     * Despite its name this holds the highlight color: the constructor overwrites it with the
     * city_highlight resource, and setTextHighlight applies it to the matched part of the text.
     */
    private int COLOR_WHITE = Color.rgb(255, 255, 255);

    /**
     * 城市列表数据
     */
    private List<CityBean> cbs;

    /**
     * 用户输入的城市名，用于高亮匹配文本
     */
    private String mInputCityName;

    /**
     * Caches the four TextViews of one row so a reused row skips findViewById; an instance is
     * stored as the row view's tag and read back in getView.
     */
    class CityHolder {
        private TextView mTextName;

        private TextView mTextProvince;

        private TextView mTextCountry;

        private TextView mTextSeparator;
    }

    /**
     * Holder of the row currently being bound; getView reassigns it on every call, so it only
     * means something during that call.
     */
    private CityHolder mCityHolder;

    public LocalCityAdapter(Context context) {
        mContext = context;
        // The resource colors override the field initializers, so the rgb values above no longer
        // apply once the adapter exists.
        COLOR_WHITE = context.getResources().getColor(R.color.city_highlight);
        COLOR_GRAY = context.getResources().getColor(R.color.city_unhighlight);
    }

    public List<CityBean> getCbs() {
        return cbs;
    }

    /**
     * Replaces the list and the query together but notifies no observer, so the ListView redraws
     * only after notifyDataSetChanged is called. The list is kept by reference, so later changes
     * to it show up in getCount and getView.
     */
    public void setData(String inputCityName, List<CityBean> cbs) {
        this.cbs = cbs;
        this.mInputCityName = inputCityName;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the adapter can be attached before setData.
        return cbs != null ? cbs.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns null only when no list is set; a position outside a non-null list goes straight
        // to List.get.
        return cbs != null ? cbs.get(position) : null;
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        // Null observers are ignored. Any exception from the base class, such as unregistering an
        // observer that was never registered, is printed and swallowed, so repeated detach calls
        // do not crash.
        if (observer != null) {
            try {
                super.unregisterDataSetObserver(observer);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public long getItemId(int position) {
        // Positions double as ids, so an id does not stay with a city across setData calls.
        return position;
    }

    /**
     * 获取ListView条目
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        try {
            // A reused row already carries its holder as tag; a new row is inflated from
            // city_list_tx, and its holder is built and tagged once.
            if (convertView != null) {
                mCityHolder = (CityHolder) convertView.getTag();
            } else {
                convertView = View.inflate(mContext, R.layout.city_list_tx, null);
                mCityHolder = new CityHolder();
                mCityHolder.mTextName = (TextView) convertView.findViewById(R.id.citylst_ct);
                mCityHolder.mTextProvince = (TextView) convertView.findViewById(R.id.citylst_pv);
                mCityHolder.mTextCountry = (TextView) convertView.findViewById(R.id.citylst_country);
                mCityHolder.mTextSeparator = (TextView) convertView.findViewById(R.id.citylst_separator);
                convertView.setTag(mCityHolder);
            }
            CityBean city = cbs.get(position);
            // A reused row may have had the separator, country or province hidden by an earlier
            // city, so all three are made visible again before the branches below hide what this
            // city does not need.
            mCityHolder.mTextSeparator.setVisibility(View.VISIBLE);
            mCityHolder.mTextCountry.setVisibility(View.VISIBLE);
            mCityHolder.mTextProvince.setVisibility(View.VISIBLE);
            String cityAB = city.city_ab;
            String cityPH = city.city_ph;
            String cityName = city.city_name;
            StringUtils.stringIsNull(cityAB);
            StringUtils.stringIsNull(cityPH);
            StringUtils.stringIsNull(cityName);
            // Cities whose country pinyin is china, matched case-insensitively, take this branch
            // and return early; every other city falls to the area-level branch.
            if (StringUtils.stringIsEqualInsensitive("china", city.city_country_ph)) {
                // Without a prefectural level the province view stays hidden, even in the branches
                // below that set its text; those branches can still show the separator and country
                // again.
                if (StringUtils.stringIsNull(city.city_prefectural_level)) {
                    mCityHolder.mTextProvince.setVisibility(View.GONE);
                    mCityHolder.mTextSeparator.setVisibility(View.GONE);
                }
                // The system language selects the field set: pinyin fields for English, extend and
                // _tw fields for traditional Chinese, and the plain Chinese fields otherwise. The
                // province checks compare the Chinese city_province field in all three cases.
                LanguageUtils.SystemLanguage systemLanguage = LanguageUtils.getLanguage(mContext);
                if (systemLanguage == LanguageUtils.SystemLanguage.EN) {
                    // 英语环境
                    mCityHolder.mTextName.setText(city.city_ph);
                    // 行政级别
                    //如果城市所在省是香港、台湾、澳门，则显示省份和国家
                    if (StringUtils.stringIsEqualInsensitive("香港", city.city_province)
                            || StringUtils.stringIsEqualInsensitive("台湾", city.city_province)
                            || StringUtils.stringIsEqualInsensitive("澳门", city.city_province)) {
                        //显示国家字段
                        mCityHolder.mTextSeparator.setVisibility(View.VISIBLE);
                        mCityHolder.mTextCountry.setVisibility(View.VISIBLE);
                        mCityHolder.mTextProvince.setText(city.city_province_ph);
                        mCityHolder.mTextCountry.setText("China");
                    } else {
                        // A prefectural level equal to the city name or the province would repeat
                        // a name, so only the province shows. Example: name A, level A, province P
                        // gives A and P with no separator or country; level B instead gives A, B,
                        // P.
                        if (((StringUtils.stringIsEqual(city.city_prefectural_level, city.city_name)) ||
                                (StringUtils.stringIsEqual(city.city_prefectural_level, city.city_province))) &&
                                !StringUtils.stringIsNull(city.city_prefectural_level)) {
                            mCityHolder.mTextProvince.setText(city.city_province_ph);
                            mCityHolder.mTextSeparator.setVisibility(View.GONE);
                            mCityHolder.mTextCountry.setVisibility(View.GONE);
                        } else {
                            mCityHolder.mTextProvince.setText(city.city_prefectural_level_ph);
                            mCityHolder.mTextCountry.setText(city.city_province_ph);
                        }
                        // A city with a picture URL and an oldCity gets its former name in
                        // parentheses, so a city_ph of New with an old city_ph of Old shows
                        // New(Old). The city named by the literal is excluded.
                        if (!TextUtils.isEmpty(city.city_pic_url) && city.oldCity != null && !"杨凌".equalsIgnoreCase(city
                                .city_name)) {
                            mCityHolder.mTextName.setText(city.city_ph + "(" + city.oldCity.city_ph + ")");
                        }
                    }
                } else if (systemLanguage == LanguageUtils.SystemLanguage.TW) { // 台湾繁体
                    // 直接获取台湾繁体相关字段
                    mCityHolder.mTextName.setText(city.city_extend1);
                    // Same layout rules as the English branch, but using the extend fields:
                    // city_extend1 for names and city_extend2 for the province text, whichever
                    // view it lands in.
                    if (StringUtils.stringIsEqualInsensitive("香港", city.city_province)
                            || StringUtils.stringIsEqualInsensitive("台湾", city.city_province)
                            || StringUtils.stringIsEqualInsensitive("澳门", city.city_province)) {
                        //显示国家字段
                        mCityHolder.mTextSeparator.setVisibility(View.VISIBLE);
                        mCityHolder.mTextCountry.setVisibility(View.VISIBLE);
                        mCityHolder.mTextProvince.setText(city.city_extend2);
                        mCityHolder.mTextCountry.setText(city.city_extend3);
                    } else {
                        if (((StringUtils.stringIsEqual(city.city_prefectural_level, city.city_name)) ||
                                (StringUtils.stringIsEqual(city.city_prefectural_level, city.city_province))) &&
                                !StringUtils.stringIsNull(city.city_prefectural_level)) {
                            mCityHolder.mTextProvince.setText(city.city_extend2);
                            mCityHolder.mTextSeparator.setVisibility(View.GONE);
                            mCityHolder.mTextCountry.setVisibility(View.GONE);
                        } else {
                            mCityHolder.mTextProvince.setText(city.city_prefectural_level_tw);
                            mCityHolder.mTextCountry.setText(city.city_extend2);
                        }
                        if (!TextUtils.isEmpty(city.city_pic_url) && city.oldCity != null && !"杨凌".equalsIgnoreCase(city.city_name)) {
                            mCityHolder.mTextName.setText(city.city_extend1 + "(" + city.oldCity.city_extend1 + ")");
                        }
                    }
                } else {
                    // Path for any other language, using the Chinese fields directly, including
                    // city_country for the country view.
                    mCityHolder.mTextName.setText(city.city_name);
                    // 行政级别
                    if (StringUtils.stringIsEqualInsensitive("香港", city.city_province)
                            || StringUtils.stringIsEqualInsensitive("台湾", city.city_province)
                            || StringUtils.stringIsEqualInsensitive("澳门", city.city_province)) {
                        //显示国家字段
                        mCityHolder.mTextSeparator.setVisibility(View.VISIBLE);
                        mCityHolder.mTextCountry.setVisibility(View.VISIBLE);
                        mCityHolder.mTextProvince.setText(city.city_province);
                        mCityHolder.mTextCountry.setText(city.city_country);
                    } else {
                        if (((StringUtils.stringIsEqual(city.city_prefectural_level, city.city_name)) ||
                                (StringUtils.stringIsEqual(city.city_prefectural_level, city.city_province)))
                                && !StringUtils.stringIsNull(city.city_prefectural_level)) {
                            mCityHolder.mTextProvince.setText(city.city_province);
                            mCityHolder.mTextSeparator.setVisibility(View.GONE);
                            mCityHolder.mTextCountry.setVisibility(View.GONE);
                        } else {
                            mCityHolder.mTextProvince.setText(city.city_prefectural_level);
                            mCityHolder.mTextCountry.setText(city.city_province);
                        }

                        if (!TextUtils.isEmpty(city.city_pic_url) && city.oldCity != null && !"杨凌".equalsIgnoreCase(city.city_name)) {
                            mCityHolder.mTextName.setText(city.city_name + "(" + city.oldCity.city_name + ")");
                        }
                    }
                }
                // 国内城市不做高亮处理
                return convertView;
            } else {
                /**
                 * 按照行政级别显示 0,国家级别 1,省级别 2,城市级别 3,区县级别
                 */
                String areaType = city.areaType;// 行政级别

                mCityHolder.mTextName.setTextColor(COLOR_GRAY);
                mCityHolder.mTextProvince.setTextColor(COLOR_GRAY);
                mCityHolder.mTextCountry.setTextColor(COLOR_GRAY);
                // Level 0 shows name and country only, level 1 shows name and province only, and
                // level 2 shows name, prefectural level and a parent. Any other value, null
                // included, is handled as county level.
                if ("0".equalsIgnoreCase(areaType)) { // 国家级别
                    mCityHolder.mTextSeparator.setVisibility(View.GONE);
                    mCityHolder.mTextProvince.setVisibility(View.GONE);
                    mCityHolder.mTextName.setText(city.city_name);
                    mCityHolder.mTextCountry.setText(city.city_country);
                } else if ("1".equalsIgnoreCase(areaType)) { // 省级别
                    mCityHolder.mTextSeparator.setVisibility(View.GONE);
                    mCityHolder.mTextCountry.setVisibility(View.GONE);
                    mCityHolder.mTextName.setText(city.city_name);
                    mCityHolder.mTextProvince.setText(city.city_province);
                } else if ("2".equalsIgnoreCase(areaType)) { // 城市级别
                    mCityHolder.mTextName.setText(city.city_name);
                    mCityHolder.mTextProvince.setText(city.city_prefectural_level);
                    // For a city directly under a country (parentCityType 0), the third view shows
                    // the country; otherwise it shows the province, giving name, prefectural
                    // level, province.
                    if (!TextUtils.isEmpty(city.parentCityType)
                            && "0".equalsIgnoreCase(city.parentCityType)) {
                        mCityHolder.mTextCountry.setText(city.city_country);
                    } else {
                        mCityHolder.mTextCountry.setText(city.city_province);
                    }
                } else { // 县级别
                    mCityHolder.mTextName.setText(city.city_name);
                    // An empty province hides both the province and the separator, leaving name
                    // and country.
                    if (!TextUtils.isEmpty(city.city_province)) {
                        mCityHolder.mTextProvince.setText(city.city_province);
                    } else {
                        mCityHolder.mTextSeparator.setVisibility(View.GONE);
                        mCityHolder.mTextProvince.setVisibility(View.GONE);
                    }
                    mCityHolder.mTextCountry.setText(city.city_country);
                }
                // Same former-name rule as the China branches, using the plain Chinese names.
                if (!TextUtils.isEmpty(city.city_pic_url) && city.oldCity != null && !"杨凌".equalsIgnoreCase(city.city_name)) {
                    mCityHolder.mTextName.setText(city.city_name + "(" + city.oldCity.city_name + ")");
                }
            }
            mCityHolder.mTextName.setTextColor(COLOR_GRAY);
            mCityHolder.mTextProvince.setTextColor(COLOR_GRAY);
            mCityHolder.mTextCountry.setTextColor(COLOR_GRAY);
            // Only views left visible are searched for the query; hidden views keep their plain
            // text.
            if (mCityHolder.mTextName.getVisibility() == View.VISIBLE) {
                setTextHighlight(mCityHolder.mTextName, mInputCityName);
            }
            if (mCityHolder.mTextProvince.getVisibility() == View.VISIBLE) {
                setTextHighlight(mCityHolder.mTextProvince, mInputCityName);
            }
            if (mCityHolder.mTextCountry.getVisibility() == View.VISIBLE) {
                setTextHighlight(mCityHolder.mTextCountry, mInputCityName);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return convertView;
    }

    /**
     * 对文本元素设置高亮
     */
    private void setTextHighlight(TextView textView, String inputCityName) {
        try {
            // An empty query or a missing view or text means no highlight, and the view keeps its
            // gray text.
            if (textView == null || TextUtils.isEmpty(inputCityName)) {
                return;
            }
            if (textView.getText() == null) {
                return;
            }
            // Text that does not contain the query returns before any span is built, leaving the
            // text as getView set it.
            if (!StringUtils.stringIsContainsInsensitive(textView.getText().toString(), inputCityName)) {
                return;
            }
            String text = textView.getText().toString();
            SpannableStringBuilder builder = new SpannableStringBuilder(text);
            ForegroundColorSpan grayspan = new ForegroundColorSpan(COLOR_GRAY);
            ForegroundColorSpan whitespan = new ForegroundColorSpan(COLOR_WHITE);
            // Both sides are lower-cased so the index agrees with the case-insensitive check
            // above, and only the first occurrence is found. Example: text London with query DON
            // gives start 3 and a span over characters 3 to 6.
            int start = text.toLowerCase().indexOf(inputCityName.toLowerCase());
            // SPAN_EXCLUSIVE_EXCLUSIVE keeps the span from growing when text is inserted at its
            // edges; the rest of the text keeps the view's gray color.
            builder.setSpan(whitespan, start, start + inputCityName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            textView.setText(builder);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
