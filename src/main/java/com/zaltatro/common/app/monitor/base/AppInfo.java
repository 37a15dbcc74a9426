/*
 * Snapshots the current app and process at construction and carries that snapshot across a Parcel.
 * The no-argument constructor pulls from the MonitorHandler singleton and its IMonitorConfig, so
 * both need a context and config in place before it runs. The Parcel constructor restores the
 * fields without touching MonitorHandler.
 */
package com.zaltatro.common.app.monitor.base;

import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;

import com.zaltatro.common.app.monitor.IMonitorConfig;
import com.zaltatro.common.app.monitor.MonitorHandler;

/**
 * Who is being monitored, sent to the monitor service once it is connected: package, process,
 * pid, app version and device.
 */
public class AppInfo implements Parcelable {
    private String packageName;
    private String processName;
    private int pid;
    private String versionName;
    private String gitVersion;
    private int sdkInt;
    private String model;

    public AppInfo() {
        MonitorHandler handler = MonitorHandler.getInstance();
        IMonitorConfig config = handler.getMonitorConfig();
        packageName = handler.getContext().getPackageName();
        processName = handler.getCurProcessName();
        // This is the pid of the constructing process, so after unparceling in the service it
        // still names the monitored app.
        pid = android.os.Process.myPid();
        versionName = config.getVersion();
        gitVersion = config.getGitVersion();
        sdkInt = Build.VERSION.SDK_INT;
        model = Build.MODEL;
    }

    /**
     * Reads in exactly writeToParcel's order; a new field must go at the same position in both.
     */
    protected AppInfo(Parcel in) {
        packageName = in.readString();
        processName = in.readString();
        pid = in.readInt();
        versionName = in.readString();
        gitVersion = in.readString();
        sdkInt = in.readInt();
        model = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(packageName);
        dest.writeString(processName);
        dest.writeInt(pid);
        dest.writeString(versionName);
        dest.writeString(gitVersion);
        dest.writeInt(sdkInt);
        dest.writeString(model);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        // Renders as one line: the package, then the process with its pid in parentheses, then the
        // version, the git version, "sdk" with the API level, and the model.
        return packageName + " " + processName + "(" + pid + ") " + versionName + " " + gitVersion
                + " sdk " + sdkInt + " " + model;
    }

    public static final Creator<AppInfo> CREATOR = new Creator<AppInfo>() {
        @Override
        public AppInfo createFromParcel(Parcel in) {
            return new AppInfo(in);
        }

        @Override
        public AppInfo[] newArray(int size) {
            return new AppInfo[size];
        }
    };
}
