/*
 * Checks and requests Android runtime permissions, and the permission to install apps from unknown
 * sources, for the app's windows. The query methods either look up the foreground activity through
 * AMixApp or take an AMixWin directly. They return fixed defaults below API 23, where runtime
 * permissions do not exist, and otherwise ask the platform. A request first returns early when
 * nothing is denied. Otherwise it registers an ActivityHooks callback on the window and then
 * starts the system dialog with request code 0; the hook removes itself when the answer arrives.
 * The install-permission path opens the app's settings screen with code 2022 and uses the same
 * register-then-unregister pattern.
 */
package app.permission;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.lifecycle.ActivityHooks;
import androidx.annotation.Keep;

import com.galveren.amix.core.AMixApp;
import com.galveren.amix.core.AMixWin;

import java.util.ArrayList;
import java.util.List;

@Keep
public class PermissionHelper extends PermissionUtils {
    /**
     * Returns the foreground activity only when it is an AMixWin, because only that type offers
     * registerCallback for the request path; otherwise, or with no app instance, it returns null.
     */
    private static AMixWin getCurrentWindow() {
        AMixApp app = AMixApp.getInstance();
        if (null == app) {
            return null;
        }
        Activity topActivity = app.getCurrentActivity();
        if (topActivity instanceof AMixWin) {
            return (AMixWin) topActivity;
        }
        return null;
    }

    /**
     * Accepts any Activity type, since the query methods need only checkSelfPermission and
     * shouldShowRequestPermissionRationale.
     */
    private static Activity getCurrentActivity() {
        AMixApp app = AMixApp.getInstance();
        if (null == app) {
            return null;
        }
        return app.getCurrentActivity();
    }

    /**
     * 是否有某个权限
     *
     * @param name 权限名称
     * @return true表示有
     */
    public static boolean hasPermission(String name) {
        //23以下默认为true
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }

        // A null or empty name counts as not granted instead of reaching the platform call.
        if (TextUtils.isEmpty(name)) {
            return false;
        }

        // With no foreground activity the answer is false, so the result depends on an activity
        // being shown and not only on the grant state.
        Activity topActivity = getCurrentActivity();
        if (null == topActivity) {
            return false;
        }

