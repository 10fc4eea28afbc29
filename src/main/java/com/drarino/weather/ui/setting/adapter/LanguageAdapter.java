/*
 * Draws the language list in settings and decides which row shows the "selected" mark. A row is
 * marked when its position equals the position saved under "POSITION". Otherwise, if no app
 * language has been applied, the current app-context language is looked up in the identification
 * codes. If that fails too, the "en" row is marked.
 */
package com.drarino.weather.ui.setting.adapter;

import android.view.View;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.LanguageUtils;
import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drarino.weather.R;
import com.drarino.weather.model.LanguageInfo;
import com.drarino.weather.utils.StringUtils;

import java.util.Arrays;
import java.util.List;

public class LanguageAdapter extends BaseQuickAdapter<LanguageInfo, BaseViewHolder> {

    /**
     * Refreshed from SPUtils on every bind, so a new saved choice shows after the list is redrawn.
     */
    private int mPosition = -1;
    public String[] identification;

    @Override
    protected void convert(BaseViewHolder holder, LanguageInfo item) {
        mPosition = SPUtils.getInstance().getInt("POSITION");

        // Two lookups: an exact match on the cleaned-up language string, and StringUtils' own
        // search over the raw string. Either one can mark the row.
        int position = Arrays.asList(identification).indexOf(StringUtils.settleString(LanguageUtils.getAppContextLanguage().toString()));
        int unsearchedPosition = StringUtils.getIdentificationPosition(identification, LanguageUtils.getAppContextLanguage().toString());

        if (mPosition == holder.getAdapterPosition()) {
            holder.getView(R.id.selected).setVisibility(View.VISIBLE);
        } else {
            if (!LanguageUtils.isAppliedLanguage() && (holder.getAdapterPosition() == position || holder.getAdapterPosition() == unsearchedPosition)) {
                holder.getView(R.id.selected).setVisibility(View.VISIBLE);
            } else if (!LanguageUtils.isAppliedLanguage() && position == -1 && unsearchedPosition == -1 && holder.getAdapterPosition() == Arrays.asList(identification).indexOf("en")) {
                holder.getView(R.id.selected).setVisibility(View.VISIBLE);
            } else {
                holder.getView(R.id.selected).setVisibility(View.GONE);
            }
        }

        holder.setText(R.id.title, item.getName());
    }

    public LanguageAdapter(int layoutResId, @Nullable List<LanguageInfo> data, String[] identification) {
        super(layoutResId, data);
        this.identification = identification;
    }

}
