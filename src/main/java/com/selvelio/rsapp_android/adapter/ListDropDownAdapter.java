/*
 * Backs a drop-down list of IPickerViewData items, drawing each with its picker text and
 * highlighting the one at checkItemPosition. setCheckItem moves the highlight and redraws.
 */
package com.selvelio.rsapp_android.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bigkoo.pickerview.model.IPickerViewData;
import com.selvelio.rsapp_android.R;

import java.util.List;

/**
 * Rows of a drop-down filter menu: each item's picker text, the checked row marked.
 */
public class ListDropDownAdapter extends BaseAdapter {

    private Context context;
    private List<? extends IPickerViewData> list;
    /**
     * Starts at 0, so the first row is highlighted until setCheckItem is called. A position with
     * no row, such as -1, highlights none.
     */
    private int checkItemPosition = 0;

    public ListDropDownAdapter(Context context, List<? extends IPickerViewData> list) {
        this.context = context;
        this.list = list;
    }

    public void setCheckItem(int position) {
        checkItemPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are reused, so text colour and background are set on every call; otherwise a reused
        // row would keep its last highlight.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_list_drop_down, parent, false);
        }
        TextView text = (TextView) convertView.findViewById(R.id.drop_down_text);
        text.setText(list.get(position).getPickerViewText());
        boolean checked = position == checkItemPosition;
        text.setTextColor(ContextCompat.getColor(context, checked ? R.color.colorPrimary : R.color.drop_down_unselected));
        convertView.setBackgroundResource(checked ? R.color.drop_down_selected_bg : R.color.white);
        return convertView;
    }
}
