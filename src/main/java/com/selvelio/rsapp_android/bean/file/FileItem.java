/*
 * A row for a sticky-header RecyclerView adapter that wraps either a server-side MyFile or a local
 * File, together with a display name and an icon resource. The adapter asks shouldSticky whether
 * the row acts as a header and getItemLayoutId which layout to inflate.
 */
package com.selvelio.rsapp_android.bean.file;

import com.selvelio.rsapp_android.R;

import java.io.File;

import tellh.com.stickyheaderview_rv.adapter.DataBean;
import tellh.com.stickyheaderview_rv.adapter.StickyHeaderViewAdapter;

public class FileItem extends DataBean{
    /**
     * Every constructor overwrites this default.
     */
    private String name = "呵呵哒";
    private boolean shouldSticky;
    private MyFile myFile;
    File file;
    /**
     * This default icon is kept only by the two-argument constructor; the other two constructors
     * set their own.
     */
    public int imgID = R.mipmap.unknow;

    /**
     * Leaves file null, and the File constructor likewise leaves myFile null, so callers must know
     * which kind of item they built.
     */
    public FileItem(String name,MyFile myFile){
        this.name = name;
        this.myFile = myFile;
    }

    public FileItem(String name,File file,int imgID) {
        this.name = name;
        this.file = file;
        this.imgID = imgID;
    }

    public FileItem(String name, MyFile myFile, int imgID) {
        this.name = name;
        this.myFile = myFile;
        this.imgID = imgID;
    }

    public MyFile getMyFile(){
        return myFile;
    }

    public String itemValue() {
        return "";
    }


    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setShouldSticky(boolean shouldSticky) {
        this.shouldSticky = shouldSticky;
    }

    @Override
    public boolean shouldSticky() {
        return this.shouldSticky;
    }

    public File getFile() {
        return file;
    }

    public void setFile(File file) {
        this.file = file;
    }

    /**
     * Returns the same layout for every row, headers included, whatever adapter is passed in.
     */
    @Override
    public int getItemLayoutId(StickyHeaderViewAdapter adapterType) {
        return R.layout.file_normal_item;
    }
}
