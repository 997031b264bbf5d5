// Stands in for tellh.com.stickyheaderview_rv.adapter.StickyHeaderViewAdapter (StickyHeaderView), which
// the registries don't serve. Written from the app's calls only; header rows scroll with the list
// (they are not pinned).
package tellh.com.stickyheaderview_rv.adapter;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/** Shows each DataBean through the registered ViewBinder whose layout id matches the bean's. */
public class StickyHeaderViewAdapter extends RecyclerView.Adapter<ViewBinder.ViewHolder> {
    private final List<? extends DataBean> data;
    private final SparseArray<ViewBinder> binders = new SparseArray<>();

    public StickyHeaderViewAdapter(List<? extends DataBean> data) {
        this.data = data;
    }

    public StickyHeaderViewAdapter RegisterItemType(ViewBinder binder) {
        binders.put(binder.getItemLayoutId(this), binder);
        return this;
    }

    @Override
    public int getItemViewType(int position) {
        return data.get(position).getItemLayoutId(this);
    }

    @Override
    public ViewBinder.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        return binders.get(viewType).provideViewHolder(itemView);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(ViewBinder.ViewHolder holder, int position) {
        binders.get(getItemViewType(position)).bindView(this, holder, position, data.get(position));
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }
}
