/*
 * Checks and requests Android runtime permissions and the install-unknown-apps permission for the
 * app's current screen. Methods without a window argument find the current activity through
 * AMixApp; requests need an AMixWin because results come back through an ActivityHooks object
 * registered on that window under a string key and removed when the matching result arrives. Below
 * API 23, checks report granted or return empty arrays, and requestPermissions calls back at once
 * without asking the system. requestPermissions decides whether to ask by calling the window
 * overload of getDeniedPermissions first, then requests with code 0.
 */
package app.permission;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.annotation.Keep;
import app.lifecycle.ActivityHooks;

import com.galveren.amix.core.AMixApp;
import com.galveren.amix.core.AMixWin;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds only static methods and nested types; the window-less overloads all depend on AMixApp
 * having an instance and a current activity.
 */
@Keep
public class PermissionUtils {
    
    
    /**
     * 请求用户授予一个或多个权限。这些权限必须已在 AndroidManifest.xml 中声明。
     * <p>
     * 对于 API Level 23 或以上，如果尚未获得权限，将弹出系统对话框要求用户授予权限。
     * <p>
     * 对于 API Level 23 以下, 将直接执行权限回调的 {@code onResult} 方法。
     *
     * @param permissionArray 一个或多个权限。建议使用格式 {@code Manifest.permission.XXX}
     * @param callback        请求结果
     */
    public static void requestPermissions(final String[] permissionArray, final PermissionCallback callback) {
        // Falls back to the foreground activity; if there is no AMixApp instance or that activity
        // is not an AMixWin, the method returns and the callback is never called.
        AMixWin currentWin = PermissionUtils.getCurrentWindow();
        if (currentWin == null) {
            return;
        }
        requestPermissions(currentWin, permissionArray, callback);
    }
    
    /**
     * 请求用户授予一个或多个权限。这些权限必须已在 AndroidManifest.xml 中声明。
     * <p>
     * 对于 API Level 23 或以上，如果尚未获得权限，将弹出系统对话框要求用户授予权限。
     * <p>
     * 对于 API Level 23 以下, 将直接执行权限回调的 {@code onResult} 方法。
     *
     * @param win             {@link AMixWin}
     * @param permissionArray 一个或多个权限。建议使用格式 {@code Manifest.permission.XXX}
     * @param callback        请求结果
     */
    public static void requestPermissions(AMixWin win, final String[] permissionArray, final PermissionCallback callback) {
        if (win == null) {
            return;
        }
        // A null or empty array also returns without calling the callback, so callers cannot rely
        // on always getting a result.
        if (permissionArray == null || permissionArray.length <= 0) {
            return;
        }
        //如果系统版本低于 API Level 23 或所有权限均已获取, 直接调用回调方法
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || getDeniedPermissions(win, permissionArray).length <= 0) {
            // On this path the whole input array is reported as granted and the denied list is
            // null rather than an empty array, e.g. {CAMERA} gives onResult(true, {CAMERA}, null).
            if (callback != null) {
                callback.onResult(true, permissionArray, null);
            }
            return;
        }
        
