/*
 * Shows saved cities as cards in a drag-sortable list. The delete button is hidden on the card at
 * position 0, and a city is removed only after the dialog's positive button. Both a drag step and
 * a confirmed delete change the adapter's own data first and then notify the optional
 * OnItemListener, which receives the cities involved rather than positions.
 */
package com.drarino.weather.ui.weather.adapter;

import android.content.DialogInterface;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drarino.weather.R;
import com.drarino.weather.model.WeatherCity;
import com.drarino.weather.utils.DialogUtil;

import java.util.List;

/**
 * 城市管理卡片：可拖动排序，可删除；第 0 个是定位城市，不能删除。
 */
public class CardWeatherAdapter extends BaseItemDraggableAdapter<WeatherCity, BaseViewHolder> {

    /**
     * Callers get WeatherCity objects, not indexes, so they must find positions in their own lists
     * themselves.
     */
    public interface OnItemListener {
        void onItemMoved(WeatherCity fromItem, WeatherCity toItem);

        void onItemRemoved(WeatherCity city);
    }

    private OnItemListener mOnItemListener;

    public CardWeatherAdapter(int layoutResId, List<WeatherCity> data) {
        super(layoutResId, data);
    }

    public void setOnItemListener(OnItemListener listener) {
        mOnItemListener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, WeatherCity item) {
        helper.setText(R.id.title, item.getCityName());
        View delete = helper.getView(R.id.delete);
        // Decided from the adapter position at bind time.
        delete.setVisibility(helper.getAdapterPosition() == 0 ? View.GONE : View.VISIBLE);
        delete.setOnClickListener(v -> DialogUtil.showDeleteDialog(mContext,
                mContext.getString(R.string.delete_city, item.getCityName()),
                (dialog, which) -> {
                    if (which == DialogInterface.BUTTON_POSITIVE) {
                        // The index is looked up again at confirm time because the card may have
                        // moved since it was bound; indexOf matches by WeatherCity.equals.
                        int position = mData.indexOf(item);
                        mData.remove(position);
                        notifyItemRemoved(position);
                        // The listener is optional; the item is removed from the list whether or
                        // not one is set.
                        if (mOnItemListener != null) {
                            mOnItemListener.onItemRemoved(item);
                        }
                    }
                }));
    }

    @Override
    public void onItemDragMoving(RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        // Both items are read before super swaps them, so from and to are the cities at the two
        // positions before this step.
        WeatherCity from = getItem(source.getAdapterPosition());
        WeatherCity to = getItem(target.getAdapterPosition());
        super.onItemDragMoving(source, target);
        if (mOnItemListener != null) {
            // Fires on each move step reported during a drag, so one drag can call it several
            // times.
            mOnItemListener.onItemMoved(from, to);
        }
    }
}
