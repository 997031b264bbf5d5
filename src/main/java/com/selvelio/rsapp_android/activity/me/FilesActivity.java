/*
 * Shows the signed-in user's files in a sticky-header list. Locally downloaded files from the
 * folder at dir + "export" come first, under a recent-downloads header, followed by the server's
 * files grouped by extension. onCreate prepares the list, then loadData queries the server with
 * the user id; on success the response becomes myFiles and refreshList rebuilds userList, the
 * shared row list the adapter displays. Tapping a server row asks for confirmation, downloads into
 * the user directory with a progress bar, then refreshes and opens the file; tapping a local row
 * offers open or delete. Load failures switch the multi-state view to an error, empty or unknown
 * state.
 */
package com.selvelio.rsapp_android.activity.me;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.kennyc.view.MultiStateView;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;
import com.selvelio.rsapp_android.R;
import com.selvelio.rsapp_android.base.App;
import com.selvelio.rsapp_android.base.BaseActivity;
import com.selvelio.rsapp_android.bean.ActionSheetDelegate;
import com.selvelio.rsapp_android.bean.AlertNomalDialogClick;
import com.selvelio.rsapp_android.bean.BaseSubscriber;
import com.selvelio.rsapp_android.bean.file.FileItem;
import com.selvelio.rsapp_android.bean.file.HeadItem;
import com.selvelio.rsapp_android.bean.file.MyFile;
import com.selvelio.rsapp_android.bean.response.PublicsResponse;
import com.selvelio.rsapp_android.bean.user.User;
import com.selvelio.rsapp_android.service.ApiException;
import com.selvelio.rsapp_android.utils.CommonUtils;
import com.selvelio.rsapp_android.utils.DensityUtil;
import com.selvelio.rsapp_android.utils.LogHelper;
import com.selvelio.rsapp_android.utils.TipUtils;
import com.zhy.autolayout.utils.AutoUtils;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import tellh.com.stickyheaderview_rv.adapter.DataBean;
import tellh.com.stickyheaderview_rv.adapter.StickyHeaderViewAdapter;
import tellh.com.stickyheaderview_rv.adapter.ViewBinder;

public class FilesActivity extends BaseActivity {

    @BindView(R.id.toolbar_title)
    TextView title;

    @BindView(R.id.file_list)
    RecyclerView recyclerView;
    @BindView(R.id.multiStateView)
    MultiStateView multiStateView;
    ProgressDialog progressDialog;

    User user;
    /**
     * Base path; onCreate appends the user id with no separator, so for user id 42 it becomes
     * /sdcard/rsapp/42, and every path built from it (dir + "export", dir + filename) is a plain
     * string concatenation.
     */
    private String dir = "/sdcard/rsapp/";
    /**
     * Rows handed to the adapter, mixing HeadItem headers and FileItem rows; created in initList,
     * cleared by refresFiles and appended to by refreshList.
     */
    List<DataBean> userList;
    List<MyFile> myFiles;
    /**
     * Server files grouped by extension; kept across refreshes and cleared each time, with group
     * order following insertion from a HashSet, which has no defined order.
     */
    Map<String, List<MyFile>> typeMap;
    private StickyHeaderViewAdapter adapter;

    /**
     * Icon resources by position; imgMap pairs each extension with the entry at the matching
     * index, so reordering this array changes which icon each extension gets.
     */
    int imgid [] = {
            R.mipmap.avi, R.mipmap.bmp, R.mipmap.css, R.mipmap.doc,
            R.mipmap.docx, R.mipmap.gif, R.mipmap.jpeg, R.mipmap.jpg,
            R.mipmap.mp3, R.mipmap.mpeg, R.mipmap.pdf, R.mipmap.png,
            R.mipmap.ppt, R.mipmap.pptx, R.mipmap.psd, R.mipmap.rar,
            R.mipmap.txt, R.mipmap.unknow, R.mipmap.wav, R.mipmap.wma,
            R.mipmap.wmv, R.mipmap.xls, R.mipmap.xlsx, R.mipmap.zip,
    };