        //注册回调
        if (callback != null) {
            // The hook is registered before the system request is made so it is in place when the
            // result arrives; with a null callback no hook is registered and the system dialog
            // still appears.
            win.registerCallback("AMixRequestPermission", new ActivityHooks() {
                @Override
                public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
                    // The hook answers the result of request code 0 once. The full array is
                    // requested, including permissions that are already granted.
                    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                    // Results for any other request code are passed on and leave this hook
                    // registered.
                    if (requestCode != 0) {
                        return;
                    }
                    // Removed before the result is processed, so a later request with code 0 is
                    // not answered by this hook.
                    win.unregisterCallback("AMixRequestPermission");
                    List<String> grantPermissions = new ArrayList<>();
                    List<String> deniedPermissions = new ArrayList<>();
                    boolean granted;
                    // Arrays are split by index: permissions {CAMERA, RECORD_AUDIO} with results
                    // {GRANTED, DENIED} give granted false, granted list {CAMERA}, denied list
                    // {RECORD_AUDIO}.
                    if (permissions.length > 0) {
                        granted = true;
                        for (int i = 0; i < permissions.length; i++) {
                            // Only PERMISSION_DENIED counts as denied; any other result value puts
                            // the permission in the granted list.
                            if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                                granted = false;
                                deniedPermissions.add(permissions[i]);
                            } else {
                                grantPermissions.add(permissions[i]);
                            }
                        }
                    } else {
                        // Empty result arrays mean nothing was granted; both lists passed to the
                        // callback are then empty arrays.
                        granted = false;
                    }
                    
                    //回调
                    callback.onResult(granted, grantPermissions.toArray(new String[grantPermissions.size()]), deniedPermissions.toArray(new String[deniedPermissions.size()]));
                }
            });
        }
        
        //申请权限
        win.requestPermissions(permissionArray, 0);
    }
    
    /**
     * 获取所有未被授权的权限
     *
     * @param permissions 权限清单，建议使用格式 {@code Manifest.permission.XXX}
     * @return 未被授权的权限. 系统版本低于 API Level 23 时，返回空数组。
     */
    public static String[] getDeniedPermissions(String[] permissions) {
        // An empty result here means nothing needs requesting, not that every permission was
        // checked.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return new String[0];
        }
        if (permissions == null || permissions.length <= 0) {
            return new String[0];
        }
        //获取 Activity
        Activity activity = PermissionUtils.getCurrentActivity();
        // With no current activity the result is also empty, which cannot be told apart from all
        // permissions being granted.
        if (activity == null) {
            return new String[0];
        }
        
        //逐一判断权限是否被授予
        List<String> deniedPermission = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            // Only PERMISSION_DENIED is collected, and duplicates in the input stay duplicated in
            // the output, in input order.
            if (activity.checkSelfPermission(permissions[i]) == PackageManager.PERMISSION_DENIED) {
                deniedPermission.add(permissions[i]);
            }
        }
        return deniedPermission.toArray(new String[deniedPermission.size()]);
    }
    
    /**
     * 获取所有未被授权的权限
     *
     * @param permissions 权限清单，建议使用格式 {@code Manifest.permission.XXX}
     * @return 未被授权的权限. 系统版本低于 API Level 23 时，返回空数组。
     */
    public static String[] getDeniedPermissions(AMixWin win, String[] permissions) {
        // requestPermissions uses this overload to decide whether to show the dialog: an empty
        // result makes it call back with success instead.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return new String[0];
        }
        if (win == null) {
            return new String[0];
        }
        if (permissions == null || permissions.length <= 0) {
            return new String[0];
        }
        
        //逐一判断权限是否被授予
        List<String> deniedPermission = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            // Checks against the given window instead of the foreground activity, so it works even
            // when the window is not in front.
            if (win.checkSelfPermission(permissions[i]) == PackageManager.PERMISSION_DENIED) {
                deniedPermission.add(permissions[i]);
            }
        }
        return deniedPermission.toArray(new String[deniedPermission.size()]);
    }
    
    /**
     * 判断是否已获取指定权限
     *
     * @param permission 权限描述， 建议使用 {@code Manifest.permission.XXX}
     * @return true:已授予权限; false:未授予
     */
    public static boolean isPermissionGranted(String permission) {
        // Below API 23 any input gives true, including a null or empty string.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        // An empty name or a missing current activity both give false, the same answer as a
        // permission that was refused.
        if (TextUtils.isEmpty(permission)) {
            return false;
        }
        //获取 Activity
        Activity activity = PermissionUtils.getCurrentActivity();
        if (activity == null) {
            return false;
        }
        return activity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }
    
    /**
     * 判断是否已获取指定权限
     *
     * @param permission 权限描述， 建议使用 {@code Manifest.permission.XXX}
     * @return true:已授予权限; false:未授予
     */
    public static boolean isWindowPermissionGranted(AMixWin win, String permission) {
        // The version check comes first, so below API 23 a null window still gives true.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        if (win == null || TextUtils.isEmpty(permission)) {
            return false;
        }
        return win.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }
    
    /**
     * 判断是否需要向用户显示该权限的使用说明
     * <p>
     * 该方法仅用于 API Level 23 以上。
     * 如果需要向用户描述应用的权限申请理由，可在此方法返回 true 时执行相关操作
     *
     * @param permission 权限描述， 建议使用 {@code Manifest.permission.XXX}
     * @return true:应该显示该权限说明; false:需忽略该权限说明
     */
    public static boolean shouldShowRationale(String permission) {
        // Below API 23 there is no rationale to show, so the answer is always false.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return false;
        }
        if (TextUtils.isEmpty(permission)) {
            return false;
        }
        //获取 Activity
        Activity activity = PermissionUtils.getCurrentActivity();
        if (activity == null) {
            return false;
        }
        // The answer comes from the current foreground activity, which may differ from the window
        // that made the request.
        return activity.shouldShowRequestPermissionRationale(permission);
    }
    
    /**
     * 判断是否需要向用户显示该权限的使用说明
     * <p>
     * 该方法仅用于 API Level 23 以上。
     * 如果需要向用户描述应用的权限申请理由，可在此方法返回 true 时执行相关操作
     *
     * @param win        {@link AMixWin}
     * @param permission 权限描述， 建议使用 {@code Manifest.permission.XXX}
     * @return true:应该显示该权限说明; false:需忽略该权限说明
     */
    public static boolean shouldShowRationale(AMixWin win, String permission) {
        // The version check comes first, so below API 23 a null window or empty name gives false
        // without touching the window.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return false;
        }
        if (win == null || TextUtils.isEmpty(permission)) {
            return false;
        }
        
        return win.shouldShowRequestPermissionRationale(permission);
    }
    
    /**
     * 获取所有应该向用户显示权限说明的权限
     * <p>
     * 该方法仅用于 API Level 23 以上。<br>
     * 如果需要向用户描述应用的权限申请理由，可在此方法返回的权限中进行对应处理
     *
     * @param permissions 权限清单
     * @return 应该向用户显示权限说明的权限组
     */
    public static String[] getPermissionsNeedingRationale(String[] permissions) {
        // Empty arrays mean either nothing needs a rationale, the version is too low, the input is
        // empty, or there is no current activity.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return new String[0];
        }
        if (permissions == null || permissions.length <= 0) {
            return new String[0];
        }
        //获取 Activity
        Activity activity = PermissionUtils.getCurrentActivity();
        if (activity == null) {
            return new String[0];
        }
        //逐一判断是否应该显示权限说明
        List<String> rationalePermissionGroup = new ArrayList<>();
        for (String permission : permissions) {
            // Keeps input order; each permission for which the activity answers true is added once
            // per appearance in the input.
            if (activity.shouldShowRequestPermissionRationale(permission)) {
                rationalePermissionGroup.add(permission);
            }
        }
        return rationalePermissionGroup.toArray(new String[rationalePermissionGroup.size()]);
    }
    
    /**
     * 获取所有应该向用户显示权限说明的权限
     * <p>
     * 该方法仅用于 API Level 23 以上。<br>
     * 如果需要向用户描述应用的权限申请理由，可在此方法返回的权限中进行对应处理
     *
     * @param win         {@link AMixWin}
     * @param permissions 权限清单
     * @return 应该向用户显示权限说明的权限组
     */
    public static String[] getPermissionsNeedingRationale(AMixWin win, String[] permissions) {
        // Same filtering as the window-less overload, but asks the given window, so it does not
        // depend on AMixApp.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return new String[0];
        }
        if (win == null) {
            return new String[0];
        }
        if (permissions == null || permissions.length <= 0) {
            return new String[0];
        }
        //逐一判断是否应该显示权限说明
        List<String> rationalePermissionGroup = new ArrayList<>();
        for (String permission : permissions) {
            if (win.shouldShowRequestPermissionRationale(permission)) {
                rationalePermissionGroup.add(permission);
            }
        }
        return rationalePermissionGroup.toArray(new String[rationalePermissionGroup.size()]);
    }
    
    /**
     * 申请安装未知应用权限
     *
     * @param callback 回调
     */
    public static void requestInstallPackagesPermission(final AMixWin win, final InstallCallback callback) {
        // Below API 26, or when installs are already allowed, the callback gets true at once and
        // no settings screen is opened.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O || win.getPackageManager().canRequestPackageInstalls()) {
            //无需申请权限
            if (callback != null) {
                callback.onResult(true);
            }
            return;
        }
        
        // The package URI makes the settings screen open on this app's own entry.
        Uri uri = Uri.parse("package:" + win.getPackageName());
        // Request code 2022 is the only value the hook below reacts to; the hook is registered
        // right after this call, within the same method.
        win.startActivityForResult(new Intent(android.provider.Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, uri), 2022);
        
        //注册回调
        final String callbackKey = "requestUnknownSourceApp" + System.currentTimeMillis();
        // Each call builds its key from the current time in milliseconds, so hooks from separate
        // calls get separate keys unless two calls fall in the same millisecond.
        win.registerCallback(callbackKey, new ActivityHooks() {
            @Override
            public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
                super.onActivityResult(requestCode, resultCode, data);
                // The result code from the settings screen is not used; the permission is checked
                // again, because that check is what tells whether the user allowed installs.
                if (requestCode == 2022) {
                    win.unregisterCallback(callbackKey);
                    if (callback != null) {
                        // A null callback still removes the hook, so the registration never
                        // outlives one matching result.
                        callback.onResult(win.getPackageManager().canRequestPackageInstalls());
                    }
                }
            }
        });
    }
    
    /**
     * 获取并直接返回{@link AMixWin}
     */
    private static AMixWin getCurrentWindow() {
        // Returns null when there is no app instance or when the current activity is not an
        // AMixWin.
        AMixApp app = AMixApp.getInstance();
        if (app == null) {
            return null;
        }
        
        Activity currentAct = app.getCurrentActivity();
        if (currentAct instanceof AMixWin) {
            return (AMixWin) currentAct;
        }
        
        return null;
    }
    
    /**
     * 获取并直接返回{@link Activity}
     */
    private static Activity getCurrentActivity() {
        // Unlike getCurrentWindow, any activity type is returned, so the check methods work on
        // screens that are not AMixWin.
        AMixApp app = AMixApp.getInstance();
        if (app == null) {
            return null;
        }
        
        return app.getCurrentActivity();
    }
    
    /**
     * 通过 {@link #requestPermissions(AMixWin, String[], PermissionCallback)} 申请权限后，
     * 返回权限申请结果的回调
     */
    public static abstract class PermissionCallback {
        /**
         * 权限申请结果的回调方法
         *
         * @param granted           是否获得了全部权限
         * @param grantedPermission 已获得的权限清单
         * @param deniedPermission  未获得的权限清单
         */
        public void onResult(boolean granted, String[] grantedPermission, String[] deniedPermission) {
            
        }
    }
    
    /**
     * Callback for requestInstallPackagesPermission; onResult does nothing unless overridden and
     * receives whether installs from unknown sources are allowed when the check runs.
     */
    public static abstract class InstallCallback {
        /**
         * 安装应用权限申请结果的回调方法
         *
         * @param granted 是否获得了权限
         */
        public void onResult(boolean granted) {
            
        }
    }
    
    /**
     * 权限组列表
     */
    public static class PermissionGroup {
        //获取手机的音频
        public static final String MICROPHONE = Manifest.permission_group.MICROPHONE;
        //获取相机的权限
        public static final String CAMERA = Manifest.permission_group.CAMERA;
        //获取身体的活动，例如体感游戏等
        public static final String ACTIVITY_RECOGNITION = Manifest.permission_group.ACTIVITY_RECOGNITION;
        //获取手机的收发短信的权限
        public static final String SMS = Manifest.permission_group.SMS;
        //获取通话记录
        public static final String CALL_LOG = Manifest.permission_group.CALL_LOG;
        //手机的定位
        public static final String LOCATION = Manifest.permission_group.LOCATION;
        //手机打电话
        public static final String PHONE = Manifest.permission_group.PHONE;
        //查找获取周边设备，比如蓝牙的wifi等等设备
        public static final String NEARBY_DEVICES = Manifest.permission_group.NEARBY_DEVICES;
        //获取手机的联系人
        public static final String CONTACTS = Manifest.permission_group.CONTACTS;
        //获取身体传感器，同上，体感设备的时候使用
        public static final String SENSORS = Manifest.permission_group.SENSORS;
        //获取本地存储设备的权限
        public static final String STORAGE = Manifest.permission_group.STORAGE;
        //获取手机的日历
        public static final String CALENDAR = Manifest.permission_group.CALENDAR;
    }
    
    /**
     * 具体的权限列表
     */
    public static class Permission {
        //获取相机的权限
        public static final String CAMERA = Manifest.permission.CAMERA;
        //修改通话状态，比如挂电话
        public static final String ANSWER_PHONE_CALLS = Manifest.permission.ANSWER_PHONE_CALLS;
        // 粗略匹配定位权限
        public static final String ACCESS_COARSE_LOCATION = Manifest.permission.ACCESS_COARSE_LOCATION;
        // 获取本机电话号码的权限
        public static final String READ_PHONE_NUMBERS = Manifest.permission.READ_PHONE_NUMBERS;
        // 接收短信的权限
        public static final String RECEIVE_SMS = Manifest.permission.RECEIVE_SMS;
        // 读取短信的权限
        public static final String READ_SMS = Manifest.permission.READ_SMS;
        // 读取联系人的权限
        public static final String READ_CONTACTS = Manifest.permission.READ_CONTACTS;
        // 写入日历的权限
        public static final String WRITE_CALENDAR = Manifest.permission.WRITE_CALENDAR;
        // 允许该应用接收 WAP 推送的权限
        public static final String RECEIVE_WAP_PUSH = Manifest.permission.RECEIVE_WAP_PUSH;
        // 允许该应用拨打网络电话的权限
        public static final String USE_SIP = Manifest.permission.USE_SIP;
        // 允许向系统添加语音邮件的权限
        public static final String ADD_VOICEMAIL = Manifest.permission.ADD_VOICEMAIL;
        //打电话的权限
        public static final String CALL_PHONE = Manifest.permission.CALL_PHONE;
        // 接收彩信的权限
        public static final String RECEIVE_MMS = Manifest.permission.RECEIVE_MMS;
        // 写入联系人的权限
        public static final String WRITE_CONTACTS = Manifest.permission.WRITE_CONTACTS;
        //读取手机状态的权限
        public static final String READ_PHONE_STATE = Manifest.permission.READ_PHONE_STATE;
        // 读取日历的权限
        public static final String READ_CALENDAR = Manifest.permission.READ_CALENDAR;
        //获取账户的权限
        public static final String GET_ACCOUNTS = Manifest.permission.GET_ACCOUNTS;
        //获取身体传感器，同上，体感设备的时候使用
        public static final String BODY_SENSORS = Manifest.permission.BODY_SENSORS;
        //录音权限
        public static final String RECORD_AUDIO = Manifest.permission.RECORD_AUDIO;
        // 读取通讯记录的权限
        public static final String READ_CALL_LOG = Manifest.permission.READ_CALL_LOG;
        // 写入通讯记录的权限
        public static final String WRITE_CALL_LOG = Manifest.permission.WRITE_CALL_LOG;
        // 读取 SD 卡的权限
        public static final String READ_EXTERNAL_STORAGE = Manifest.permission.READ_EXTERNAL_STORAGE;
        //精准匹配定位权限
        public static final String ACCESS_FINE_LOCATION = Manifest.permission.ACCESS_FINE_LOCATION;
        //更新 SD 卡的权限
        public static final String WRITE_EXTERNAL_STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE;
        // 发送短信的权限
        public static final String SEND_SMS = Manifest.permission.SEND_SMS;
    }
}
