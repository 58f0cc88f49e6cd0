/*
 * Application subclass that keeps itself in a static field for global access and initializes the
 * Universal Image Loader singleton with its default configuration, which setImageByUrl relies on.
 */
package com.welvolio.yzjypresident.base;

import android.app.Application;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * 应用入口：保存全局Context，初始化图片加载器
 */
public class BaseApplication extends Application {
    private static BaseApplication mApplication;

    @Override
    public void onCreate() {
        super.onCreate();
        mApplication = this;
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
    }

    public static BaseApplication getApplication() {
        // Null until onCreate has run.
        return mApplication;
    }
}
