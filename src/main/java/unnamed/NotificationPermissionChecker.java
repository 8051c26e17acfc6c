/*
 * Reports whether the app may post notifications. On API 24 and later it asks NotificationManager
 * directly. On older releases it reads the notification app-op through reflection on
 * AppOpsManager, and it treats any reflection failure as enabled.
 */
package unnamed;

import android.app.AppOpsManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashSet;

public final class NotificationPermissionChecker {
    public final Context context;

    public final NotificationManager notificationManager;

    static {
        new HashSet<>();
    }

    public NotificationPermissionChecker(Context context) {
        this.context = context;
        // Looked up once at construction and read only on the API 24+ path.
        this.notificationManager = (NotificationManager) context.getSystemService("notification");
    }

    public final boolean isNotificationEnabled() {
        if (Build.VERSION.SDK_INT >= 24) {
            return this.notificationManager.areNotificationsEnabled();
        }
        // Before API 24, query the notification app-op through reflection.
        Context ctx = this.context;
        AppOpsManager appOpsManager = (AppOpsManager) ctx.getSystemService("appops");
        ApplicationInfo appInfo = ctx.getApplicationInfo();
        String pkg = ctx.getApplicationContext().getPackageName();
        // checkOpNoThrow is asked about this uid and package name together.
        int uid = appInfo.uid;
        try {
            Class appOpsClass = Class.forName(AppOpsManager.class.getName());
            Method checkOpNoThrowMethod = appOpsClass.getMethod("checkOpNoThrow", Integer.TYPE, Integer.TYPE, String.class);
            Field opValue = appOpsClass.getDeclaredField("OP_POST_NOTIFICATION");
            // OP_POST_NOTIFICATION is a static field, so Field.get ignores the argument passed to
            // it.
            int value = ((Integer) opValue.get(Integer.class)).intValue();
            // Only a result of 0, AppOpsManager.MODE_ALLOWED, counts as enabled; every other mode
            // returns false.
            return ((Integer) checkOpNoThrowMethod.invoke(appOpsManager, Integer.valueOf(value), Integer.valueOf(uid), pkg)).intValue() == 0;
        } catch (ClassNotFoundException | NoSuchFieldException | NoSuchMethodException | RuntimeException | IllegalAccessException | InvocationTargetException e) {
            // When the hidden API cannot be reached or fails, notifications are reported as
            // enabled rather than blocked.
            return true;
        }
    }
}
