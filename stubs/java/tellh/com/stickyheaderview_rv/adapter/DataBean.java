// Stands in for tellh.com.stickyheaderview_rv.adapter.DataBean (StickyHeaderView), which the registries don't serve.
package tellh.com.stickyheaderview_rv.adapter;

/** A row of a StickyHeaderViewAdapter; its layout id picks the ViewBinder that shows it. */
public abstract class DataBean {
    public abstract int getItemLayoutId(StickyHeaderViewAdapter adapter);

    public abstract boolean shouldSticky();
}
