/*
 * Binds a list of CityBean search results to list rows, choosing between a scenic-spot row and a
 * regular place row, and colors the part of each label that matches the typed query. Callers pass
 * the query and the result list through setData. getCount and getItem then read that list,
 * getItemViewType sorts each row by its areaType, and getView inflates or reuses a row, fills it
 * from the bean and calls setTextHighlight on its labels. The query string and the two colors read
 * in the constructor are shared by every row.
 */
package com.selrelia.android.weather.adapter;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selrelia.android.common.bean.CityBean;
import com.selrelia.android.utils.StringUtils;
import com.selrelia.android.weather.R;

import java.util.List;

public class CityAdapter extends BaseAdapter  {

    /**
     * Used for inflating row layouts and reading color and string resources, so the constructor
     * must receive a non-null context.
     */
    private Context mContext;
	/**
	 * Result list shown by the adapter; it stays null until setData is called, and getCount and
	 * getItem treat null as an empty list.
	 */
	private List<CityBean>cbs;
	/**
	 * The two view-type codes returned by getItemViewType; getViewTypeCount must stay equal to the
	 * number of codes, here 2.
	 */
	private static final int COMMON = 0;
	private static final int SCENIC = 1;

    /** 灰色*/
    private int COLOR_GRAY = Color.rgb(174, 184, 194);
    /** 白色 */
    private int COLOR_WHITE = Color.rgb(255, 255, 255);

	/**
	 * Replaces the hard-coded default colors with the resource colors, so COLOR_WHITE actually
	 * holds the highlight color and COLOR_GRAY the normal label color.
	 */
	public CityAdapter(Context context){
		this.mContext = context;
        COLOR_WHITE = mContext.getResources().getColor(R.color.city_highlight);
        COLOR_GRAY = mContext.getResources().getColor(R.color.city_unhighlight);
	}

    /**
     * Query text that setTextHighlight searches for in each label; null or empty turns
     * highlighting off.
     */
    private String inputString;
    /**
     * Only swaps the references. The list redraws only after the caller calls
     * notifyDataSetChanged, and later changes to the passed list show through because it is not
     * copied.
     */
    public void setData(String inputString,List<CityBean> cbs){
		this.cbs = cbs;
        this.inputString = inputString;
	}
	@Override
	public int getCount() {
		return cbs != null ? cbs.size() : 0;
	}
	@Override
	public Object getItem(int position) {
		return cbs != null ? cbs.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		// Row ids are plain positions, so they are not stable across data changes.
		return position;
	}

	public List<CityBean> getCbs(){
		return cbs;
	}