   /**
    * Lookups are exact string matches on the extension, so any extension not spelled exactly as a
    * key here falls back to the "unknow" icon in refresFiles and refreshList.
    */
   Map<String, Integer> imgMap = new HashMap<String, Integer>(){{
        put("avi", imgid[0]);
        put("bmp", imgid[1]);
        put("css", imgid[2]);
        put("doc", imgid[3]);
        put("docx", imgid[4]);
        put("gif", imgid[5]);
        put("jpeg", imgid[6]);
        put("jpg", imgid[7]);
        put("mp3", imgid[8]);
        put("mpeg", imgid[9]);
        put("pdf", imgid[10]);
        put("png", imgid[11]);
        put("ppt", imgid[12]);
        put("pptx", imgid[13]);
        put("psd", imgid[14]);
        put("rar", imgid[15]);
        put("txt", imgid[16]);
        put("unknow", imgid[17]);
        put("wav", imgid[18]);
        put("wma", imgid[19]);
        put("wmv", imgid[20]);
        put("xls", imgid[21]);
        put("xlsx", imgid[22]);
        put("zip", imgid[23]);
   }};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_files);
        ButterKnife.bind(this);
        title.setText("我的文件");
        progressDialog = new ProgressDialog(this);

        // App must already hold the user here; its id is appended to dir before initList and
        // loadData, which build paths from dir.
        user = App.getInstance().user;
        dir += user.getUserid();
        LogHelper.LogE(dir);

        // initList must run before loadData because it creates userList, which refreshList fills
        // when the query returns.
        initList();
        loadData();
        // setOnClickListener keeps only the latest listener, so the one set here replaces the one
        // from initList and is the one in effect.
        initListener();
    }

    //初始化数据
    private void loadData() {

        // Sets up the shared dialog as a non-cancelable horizontal bar from 0 to 100; downloadFile
        // shows it and the download listener feeds its progress.
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setMessage("正在下载,请稍候...");
        progressDialog.setMax(100);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(false);

        Map<String, String> map = new LinkedHashMap<>();
        // The query takes the user id as its only parameter.
        map.put("usernum", user.getUserid());
        App.getInstance().rsApiWrapper.businessQueryApiZh(map, "UCI0141")
                .subscribeWith(new BaseSubscriber<PublicsResponse>(this) {

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        show();
                    }

                    @Override
                    public void _onNext(PublicsResponse publicsResponse) {
                        super._onNext(publicsResponse);
                        // refreshList iterates myFiles, so it must run after this assignment, and
                        // refreshState then picks empty or content from the size of the same list.
                        myFiles = MyFile.get(publicsResponse);
                        refreshList();
                        refreshState();
                    }

                    @Override
                    public void onError(Throwable e) {
                        progressHUD.dismiss();
                        // On failure myFiles keeps its previous value; refreshError chooses the
                        // view state from the exception type.
                        refreshError(e);
                    }
                });
    }

    //刷新列表
    private void refreshList() {
        // refresFiles clears userList and adds the local section first, so the server groups
        // always follow the recent downloads.
        refresFiles();
        //分类
        Set types = new HashSet();
        // Collect the distinct extensions; duplicates collapse, so each extension gets exactly one
        // group and one header.
        for (MyFile myFile : myFiles) {
            types.add(myFile.getExtension());//获取总类别
        }
        if (typeMap == null) {
            typeMap = new LinkedHashMap<>();
        }
        typeMap.clear();
        for (Object type : types) {
            typeMap.put((String) type, new ArrayList<>());
        }
        for (MyFile myFile : myFiles) {
            // Every extension got a list in the loop above, so get never returns null here.
            typeMap.get(myFile.getExtension()).add(myFile);
        }
        Set<Map.Entry<String, List<MyFile>>> entrySet = typeMap.entrySet();
        for (Map.Entry<String, List<MyFile>> entry : entrySet) {
            String key = entry.getKey();//获取key值的分类类别
            List<MyFile> vals = entry.getValue();//获取值的分类类别
            // Each group is a HeadItem titled with the extension, then one FileItem per server
            // file; e.g. two pdf files and one doc give a pdf header with two rows and a doc
            // header with one row.
            userList.add(new HeadItem(key));
            for (final MyFile file : vals) {
                // Extensions with no icon fall back to "unknow", as in refresFiles.
                String iconKey = (TextUtils.isEmpty(key) || !imgMap.containsKey(key)) ? "unknow" : key;
                userList.add(new FileItem(file.fileName, file, imgMap.get(iconKey)));
            }
        }
        // A new adapter is created over the same userList on each refresh, rather than notifying
        // the existing one of changes.
        adapter = new StickyHeaderViewAdapter(userList)
                .RegisterItemType(new ItemFileViewBinder())
                .RegisterItemType(new ItemHeaderViewBinder());
        recyclerView.setAdapter(adapter);
    }

    //刷新已经下载的文件
    private void refresFiles() {
        userList.clear();
        File file = new File(dir + "export");
        // An existing but empty folder adds nothing, not even the recent-downloads header.
        if (file.isDirectory() && file.listFiles().length == 0) {//判断该路径下是否有内容
            return;
        }
        File[] files = file.listFiles();
        // listFiles returns null when the path does not exist or is not a directory; in that case
        // no local section is shown.
        if (files == null) {
            return;
        }
        userList.add(new HeadItem("最近下载"));
        if (files.length > 1) {
            //对文件进行排序
            Arrays.sort(files, new Comparator<File>() {
                @Override
                public int compare(File o1, File o2) {
                    // Arguments are swapped so newer files come first: a file modified at 2000 ms
                    // sorts before one modified at 1000 ms.
                    return Long.compare(o2.lastModified(), o1.lastModified());
                }
            });
        }
        for (File temp : files) {
            String extensionName = CommonUtils.getExtensionName(temp.getPath());
            if (TextUtils.isEmpty(extensionName) || !imgMap.containsKey(extensionName)) {
                extensionName = "unknow";
            }
            // Local rows are built from a File; bindView and the click handler treat a row whose
            // getMyFile is null as local.
            userList.add(new FileItem(temp.getName(), temp, imgMap.get(extensionName)));
        }
    }

    //列表初始化
    private void initList() {
        multiStateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                loadData();
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Dividers are inset 70dp from the left, converted to pixels, with no right margin.
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .margin(DensityUtil.dip2px(this, 70), 0)
                .drawable(R.drawable.line).build());
        userList = new ArrayList<>();
    }

    @OnClick(R.id.toolbar_back)
    void back() {
        finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    //删除文件
    private void deleteFile(File file) {
        // Only regular files are deleted; the list is rebuilt from disk and myFiles whether or not
        // delete succeeds, so a file that could not be removed still shows.
        if (file != null && file.isFile()) {
            file.delete();
            refreshList();
        }
    }

    //下载文件
    private void downloadFile(String filename) {
        progressDialog.show();

        // FileDownloader has to be set up with a context before getImpl is used.
        FileDownloader.setup(this);
        // filename is a server fileUrl; the same string is appended to dir for the local path and
        // to BASEURL for the remote address.
        final String filePath = dir + filename;
        // Names whose canonical path resolves outside dir, for example through ../ segments, are
        // refused before any download starts.
        if (!isInDownloadDir(filePath)) {
            progressDialog.dismiss();
            TipUtils.toast(FilesActivity.this, "文件下载失败, 文件路径无效");
            return;
        }
        FileDownloader.getImpl().create(App.getInstance().BASEURL + filename)
                .setPath(filePath)
                .setListener(new FileDownloadListener() {
                    @Override
                    protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {

                    }

                    @Override
                    protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        if (progressDialog.isShowing()) {
                            // Converts bytes to a percentage with float division: 512 of 2048
                            // gives 0.25 * 100 = 25, whereas integer division would give 0 until
                            // the download finished.
                            progressDialog.setProgress((int) ((float) soFarBytes / totalBytes * 100));
                        }
                    }

                    @Override
                    protected void completed(BaseDownloadTask task) {
                        progressDialog.dismiss();
                        // The list is rebuilt from disk before the downloaded file is opened.
                        refreshList();
                        File file = new File(filePath);
                        openFile(file);
                    }

                    @Override
                    protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {

                    }

                    @Override
                    protected void error(BaseDownloadTask task, Throwable e) {
                        progressDialog.dismiss();
                        // Download errors only show a toast; the list and page state stay
                        // unchanged.
                        TipUtils.toast(FilesActivity.this, "文件下载失败, 失败原因:" + e.getLocalizedMessage());
                    }

                    @Override
                    protected void warn(BaseDownloadTask task) {

                    }
                }).start();
    }

    //判断路径是否位于下载目录内
    private boolean isInDownloadDir(String path) {
        try {
            String base = new File(dir).getCanonicalPath();
            String target = new File(path).getCanonicalPath();
            // Compares canonical paths as strings. With dir /sdcard/rsapp/42, the usual path
            // /sdcard/rsapp/42a.pdf passes because only the string prefix is checked;
            // /sdcard/rsapp/4 fails, and dir itself fails the equals test.
            return target.startsWith(base) && !target.equals(base);
        } catch (IOException e) {
            return false;
        }
    }

    //打开文件
    private void openFile(File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uriForFile;
        if (Build.VERSION.SDK_INT < 24) {
            uriForFile = Uri.fromFile(file);
        } else {
            uriForFile = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        String fileMimeType = CommonUtils.getMIMEType(file);
        intent.setDataAndType(uriForFile, fileMimeType);
        Intent.createChooser(intent, "请在下面选择应用打开该文件");
        try {
            // startActivity throws when no installed app handles the intent; the exception is
            // caught and shown as a toast.
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            TipUtils.toast(this, "对不起, 找不到打开该文件的软件, 请下载相应的软件!");
        }
    }

    //监听器
    private void initListener() {
        multiStateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }
        });
    }

    //刷新界面状态
    private void refreshState() {
        // Only server files count: the empty state is chosen when myFiles is empty, even if local
        // downloads were added to the list.
        if (myFiles.size() == 0) {
            multiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
        } else {
            multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
        }
    }

    //错误显示
    private void refreshError(Throwable e) {
        // SocketTimeoutException is an IOException, so it is checked inside this branch to add the
        // timeout text; other IOExceptions show the error state without it.
        if (e instanceof IOException) {
            multiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
            if (e instanceof SocketTimeoutException) {
                multiStateView.setText(R.id.item_one, "连接服务器超时!");
            }
        } else if (e instanceof ApiException) {
            // API errors show their message in the empty state; any other exception uses the
            // unknown state with its message in a different text slot.
            multiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
            multiStateView.setText(R.id.item_one, e.getMessage());
        } else {
            multiStateView.setViewState(MultiStateView.VIEW_STATE_UNKNOWN);
            multiStateView.setText(R.id.item_two, e.getMessage());
        }
    }

    /****************************************************************************************
     *************************************ViewBinder*****************************************
     ***************************************************************************************/

    /**
     * 普通类型ViewBinder
     */
    public class ItemFileViewBinder extends ViewBinder<FileItem, ItemFileViewBinder.ViewHolder> {

        @Override
        public ViewHolder provideViewHolder(View itemView) {
            return new ViewHolder(itemView);
        }

        @Override
        public void bindView(final StickyHeaderViewAdapter adapter, ViewHolder holder, final int position, final FileItem fileItem) {
            // Local rows show size and modification date read from disk at bind time; server rows
            // show the name without surrounding whitespace or line breaks, and the fileUrl.
            if (fileItem.getMyFile() == null) {
                holder.tvName.setText(fileItem.getName());
                holder.tvData.setText(String.format("%s, %s",CommonUtils.formatFileSize(fileItem.getFile().length()),
                        CommonUtils.timeFormatYMD(new Date(fileItem.getFile().lastModified()))));
            } else {
                holder.tvName.setText(fileItem.getName().trim().replace("\n", ""));
                holder.tvData.setText(fileItem.getMyFile().fileUrl);
            }
            holder.ivImg.setImageResource(fileItem.imgID);

            // Local rows open the open/delete sheet; server rows ask for confirmation, then
            // download by fileUrl.
            holder.root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (fileItem.getMyFile() == null) {
                        judgeDownloadFile(fileItem.getFile());
                        return;
                    }
                    TipUtils.showTwoNormalDialog(FilesActivity.this, "提示", "您需要下载这个文件吗?",
                            new AlertNomalDialogClick() {
                                @Override
                                public void onClick(int which) {
                                    progressDialog.show();
                                    downloadFile(fileItem.getMyFile().fileUrl);
                                }
                            });
                }
            });
        }

        //选择打开或删除已下载的文件
        private void judgeDownloadFile(final File file) {
            TipUtils.showActionSheet(FilesActivity.this, "提示", "请选择操作方式"
                    , new String[]{"打开", "删除"},
                    new ActionSheetDelegate() {
                        @Override
                        public void onClick(int which) {
                            // 0 and 1 follow the order of the option array above; any other value
                            // does nothing.
                            switch (which) {
                                case 0:
                                    openFile(file);
                                    break;
                                case 1:
                                    deleteFile(file);
                                    break;
                            }
                        }
                    });
        }

        @Override
        public int getItemLayoutId(StickyHeaderViewAdapter adapter) {
            return R.layout.file_normal_item;
        }

        class ViewHolder extends ViewBinder.ViewHolder {
            TextView tvName;
            TextView tvData;
            ImageView ivImg;
            RelativeLayout root;

            public ViewHolder(View itemView) {
                super(itemView);
                // Sizes the row for the screen through the autolayout library before the child
                // views are looked up.
                AutoUtils.autoSize(itemView);
                tvName = (TextView) itemView.findViewById(R.id.file_name);
                tvData = (TextView) itemView.findViewById(R.id.file_data);
                ivImg = (ImageView) itemView.findViewById(R.id.file_img);
                root = (RelativeLayout) itemView.findViewById(R.id.root);
            }
        }
    }

    /**
     * 头部类型ViewBinder
     */
    public class ItemHeaderViewBinder extends ViewBinder<HeadItem, ItemHeaderViewBinder.ViewHolder> {

        @Override
        public ViewHolder provideViewHolder(View itemView) {
            return new ViewHolder(itemView);
        }

        @Override
        public void bindView(StickyHeaderViewAdapter adapter, ViewHolder holder, int position, HeadItem country) {
            // The header text is an extension for server groups, or the recent-downloads label for
            // the local section.
            holder.tvPrefix.setText(country.getPrefix());
        }

        @Override
        public int getItemLayoutId(StickyHeaderViewAdapter adapter) {
            return R.layout.file_head_item;
        }

        class ViewHolder extends ViewBinder.ViewHolder {
            TextView tvPrefix;
            public ViewHolder(View itemView) {
                super(itemView);
                tvPrefix = (TextView) itemView.findViewById(R.id.file_head);
            }
        }
    }
}
