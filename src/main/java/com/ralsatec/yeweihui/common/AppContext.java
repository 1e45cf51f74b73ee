/*
 * Application class that keeps process-wide state and runs startup setup. attachBaseContext
 * installs MultiDex first, then onCreate sets up the helper libraries, stores this object in the
 * static app field and relaxes StrictMode. Other code reaches the shared fields, such as the
 * current village message, the changed village id and several contact strings, through
 * getInstance. That call returns null until onCreate has run.
 */
package com.ralsatec.yeweihui.common;

import android.content.Context;
import android.os.Build;
import android.os.StrictMode;
import android.text.TextUtils;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.bumptech.glide.request.target.ViewTarget;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.model.VillageMessage;
import com.ralsatec.yeweihui.utils.Density;
import com.ralsatec.yeweihui.utils.toast.RxUtils;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.xutils.x;

public class AppContext extends MultiDexApplication {
    /**
     * Public and not set in the code here, so it holds 0 unless another class assigns it.
     */
    public int shortcut;
    public static boolean IS_DEBUG = true;
    private static AppContext app;
    private VillageMessage villagemessage;
    /**
     * Starts as "", which getChange_village_id reports as "0".
     */
    private String change_village_id = "";
    private boolean chatFlags;
    /**
     * These start as "", not null, so callers can read them before any setter runs.
     */
    private String kefu_tel = "", manager = "", gov_class = "";
    private String deviceToken = "";

    public VillageMessage getVillagemessage() {
        return villagemessage;
    }

    public void setVillagemessage(VillageMessage villagemessage) {
        this.villagemessage = villagemessage;
    }

    /**
     * A null or empty id is replaced with "0" and stored, so after setChange_village_id("") this
     * returns "0" and the field itself is now "0".
     */
    public String getChange_village_id() {
        if (change_village_id == null) {
            change_village_id = "0";
        }
        if (TextUtils.isEmpty(change_village_id)) {
            change_village_id = "0";
        }
        return change_village_id;
    }

    public void setChange_village_id(String change_village_id) {
        this.change_village_id = change_village_id;
    }


    /**
     * 关闭Android P的弹框
     */
    private void closeAndroidPDialog() {
        // Looks up a hidden framework constructor and makes it accessible without calling it. Any
        // failure is printed and swallowed, and the second try block still runs.
        try {
            Class aClass = Class.forName("android.content.pm.PackageParser$Package");
            Constructor declaredConstructor = aClass.getDeclaredConstructor(String.class);
            declaredConstructor.setAccessible(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Gets the current ActivityThread through its hidden static method and sets its
            // mHiddenApiWarningShown flag to true. If a name is missing on the running Android
            // version, the exception is printed and startup goes on.
            Class cls = Class.forName("android.app.ActivityThread");
            Method declaredMethod = cls.getDeclaredMethod("currentActivityThread");
            declaredMethod.setAccessible(true);
            Object activityThread = declaredMethod.invoke(null);
            Field mHiddenApiWarningShown = cls.getDeclaredField("mHiddenApiWarningShown");
            mHiddenApiWarningShown.setAccessible(true);
            mHiddenApiWarningShown.setBoolean(activityThread, true);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public boolean isChatFlags() {
        return chatFlags;
    }

    public void setChatFlags(boolean chatFlags) {
        this.chatFlags = chatFlags;
    }


    public String getKefu_tel() {
        return kefu_tel;
    }

    public void setKefu_tel(String kefu_tel) {
        this.kefu_tel = kefu_tel;
    }

    public String getManager() {
        return manager;
    }

    public void setManager(String manager) {
        this.manager = manager;
    }

    public String getGov_class() {
        return gov_class;
    }

    public void setGov_class(String gov_class) {
        this.gov_class = gov_class;
    }

    public String getDeviceToken() {
        return deviceToken;
    }

    public void setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
    }


    /**
     * Synchronized on the class, but it only returns the object stored by onCreate, which is null
     * before onCreate runs.
     */
    public static synchronized AppContext getInstance() {
        return app;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // 注册Rxutils工具类
        RxUtils.init(this);
        // 密度注册
        Density.setDensity(this);
        // Starts the xUtils library with this Application; it must run before any xUtils call
        // elsewhere.
        x.Ext.init(this);

        // Makes Glide store its request under the glide_tag resource id rather than the view's
        // plain tag, so views keep setTag free for other uses.
        ViewTarget.setTagId(R.id.glide_tag);
        // Set only here, after the library setup above, so getInstance returns null if any of
        // those setup calls reach it first.
        app = this;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // On Android N and above, replaces the VM policy with one built from an empty builder,
            // so no VM-level StrictMode checks are active.
            StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        }
        //关闭Android P弹框 start
        closeAndroidPDialog();
        //关闭Android P弹框 end
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs in attachBaseContext, which Android calls before onCreate, so secondary dex classes
        // can be loaded by the time onCreate runs.
        MultiDex.install(base);
    }

    private void registerUncaughtExceptionHandler() {
        // Sets the handler from AppException for uncaught exceptions on all threads; the code here
        // never calls this method.
        Thread.setDefaultUncaughtExceptionHandler(AppException.getAppExceptionHandler());
    }


}