        // Only an exact PERMISSION_GRANTED gives true.
        return topActivity.checkSelfPermission(name) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 是否为拒绝权限时展示一段友好的提示，解释使用权限的必要性
     *
     * @param name 权限名称
     * @return true表示需要
     */
    public static boolean shouldShowRationale(String name) {
        //23以下默认为false
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return false;
        }
        if (TextUtils.isEmpty(name)) {
            return false;
        }
        Activity topActivity = getCurrentActivity();
        if (null == topActivity) {
            return false;
        }
        // The platform gives true after the user has denied once without choosing not to be asked
        // again; it gives false on the first request and after a permanent denial.
        return topActivity.shouldShowRequestPermissionRationale(name);
    }

    /**
     * 返回拒绝的权限组
     *
     * @param permissions 权限列表
     * @return 拒绝的权限
     */
    public static String[] getDeniedPermissions(String[] permissions) {
        //23以下默认无拒绝
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return new String[0];
        }
        if (null == permissions || permissions.length <= 0) {
            return new String[0];
        }
        Activity topActivity = getCurrentActivity();
        if (null == topActivity) {
            return new String[0];
        }
        // Input order is kept, and a name listed twice appears twice; for {CAMERA, RECORD_AUDIO}
        // with only CAMERA granted the result is {RECORD_AUDIO}.
        List<String> list = new ArrayList<String>();
        for (int i = 0; i < permissions.length; i++) {
            if (topActivity.checkSelfPermission(permissions[i]) == PackageManager.PERMISSION_DENIED) {
                list.add(permissions[i]);
            }
        }
        // The presized array is filled and returned, so the caller always gets a non-null array,
        // with length 0 when nothing matched.
        return list.toArray(new String[list.size()]);
    }

    /**
     * 返回需要申请理由的权限组
     *
     * @param permissions 权限列表
     * @return 需要申请理由的权限
     */
    public static String[] getRationalePermissions(String[] permissions) {
        //23以下默认为空
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return new String[0];
        }
        if (null == permissions || permissions.length <= 0) {
            return new String[0];
        }
        Activity topActivity = getCurrentActivity();
        if (null == topActivity) {
            return new String[0];
        }
        // Same filter shape as getDeniedPermissions, but selecting by the rationale flag instead
        // of the grant state.
        List<String> list = new ArrayList<String>();
        for (int i = 0; i < permissions.length; i++) {
            if (topActivity.shouldShowRequestPermissionRationale(permissions[i])) {
                list.add(permissions[i]);
            }
        }
        return list.toArray(new String[list.size()]);
    }

    /**
     * 是否有某个权限
     *
     * @param name 权限名称
     * @return true表示有
     */
    public static boolean hasPermission(AMixWin activity, String name) {
        //23以下默认为true
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        // These overloads skip the foreground lookup; a null window is handled like a missing
        // foreground activity.
        if (null == activity || TextUtils.isEmpty(name)) {
            return false;
        }
        return activity.checkSelfPermission(name) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 是否为拒绝权限时展示一段友好的提示，解释使用权限的必要性
     *
     * @param name 权限名称
     * @return true表示需要
     */
    public static boolean shouldShowRationale(AMixWin activity, String name) {
        //23以下默认为false
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return false;
        }
        if (null == activity || TextUtils.isEmpty(name)) {
            return false;
        }
        return activity.shouldShowRequestPermissionRationale(name);
    }

    /**
     * 返回拒绝的权限组
     *
     * @param permissions 权限列表
     * @return 拒绝的权限
     */
    public static String[] getDeniedPermissions(AMixWin activity, String[] permissions) {
        //23以下默认无拒绝
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return new String[0];
        }
        if (null == activity || null == permissions || permissions.length <= 0) {
            return new String[0];
        }
        // Example: {CAMERA, RECORD_AUDIO, SEND_SMS} with only SEND_SMS granted returns {CAMERA,
        // RECORD_AUDIO}.
        List<String> list = new ArrayList<String>();
        for (int i = 0; i < permissions.length; i++) {
            if (activity.checkSelfPermission(permissions[i]) == PackageManager.PERMISSION_DENIED) {
                list.add(permissions[i]);
            }
        }
        return list.toArray(new String[list.size()]);
    }

    /**
     * 返回需要申请理由的权限组
     *
     * @param permissions 权限列表
     * @return 需要申请理由的权限
     */
    public static String[] getRationalePermissions(AMixWin activity, String[] permissions) {
        //23以下默认为空
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return new String[0];
        }
        if (null == activity || null == permissions || permissions.length <= 0) {
            return new String[0];
        }
        List<String> list = new ArrayList<String>();
        for (int i = 0; i < permissions.length; i++) {
            if (activity.shouldShowRequestPermissionRationale(permissions[i])) {
                list.add(permissions[i]);
            }
        }
        return list.toArray(new String[list.size()]);
    }

    /**
     * Without a dialog (below API 23, or nothing denied) permissions is the caller's array and
     * denied is null. After a dialog, both arrays are non-null and are built from the system's
     * answer.
     */
    public static abstract class PermissionListener {
        public void onResult(boolean granted, String[] permissions, String[] denied) {
        }
    }

    /**
     * Returns without calling the listener when no AMixWin is in front, so a caller waiting on
     * onResult hears nothing in that case.
     */
    public static void requestPermissions(String[] permissions, PermissionListener listener) {

        AMixWin activity = getCurrentWindow();
        if (null == activity) {
            return;
        }
        requestPermissionsWithCallback(activity, permissions, listener);
    }

    /**
     * 申请多个权限，权限列表返回权限组申请权限数据。
     *
     * @param permissions 权限列表
     * @param listener    申请多个权限的回调监听
     */
    public static void requestPermissionsWithCallback(final AMixWin activity,
                                                      String[] permissions,
                                                      final PermissionListener listener) {
        //权限申请结果通过窗口注册的回调返回
        if (null == activity || null == permissions || permissions.length <= 0) {
            // These early returns also skip the listener.
            return;
        }
        //23以下默认申请权限通过
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            if (null != listener) {
                listener.onResult(true, permissions, null);
            }
            return;
        }

        // Used only as a gate: when nothing is denied, the listener fires synchronously with true
        // and no dialog is shown.
        String[] deniedPermissions = getDeniedPermissions(activity, permissions);
        //全部权限通过
        if (deniedPermissions.length <= 0) {
            if (null != listener) {
                listener.onResult(true, permissions, null);
            }
            return;
        }
        //不通过的权限
        if (null != listener) {
            // The key is fixed, so every request made through this method on one window registers
            // under the same name.
            activity.registerCallback("AMixRequestPermission", new ActivityHooks() {
                @Override
                public void onRequestPermissionsResult(int requestCode, @NonNull String[] paramPermissions, @NonNull int[] grantResults) {
                    super.onRequestPermissionsResult(requestCode, paramPermissions, grantResults);
                    // Answers to other request codes are ignored, and the hook stays registered
                    // until code 0 arrives.
                    if (requestCode != 0) {
                        return;
                    }
                    // Unregistering before building the result makes the hook fire once for each
                    // request.
                    activity.unregisterCallback("AMixRequestPermission");
                    List<String> granted = new ArrayList<String>();
                    List<String> denied = new ArrayList<String>();
                    //没有返回任何权限时视为未通过
                    boolean allGranted = false;
                    // An empty answer, which the platform gives when the request is cancelled,
                    // leaves allGranted false with both arrays empty.
                    if (paramPermissions.length > 0) {
                        allGranted = true;
                        for (int i = 0; i < paramPermissions.length; i++) {
                            // The arrays are parallel. With {CAMERA, RECORD_AUDIO} and results
                            // {GRANTED, DENIED}, allGranted is false, granted is {CAMERA} and
                            // denied is {RECORD_AUDIO}.
                            if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                                allGranted = false;
                                denied.add(paramPermissions[i]);
                            } else {
                                granted.add(paramPermissions[i]);
                            }
                        }
                    }
                    // Because the whole list was requested, granted also holds permissions that
                    // were already granted before the call.
                    listener.onResult(allGranted, granted.toArray(new String[granted.size()]),
                            denied.toArray(new String[denied.size()]));
                }
            });
        }
        // The whole list is requested again, including permissions already granted. The hook
        // answers request code 0 once.
        activity.requestPermissions(permissions, 0);
    }

    /**
     * On API 26 and later, activity is dereferenced without a null check, so the caller must pass
     * a live window there.
     */
    public static void requestInstallPermission(AMixWin activity, InstallListener listener) {
        //26以下默认有安装权限
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            if (null != listener) {
                listener.onResult(true);
            }
            return;
        }
        //检查是否允许安装未知来源应用
        boolean canInstallUnknown = activity.getPackageManager().canRequestPackageInstalls();
        // canRequestPackageInstalls reports this app's per-app switch for installing apps from
        // unknown sources.
        if (!canInstallUnknown) {

            // The package URI opens the settings page for this app alone rather than the list of
            // all apps.
            Uri packageUri = Uri.parse("package:" + activity.getPackageName());
            Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageUri);
            // Request code 2022 identifies this settings screen to the hook registered below.
            activity.startActivityForResult(intent, 2022);
            // The timestamp makes the key unique to each call, unlike the fixed key used for
            // runtime permission requests.
            final String callbackKey = "requestUnknownSourceApp" + System.currentTimeMillis();
            activity.registerCallback(callbackKey, new ActivityHooks() {
                @Override
                public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
                    super.onActivityResult(requestCode, resultCode, data);
                    if (requestCode == 2022) {
                        activity.unregisterCallback(callbackKey);
                        if (null != listener) {
                            // resultCode is ignored; the answer comes from reading the switch
                            // again after the user returns from settings.
                            listener.onResult(activity.getPackageManager().canRequestPackageInstalls());
                        }
                    }
                }
            });
        } else {
            //已有安装权限
            if (null != listener) {
                listener.onResult(true);
            }
        }
    }

    /**
     * Names for the platform permission strings, to pass to the check and request methods. Some
     * are written as string literals rather than Manifest references.
     */
    public static class Permission {

        public static final String READ_CONTACTS = Manifest.permission.READ_CONTACTS;

        public static final String WRITE_CONTACTS = Manifest.permission.WRITE_CONTACTS;

        public static final String GET_ACCOUNTS = Manifest.permission.GET_ACCOUNTS;

        public static final String READ_CALL_LOG = "android.permission.READ_CALL_LOG";

        public static final String WRITE_CALL_LOG = "android.permission.WRITE_CALL_LOG";

        public static final String CALL_PHONE = Manifest.permission.CALL_PHONE;

        public static final String ADD_VOICEMAIL = "com.android.voicemail.permission.ADD_VOICEMAIL";

        public static final String USE_SIP = Manifest.permission.USE_SIP;

        public static final String ANSWER_PHONE_CALLS = "android.permission.ANSWER_PHONE_CALLS";

        public static final String BODY_SENSORS = Manifest.permission.BODY_SENSORS;

        public static final String CAMERA = Manifest.permission.CAMERA;

        public static final String READ_CALENDAR = Manifest.permission.READ_CALENDAR;

        public static final String WRITE_CALENDAR = Manifest.permission.WRITE_CALENDAR;

        public static final String ACCESS_FINE_LOCATION = Manifest.permission.ACCESS_FINE_LOCATION;

        public static final String ACCESS_COARSE_LOCATION = Manifest.permission.ACCESS_COARSE_LOCATION;

        public static final String READ_EXTERNAL_STORAGE = Manifest.permission.READ_EXTERNAL_STORAGE;

        public static final String WRITE_EXTERNAL_STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE;

        public static final String READ_PHONE_NUMBERS = "android.permission.READ_PHONE_NUMBERS";

        public static final String READ_PHONE_STATE = Manifest.permission.READ_PHONE_STATE;

        public static final String RECORD_AUDIO = Manifest.permission.RECORD_AUDIO;

        public static final String SEND_SMS = Manifest.permission.SEND_SMS;

        public static final String RECEIVE_SMS = Manifest.permission.RECEIVE_SMS;

        public static final String READ_SMS = Manifest.permission.READ_SMS;

        public static final String RECEIVE_MMS = Manifest.permission.RECEIVE_MMS;

        public static final String RECEIVE_WAP_PUSH = Manifest.permission.RECEIVE_WAP_PUSH;
    }

    /**
     * Names of platform permission groups. None of the methods here expands a group into its
     * member permissions; they check and request single names.
     */
    public static class PermissionGroup {
        public static final String CALENDAR_GROUP = Manifest.permission_group.CALENDAR;

        public static final String CAMERA_GROUP = Manifest.permission_group.CAMERA;

        public static final String CONTACTS_GROUP = Manifest.permission_group.CONTACTS;

        public static final String LOCATION_GROUP = Manifest.permission_group.LOCATION;

        public static final String MICROPHONE_GROUP = Manifest.permission_group.MICROPHONE;

        public static final String PHONE_GROUP = Manifest.permission_group.PHONE;

        public static final String SENSORS_GROUP = Manifest.permission_group.SENSORS;

        public static final String SMS_GROUP = Manifest.permission_group.SMS;

        public static final String STORAGE_GROUP = Manifest.permission_group.STORAGE;

        public static final String ACTIVITY_RECOGNITION_GROUP = "android.permission-group.ACTIVITY_RECOGNITION";

        public static final String CALL_LOG_GROUP = "android.permission-group.CALL_LOG";

        public static final String NEARBY_DEVICES_GROUP = "android.permission-group.NEARBY_DEVICES";

    }

    /**
     * Receives true directly below API 26 or when installs are already allowed; otherwise it
     * receives the switch's state, read again after returning from settings.
     */
    public static abstract class InstallListener {
        public void onResult(boolean installPermission) {
        }
    }
}
