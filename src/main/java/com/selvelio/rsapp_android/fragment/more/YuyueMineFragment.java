/*
 * Shows a list screen. initView binds the views and sets the toolbar texts, then gives the
 * RecyclerView a vertical LinearLayoutManager and a divider decoration before calling loadData.
 * Two inner ViewBinder classes describe how rows for a StickyHeaderViewAdapter are built: one
 * fills file rows from a FileItem, the other fills header rows from a HeadItem. back() removes the
 * fragment, and onDestroyView releases the bindings.
 */
package com.selvelio.rsapp_android.fragment.more;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;
import com.selvelio.rsapp_android.R;
import com.selvelio.rsapp_android.base.BaseFragment;
import com.selvelio.rsapp_android.bean.file.FileItem;
import com.selvelio.rsapp_android.bean.file.HeadItem;
import com.selvelio.rsapp_android.utils.DensityUtil;

import tellh.com.stickyheaderview_rv.adapter.StickyHeaderViewAdapter;
import tellh.com.stickyheaderview_rv.adapter.ViewBinder;

public class YuyueMineFragment extends BaseFragment {
    @BindView(R.id.file_list)RecyclerView recyclerView ;
    @BindView(R.id.toolbar_title)TextView toolbarTitle ;
    /**
     * Bound to the toolbar_cancel view; initView only sets its text.
     */
    @BindView(R.id.toolbar_cancel)TextView mManage ;
    Unbinder unbinder;
    private StickyHeaderViewAdapter adapter ;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_yuyue_mine;
    }

    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {
        unbinder = ButterKnife.bind(this,rootView);
        toolbarTitle.setText("我的预约");
        mManage.setText("管理");

        // Both calls use recyclerView, so they must come after ButterKnife.bind.
        initList();
        loadData();

    }
    private void initList() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The divider is inset on the left by the value DensityUtil.dip2px returns for 70 and by 0
        // on the right, and is drawn with R.drawable.line.
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity())
                .margin(DensityUtil.dip2px(getActivity(),70),0)
                .drawable(R.drawable.line).build());
    }
    @OnClick(R.id.toolbar_back)
    void back(){
        removeFragment();
    }

    public static YuyueMineFragment newInstance() {
        return new YuyueMineFragment();
    }

    @Override
    public void onDestroyView() {

        super.onDestroyView();
        // unbinder is assigned only in initView, so this relies on initView having run for the
        // current view.
        unbinder.unbind();

    }

    private void loadData() {

    }

    /**
     * A non-static inner class, so each instance keeps a reference to this fragment; it maps a
     * FileItem to a row inflated from file_normal_item.
     */
    public class ItemFileViewBinder extends ViewBinder<FileItem, ItemFileViewBinder.ViewHolder> {

        @Override
        public ViewHolder provideViewHolder(View itemView) {
            return new ViewHolder(itemView);
        }

        @Override
        public void bindView(StickyHeaderViewAdapter adapter, ViewHolder holder, int position, FileItem entity) {
            holder.tvName.setText(entity.getName());
            // getMyFile() must return non-null here, or binding the row throws a
            // NullPointerException; the second text view shows the file's URL.
            holder.tvData.setText(entity.getMyFile().fileUrl);

        }

        @Override
        public int getItemLayoutId(StickyHeaderViewAdapter adapter) {
            return R.layout.file_normal_item;
        }

        /**
         * Looks up its child views once per inflated row, so bindView only has to set text on each
         * rebind.
         */
        class ViewHolder extends ViewBinder.ViewHolder {
            TextView tvName ,tvData;
            ImageView ivImg;

            public ViewHolder(View itemView) {
                super(itemView);
                tvName =  itemView.findViewById(R.id.file_name);
                tvData = itemView.findViewById(R.id.file_data);
                ivImg = itemView.findViewById(R.id.file_img);
            }
        }
    }

    /**
     * Header counterpart of ItemFileViewBinder: it inflates file_head_item and shows the
     * HeadItem's prefix.
     */
    public class ItemHeaderViewBinder extends ViewBinder<HeadItem, ItemHeaderViewBinder.ViewHolder> {

        @Override
        public ViewHolder provideViewHolder(View itemView) {
            return new ViewHolder(itemView);
        }

        @Override
        public void bindView(StickyHeaderViewAdapter adapter, ViewHolder holder, int position, HeadItem entity) {
            holder.tvPrefix.setText(entity.getPrefix());
        }

        @Override
        public int getItemLayoutId(StickyHeaderViewAdapter adapter) {
            return R.layout.file_head_item;
        }

        class ViewHolder extends ViewBinder.ViewHolder {
            TextView tvPrefix;

            public ViewHolder(View itemView) {
                super(itemView);
                tvPrefix =  itemView.findViewById(R.id.file_head);
            }
        }
    }
}
