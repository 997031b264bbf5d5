/*
 * Binds a list of TimeLineModel steps into rows of a layout chosen by the caller. The holder looks
 * up its four views once, and onBindViewHolder sets the marker, the texts and the sub visibility
 * for each position. The list is kept by reference, so changes to it show only after the caller
 * notifies the adapter.
 */
package com.selvelio.rsapp_android.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvelio.rsapp_android.R;

import java.util.List;

/**
 * Steps of a progress timeline. The row layout (passed in) holds timeline_marker, timeline_title,
 * timeline_sub and timeline_date; an ACTIVE step gets the filled marker, an INACTIVE one the
 * hollow marker. An empty sub text is hidden.
 */
public class TimeLineAdapter extends RecyclerView.Adapter<TimeLineAdapter.TimeLineViewHolder> {

    public enum OrderStatus {
        ACTIVE,
        INACTIVE
    }

    public static class TimeLineModel {
        public String title;
        public String sub;
        public OrderStatus status;
        public String date;

        public TimeLineModel(String title, String sub, OrderStatus status, String date) {
            this.title = title;
            this.sub = sub;
            this.status = status;
            this.date = date;
        }
    }

    private List<TimeLineModel> mFeedList;
    private int mLayoutId;

    public TimeLineAdapter(List<TimeLineModel> feedList, int layoutId) {
        mFeedList = feedList;
        // The layout must contain the four timeline ids; otherwise the holder's lookups give null
        // and binding fails.
        mLayoutId = layoutId;
    }

    @Override
    public TimeLineViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(mLayoutId, parent, false);
        return new TimeLineViewHolder(view);
    }

    @Override
    public void onBindViewHolder(TimeLineViewHolder holder, int position) {
        TimeLineModel model = mFeedList.get(position);
        // Any status other than ACTIVE, null included, gets the hollow marker.
        holder.marker.setImageResource(model.status == OrderStatus.ACTIVE
                ? R.drawable.timeline_marker_active : R.drawable.timeline_marker_inactive);
        holder.title.setText(model.title);
        holder.sub.setText(model.sub);
        // Visibility is set both ways because holders are reused, so a row that once hid its sub
        // shows it again when the next step has one.
        holder.sub.setVisibility(TextUtils.isEmpty(model.sub) ? View.GONE : View.VISIBLE);
        holder.date.setText(model.date);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return mFeedList == null ? 0 : mFeedList.size();
    }

    static class TimeLineViewHolder extends RecyclerView.ViewHolder {
        ImageView marker;
        TextView title;
        TextView sub;
        TextView date;

        TimeLineViewHolder(View itemView) {
            super(itemView);
            marker = (ImageView) itemView.findViewById(R.id.timeline_marker);
            title = (TextView) itemView.findViewById(R.id.timeline_title);
            sub = (TextView) itemView.findViewById(R.id.timeline_sub);
            date = (TextView) itemView.findViewById(R.id.timeline_date);
        }
    }
}