    @Override
    public int getViewTypeCount() {
        return 2;
    }
	/**
	 * A null observer is ignored. The exception BaseAdapter raises for an observer that was never
	 * registered is logged instead of crashing the caller.
	 */
	@Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        if (observer != null) {
			try{
                super.unregisterDataSetObserver(observer);
			}catch (Exception e){
				e.printStackTrace();
			}
        }
    }

    /**
     * areaType "3" gives SCENIC. Any other value, a null bean, a null list or an out-of-range
     * position falls through the swallowed exception to COMMON.
     */
    @Override
    public int getItemViewType(int position) {
        try {
            CityBean bean = cbs.get(position);
            if(bean != null){
                if (!TextUtils.isEmpty(bean.areaType) && "3".equalsIgnoreCase(bean.areaType)) {
                    return SCENIC;
                } else {
                    return COMMON;
                }
            }
        } catch (Exception e) {}
        return COMMON;

    }

    @Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CityHolder tagHolder = null;
		ScenicHolder scenicHolder = null;

		final int actType = position;
		// Not guarded against a null list; the list view only asks for positions below getCount,
		// which is 0 when the list is null.
		final CityBean bean = cbs.get(actType);

        int itemViewType = getItemViewType(position);
        // 景区数据
        if (itemViewType == SCENIC) {
            try {
                // The tag type is checked as well as the view type, so a recycled row holding the
                // other holder is inflated afresh instead of being cast wrongly.
                if (convertView == null || !(convertView.getTag() instanceof ScenicHolder)) {
                    convertView = View.inflate(mContext, R.layout.city_list_scenic_tx, null);
                    scenicHolder = new ScenicHolder();
                    scenicHolder.mTextName = (TextView) convertView.findViewById(R.id.scenic_name);
                    scenicHolder.mTextProvince = (TextView) convertView.findViewById(R.id.scenic_province);
                    scenicHolder.mTextLevel = (TextView) convertView.findViewById(R.id.scenic_level);
                    scenicHolder.mTextSeparator = (TextView) convertView.findViewById(R.id.scenic_seperator);
                    scenicHolder.mTextCity = (TextView) convertView.findViewById(R.id.scenic_city);
                    convertView.setTag(scenicHolder);
                } else {
                    scenicHolder = (ScenicHolder) convertView.getTag();
                }
            } catch (Exception e) {}

            // 解析bean数据
            String name = bean.city_name;
            String city = bean.city_prefectural_level;
            String province = bean.city_province;

            // 城市名有下面形式：
            // 1、城市，省份
            // 2、城市
            // 3、省份
            // 4、无
            if (TextUtils.isEmpty(bean.city_prefectural_level) && TextUtils.isEmpty(bean.city_province)) {
                // The four branches cover every combination of empty and present values for
                // prefecture and province. The separator is shown only when both are present, so
                // it never dangles beside a single label.
                scenicHolder.mTextCity.setVisibility(View.GONE);
                scenicHolder.mTextProvince.setVisibility(View.GONE);
                scenicHolder.mTextSeparator.setVisibility(View.GONE);
            } else if (TextUtils.isEmpty(bean.city_prefectural_level)) {
                scenicHolder.mTextCity.setVisibility(View.GONE);
                scenicHolder.mTextProvince.setVisibility(View.VISIBLE);
                scenicHolder.mTextSeparator.setVisibility(View.GONE);
                scenicHolder.mTextProvince.setText(bean.city_province);
            } else if (TextUtils.isEmpty(bean.city_province)) {
                scenicHolder.mTextCity.setVisibility(View.VISIBLE);
                scenicHolder.mTextProvince.setVisibility(View.GONE);
                scenicHolder.mTextSeparator.setVisibility(View.GONE);
                scenicHolder.mTextCity.setText(bean.city_prefectural_level);
            } else {
                scenicHolder.mTextCity.setVisibility(View.VISIBLE);
                scenicHolder.mTextProvince.setVisibility(View.VISIBLE);
                scenicHolder.mTextSeparator.setVisibility(View.VISIBLE);
                scenicHolder.mTextCity.setText(bean.city_prefectural_level);
                scenicHolder.mTextProvince.setText(bean.city_province);
            }
            scenicHolder.mTextName.setText(name);
            if(!TextUtils.isEmpty(bean.jqLevel)){
                // The level is inserted into the scenic_level format string. An empty level clears
                // the label so a recycled row keeps no earlier value.
                String levelFormat = String.format(mContext.getString(R.string.scenic_level), bean.jqLevel);
                scenicHolder.mTextLevel.setText(levelFormat);
            } else {
                scenicHolder.mTextLevel.setText("");
            }
            scenicHolder.mTextCity.setText(bean.city_prefectural_level);
            // When parentCityType is "0", the province label ends up showing the country name
            // instead of the province, overwriting the text set in the branch above.
            if (!TextUtils.isEmpty(bean.parentCityType) && "0".equalsIgnoreCase(bean.parentCityType)) {
                scenicHolder.mTextProvince.setText(bean.city_country);
            } else {
                scenicHolder.mTextProvince.setText(bean.city_province);
            }

            // Every label is reset to the normal color before highlighting. Only the matched range
            // is then recolored through a span, so the rest of the text stays gray.
            scenicHolder.mTextName.setTextColor(COLOR_GRAY);
            scenicHolder.mTextCity.setTextColor(COLOR_GRAY);
            scenicHolder.mTextProvince.setTextColor(COLOR_GRAY);

            setTextHighlight(scenicHolder.mTextName, inputString);
            setTextHighlight(scenicHolder.mTextCity, inputString);
            setTextHighlight(scenicHolder.mTextProvince, inputString);
        }else {
            // 常规城市选择
            try {
                // The holder is rebuilt only when the recycled row lacks a CityHolder tag.
                // Otherwise the cached views are reused without findViewById.
                if (convertView == null || !(convertView.getTag() instanceof CityHolder)) {
                    try {
                        convertView = View.inflate(mContext, R.layout.city_list_tx, null);
                    } catch (Exception e) {
                        // 填充失败时不返回旧的视图
                        convertView = null;
                        throw e;
                    }
                    tagHolder = new CityHolder();
                    tagHolder.mTextName = (TextView) convertView.findViewById(R.id.citylst_ct);
                    tagHolder.mTextProvince = (TextView) convertView.findViewById(R.id.citylst_pv);
                    tagHolder.mTextCountry = (TextView) convertView.findViewById(R.id.citylst_country);
                    tagHolder.mTextSeparator = (TextView)convertView.findViewById(R.id.citylst_separator);
                    convertView.setTag(tagHolder);
                } else {
                    tagHolder = (CityHolder)convertView.getTag();
                }
                CityBean bean1 = cbs.get(actType);
                // 重置状态
                tagHolder.mTextSeparator.setVisibility(View.VISIBLE);
                tagHolder.mTextCountry.setVisibility(View.VISIBLE);
                tagHolder.mTextProvince.setVisibility(View.VISIBLE);
                // 数据赋值
                String areaType = bean.areaType;
                String iata = bean1.city_ab;
                String pinyin = bean1.city_ph;
                String cityName = bean1.city_name;

                StringUtils.stringIsNull(iata);
                StringUtils.stringIsNull(pinyin);
                StringUtils.stringIsNull(cityName);

                tagHolder.mTextName.setTextColor(COLOR_GRAY);
                tagHolder.mTextProvince.setTextColor(COLOR_GRAY);
                tagHolder.mTextCountry.setTextColor(COLOR_GRAY);

                // 如果是国家信息
                if ("0".equalsIgnoreCase(areaType)) {
                    // 国家只显示国家名称
                    tagHolder.mTextSeparator.setVisibility(View.GONE);
                    tagHolder.mTextProvince.setVisibility(View.GONE);
                    tagHolder.mTextName.setText(bean1.city_name);
                    tagHolder.mTextCountry.setText(bean1.city_country);
                } else if ("1".equalsIgnoreCase(areaType)) {
                    // 省份只显示省份名称
                    tagHolder.mTextSeparator.setVisibility(View.GONE);
                    tagHolder.mTextCountry.setVisibility(View.GONE);
                    tagHolder.mTextName.setText(bean1.city_name);
                    tagHolder.mTextProvince.setText(bean1.city_province);
                } else if ("2".equalsIgnoreCase(areaType)) {
                    // 城市显示地级市、省份、国家
                    tagHolder.mTextName.setText(bean1.city_name);
                    tagHolder.mTextProvince.setText(bean1.city_prefectural_level);
                    // For areaType "2", the country label shows the country when the parent is of
                    // type "0" and the province otherwise. For example, a prefecture-level city
                    // under a province reads city, prefecture, province.
                    if (!TextUtils.isEmpty(bean.parentCityType) && "0".equalsIgnoreCase(bean.parentCityType)) {
                        tagHolder.mTextCountry.setText(bean.city_country);
                    } else {
                        tagHolder.mTextCountry.setText(bean.city_province);
                    }
                } else {
                    // city
                    tagHolder.mTextName.setText(bean1.city_name);
                    // In the default branch, a missing province hides both the province label and
                    // the separator, leaving the name and the country.
                    if (!TextUtils.isEmpty(bean1.city_province)) {
                        tagHolder.mTextProvince.setText(bean1.city_province);
                    } else {
                        tagHolder.mTextSeparator.setVisibility(View.GONE);
                        tagHolder.mTextProvince.setVisibility(View.GONE);
                    }
                    tagHolder.mTextCountry.setText(bean1.city_country);
                }

                // 如果是自定义城市,显示自定义名称
                if (!TextUtils.isEmpty(bean1.city_pic_url)) {
                    CityBean oldCity = bean1.oldCity;
                    if (oldCity != null && !"杨凌".equalsIgnoreCase(bean1.city_name)) {
                        tagHolder.mTextName.setText(bean1.city_name + "(" + oldCity.city_name + ")");
                    }
                }
                tagHolder.mTextName.setTextColor(COLOR_GRAY);
                tagHolder.mTextProvince.setTextColor(COLOR_GRAY);
                tagHolder.mTextCountry.setTextColor(COLOR_GRAY);

                // 高亮、异常处理
                if (tagHolder.mTextName.getVisibility() == View.VISIBLE) {
                    setTextHighlight(tagHolder.mTextName, inputString);
                }
                if (tagHolder.mTextProvince.getVisibility() == View.VISIBLE) {
                    setTextHighlight(tagHolder.mTextProvince, inputString);
                }
                if (tagHolder.mTextCountry.getVisibility() == View.VISIBLE) {
                    setTextHighlight(tagHolder.mTextCountry, inputString);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
		return convertView;
	}

    /**
     * Colors only the first occurrence of string, ignoring case like the containment check above.
     * Example: text "Beijing" with input "jing" colors the range 3 to 7.
     */
    private void setTextHighlight(TextView textView, String string) {
        try {
            // A null view or an empty query leaves the text as already set, with the gray color
            // applied by getView.
            if (textView != null && !TextUtils.isEmpty(string)) {
                // 判断是否包含
                if (textView.getText() == null) {
                    return;
                }

                if (StringUtils.stringIsContainsInsensitive(textView.getText()
                        .toString(), string)) {
                    String nameString = textView.getText().toString();
                    // Both sides are lowercased before indexOf, so the index matches the
                    // case-insensitive check. For example, "Chengdu" with "DU" gives index 5.
                    int index = nameString.toLowerCase().indexOf(string.toLowerCase());
                    if (index >= 0) {
                        SpannableStringBuilder spannable = new SpannableStringBuilder(
                                nameString);
                        ForegroundColorSpan graySpan = new ForegroundColorSpan(
                                COLOR_GRAY);
                        ForegroundColorSpan colorSpan = new ForegroundColorSpan(
                                COLOR_WHITE);
                        // The end is exclusive, so the span covers exactly the query length. In
                        // the example above it covers 5 to 7, the two letters "du".
                        spannable.setSpan(colorSpan, index, index
                                + string.length(),
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        // Setting the spannable replaces the plain text. Calling this again on the
                        // same label recolors only the first match found in the new text.
                        textView.setText(spannable);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
	
	/**
	 * Caches the four labels of a regular city row. It is stored as the row's tag so reused rows
	 * skip the view lookups.
	 */
	class CityHolder {
		 private TextView mTextName;
		 private TextView mTextProvince;
		 private TextView mTextCountry;
		 private TextView mTextSeparator;
	}

    /**
     * Caches the five labels of a scenic-spot row, including the level label that regular rows
     * lack.
     */
    class ScenicHolder {
        private TextView mTextName;
        private TextView mTextProvince;
        private TextView mTextLevel;
        private TextView mTextSeparator;
        private TextView mTextCity;
    }
}
