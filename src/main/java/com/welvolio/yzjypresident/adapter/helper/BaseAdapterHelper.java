/*
 * Holds one inflated list row and caches its child views by id. QuickAdapter calls get with the
 * recycled view. A new helper inflates the layout and stores itself as the view's tag, so a
 * recycled row gives back the same helper and its cache. The setters find views through
 * retrieveView and return the helper for chaining.
 */
package com.welvolio.yzjypresident.adapter.helper;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 列表行的视图助手：缓存行内控件并设置内容
 */
public class BaseAdapterHelper {
    /**
     * Maps view id to child view; filled lazily and valid only for this convertView.
     */
    private final SparseArray<View> views = new SparseArray<View>();
    private final View convertView;

    private BaseAdapterHelper(Context context, ViewGroup parent, int layoutId) {
        convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        // The tag links the row back to this helper, and get depends on it for reuse.
        convertView.setTag(this);
    }

    /** 复用convertView的助手，没有时新建 */
    public static BaseAdapterHelper get(Context context, View convertView, ViewGroup parent, int layoutId) {
        if (convertView == null) {
            return new BaseAdapterHelper(context, parent, layoutId);
        }
        // Assumes the recycled view was built by this class with the same layout; layoutId is not
        // checked on this path.
        return (BaseAdapterHelper) convertView.getTag();
    }

    public View getView() {
        return convertView;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T retrieveView(int viewId) {
        View view = views.get(viewId);
        // The first lookup of an id uses findViewById, and later lookups use the cache.
        if (view == null) {
            view = convertView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }

    public BaseAdapterHelper setText(int viewId, String value) {
        TextView view = retrieveView(viewId);
        view.setText(value);
        return this;
    }

    public BaseAdapterHelper setImageResource(int viewId, int imageResId) {
        ImageView view = retrieveView(viewId);
        view.setImageResource(imageResId);
        return this;
    }

    public BaseAdapterHelper setImageByUrl(int viewId, String imageUrl, DisplayImageOptions options) {
        ImageView view = retrieveView(viewId);
        ImageLoader.getInstance().displayImage(imageUrl, view, options);
        return this;
    }
}
