/*
 * Checks a server for a newer app version, asks the user whether to update, and downloads the APK
 * into the app's external files directory behind a progress dialog. It then verifies that the
 * download has the running app's package name and signing certificates, and launches the system
 * installer once installing unknown apps is allowed. Control passes from checkForUpdate to
 * buildUpdateAskDialog, then downloadApk, isSignedAsInstalledApp and installApkWithPermission,
 * each step triggered by an HTTP callback or a button click. The calling window is carried through
 * every step: it tags both HTTP requests and supplies the storage directory and the context for
 * FileProvider and startActivity. No state outlives a call; each dialog is a local captured by the
 * callbacks that close it.
 */
package app.module.core.demo.update;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.galveren.amix.bbs.R;
import com.galveren.amix.bbs.bean.VersionData;
import com.galveren.amix.core.AMixApp;
import com.galveren.amix.core.AMixWin;
import com.galveren.amix.views.Button;
import com.galveren.amix.views.LinearLayout;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;

import com.google.gson.Gson;
import app.util.DialogBuilder;
import app.permission.PermissionUtils;
import app.ui.view.LayoutInflaters;
import app.net.http.HttpClient;
import app.net.http.callback.FileDownloadCallback;
import app.net.http.callback.StringCallback;
import app.net.http.model.DownloadProgress;
import app.net.http.model.HttpResponse;
import app.net.http.request.FileRequest;

/**
 * 应用升级，检查，下载，安装
 */
public class AppUpdater {

    /**
     * 检查更新
     *
     * @param activity 调用窗口，同时作为请求的标签
     */
    public static void checkForUpdate(final AMixWin activity) {
        // 请求服务器上的版本信息
        HttpClient
                .post("http://www.amix-bbs.example/amix/bbs_app/api/common/getVersion.php")
                .setTag(activity)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(HttpResponse<String> response) {
                        // A missing response or empty body ends the check silently, with no dialog
                        // shown.
                        if (response == null) return;
                        String body = response.getBody();
                        if (TextUtils.isEmpty(body)) return;
                        // Gson maps the JSON body onto VersionData; fields absent from the JSON
                        // keep their default values.
                        VersionData versionBean = new Gson().fromJson(body,
                                VersionData.class);
                        if (versionBean == null) return;
                        // Only a payload whose code is 200 is acted on; any other code is ignored
                        // without feedback.
                        if (versionBean.getCode() == 200) {
                            if (versionBean.getData() == null) return;
                            VersionData.DataDTO data = versionBean.getData();
                            // A payload without a download URL is dropped, since the later steps
                            // have nothing to fetch.
                            if (TextUtils.isEmpty(data.getUrl())) return;
                            // The comparison is strict: if the server reports 5 and AMixApp
                            // reports 5, nothing is shown; only 6 or higher prompts.
                            if (data.getVersionCode() > AMixApp.getVersionCode()) {
                                buildUpdateAskDialog(activity, data.getUrl(),
                                        data.getVersionName(), data.getUpdateContent());
                            }
                        }
                    }
                });
    }

    /**
     * 显示更新内容对话框
     *
     * @param activity      传递调用窗口
     * @param apkUrl        Apk文件下载链接
     * @param updateVersion 新版本号
     * @param updateContent 更新内容描述
     */
    private static void buildUpdateAskDialog(final AMixWin activity, final String apkUrl,
                                             String updateVersion, String updateContent) {
        // The dialog is shown before it has content; its view is attached at the end of this
        // method. Back can cancel it, but touching outside cannot.
        final DialogBuilder dialog = DialogBuilder.createDefault()
                .setCancelable(true).create4().setCanceledOnTouchOutside(false).show();

        // If updateVersion is "2.1", the title gets a "V2.1" suffix; an empty version or
        // description falls back to fixed text.
        View dialogView = (View) LayoutInflaters.inflateLayout(activity, R.layout.dialog_update_ask, null);
        ((TextView) dialogView.findViewById(R.id.tv_title))
                .setText(TextUtils.isEmpty(updateVersion) ? "发现新版本" : "发现新版本V" + updateVersion);
        ((TextView) dialogView.findViewById(R.id.tv_text))
                .setText(TextUtils.isEmpty(updateContent) ? "无更新描述" : updateContent);
        // 立即更新
        Button okButton = dialogView.findViewById(R.id.btn_ok);
        okButton.setOnClick(new com.galveren.amix.views.View.ClickListener() {
            @Override
            public void onClick(Object sender) {
                // The ask dialog is closed before downloadApk opens its own progress dialog.
                super.onClick(sender);
                dialog.dismiss();
                downloadApk(activity, apkUrl);
            }
        });
        // 取消
        Button cancelButton = dialogView.findViewById(R.id.btn_cancel);
        cancelButton.setOnClick(new com.galveren.amix.views.View.ClickListener() {
            @Override
            public void onClick(Object sender) {
                super.onClick(sender);
                // Cancelling only closes the dialog; nothing is recorded, so the next
                // checkForUpdate call prompts again.
                dialog.dismiss();
            }
        });
        // The view is attached only after both click handlers are wired.
        dialog.setContentView(dialogView);
    }

    /**
     * 下载Apk文件，保存在外部私有文件目录下
     *
     * @param activity 传递调用窗口
     * @param apkUrl   Apk文件下载链接
     */
    @SuppressLint("SetTextI18n")
    private static void downloadApk(final AMixWin activity, final String apkUrl) {
        // Placeholder size text shown until the first progress callback arrives.
        String fileSize = "0B/0B";

        File parentDir = activity.getExternalFilesDir("");
        String storeDir = parentDir.getAbsolutePath();

        // The file name carries the current time in milliseconds, so each download writes a new
        // file instead of overwriting an earlier one.
        String storeName = "amix_bbs_app_" + System.currentTimeMillis() + ".apk";
        // The directory is created if it is missing, before the request writes into it.
        if (!parentDir.exists()) {
            parentDir.mkdirs();
        }

        // 显示下载进度弹框
        final DialogBuilder dialog = DialogBuilder.createDefault()
                .setCancelable(false).setCanceledOnTouchOutside(false).show();
        View dialogView = (View) LayoutInflaters.inflateLayout(activity, R.layout.dialog_update, null);
        final TextView progressTextView = dialogView.findViewById(R.id.tv_info);
        progressTextView.setText(fileSize + "  |  0B/s  |  0%");
        final LinearLayout progressLinearLayout = dialogView.findViewById(R.id.ll_progress);
        final com.galveren.amix.views.View progressView = dialogView.findViewById(R.id.v_progress);
        // Weight 0 starts the progress bar empty; onProgress later sets it to percent times ten,
        // so 37% gives weight 370.
        progressLinearLayout.setChildWeight(progressView, 0);
        dialog.setContentView(dialogView);
        Log.e("TAG", "storeDir: " + storeDir + ", storeName: " + storeName);

        FileRequest request = HttpClient.get(apkUrl);

        request
                .setTag(activity)
                .execute(new FileDownloadCallback(storeDir, storeName) {
                    @Override
                    public void onProgress(DownloadProgress progress) {
                        super.onProgress(progress);
                        long current = progress.currentBytes;
                        long total = progress.totalBytes;
                        long speed = progress.speed;
                        // Multiplying before dividing keeps integer precision. For example,
                        // 5,242,880 of 20,971,520 bytes gives 524,288,000 / 20,971,520 = 25.
                        int percent = (int) (current * 100 / total);
                        // A speed of 524,288 bytes with the example above renders as "5MB/20MB  |
                        // 512KB/s  |  25%".
                        String info = formatBytesPlain(current) + "/" + formatBytesPlain(total)
                                + "  |  " + formatBytes(speed, "/s") + "  |  " + percent + "%";
                        progressTextView.setText(info);
                        progressLinearLayout.setChildWeight(progressView, percent * 10);
                    }

                    @Override
                    public void onSuccess(HttpResponse<File> response) {
                        // A null response or null body is treated the same as a failed download.
                        File apkFile = response == null ? null : response.getBody();
                        if (apkFile == null) {
                            showMessageDialog("下载安装包出错！");
                            dialog.dismiss();
                        } else if (!isSignedAsInstalledApp(activity, apkFile)) {
                            // A file whose package or signatures differ is deleted and reported
                            // with the same message as a failed download.
                            apkFile.delete();
                            showMessageDialog("下载安装包出错！");
                            dialog.dismiss();
                        } else {
                            Log.e("TAG", "onSuccess: " + apkFile.getAbsolutePath());
                            // The progress dialog closes right after the permission request is
                            // made; installation continues in that callback.
                            installApkWithPermission(activity, apkFile);
                            dialog.dismiss();
                        }
                    }

                    @Override
                    public void onError(HttpResponse<File> response) {
                        // On failure the user sees the error message and the progress dialog
                        // closes; any partial file is left to the download callback.
                        super.onError(response);
                        showMessageDialog("下载安装包出错！");
                        dialog.dismiss();
                    }
                });
    }

    /**
     * 申请安装权限并安装Apk文件
     *
     * @param activity 传递调用窗口
     * @param apkFile  Apk文件
     */
    private static void installApkWithPermission(AMixWin activity, File apkFile) {
        // 询问是否有权限安装未知应用
        PermissionUtils.requestInstallPackagesPermission(activity, new PermissionUtils.InstallCallback() {
            @Override
            public void onResult(boolean result) {
                super.onResult(result);
                // If permission is refused, only a hint is shown and the downloaded file stays on
                // disk.
                if (!result) {
                    showMessageDialog("请允许安装未知来源应用，才能保证应用能正常安装升级！");
                    return;
                }
                // 已允许安装未知应用，启动安装
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // The installer is started as a new task.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // 如果SDK版本>=24，即：Build.VERSION.SDK_INT >= 24，使用FileProvider兼容安装apk
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    Uri apkUri = FileProvider.getUriForFile(
                            activity, AMixApp.getProviderAuthority(), apkFile);
                    intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
                } else {
                    intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
                }
                // 执行安装进程
                activity.startActivity(intent);
            }
        });
    }

    /**
     * 校验Apk文件的包名和签名是否与当前安装的应用一致
     *
     * @param context 上下文
     * @param apkFile Apk文件
     * @return 一致返回true
     */
    @SuppressWarnings("deprecation")
    private static boolean isSignedAsInstalledApp(Context context, File apkFile) {
        PackageManager pm = context.getPackageManager();
        // getPackageArchiveInfo parses the APK without installing it and returns null for a file
        // it cannot parse.
        PackageInfo archiveInfo = pm.getPackageArchiveInfo(apkFile.getAbsolutePath(),
                PackageManager.GET_SIGNATURES);
        // A file is rejected if it is unparsable, has no signatures, or declares a package name
        // other than the running app's.
        if (archiveInfo == null || archiveInfo.signatures == null
                || archiveInfo.signatures.length == 0
                || !context.getPackageName().equals(archiveInfo.packageName)) {
            return false;
        }
        try {
            PackageInfo installedInfo = pm.getPackageInfo(context.getPackageName(),
                    PackageManager.GET_SIGNATURES);
            if (installedInfo.signatures == null || installedInfo.signatures.length == 0) {
                return false;
            }
            // Signatures are compared as sets, so order does not matter: {A,B} matches {B,A}, but
            // {A} does not match {A,B}.
            return new HashSet<Signature>(Arrays.asList(archiveInfo.signatures))
                    .equals(new HashSet<Signature>(Arrays.asList(installedInfo.signatures)));
        } catch (PackageManager.NameNotFoundException e) {
            // If the running package cannot be found, verification fails.
            return false;
        }
    }

    /**
     * 格式化大小-显示单位
     *
     * @param bytes 字节
     * @param units 附加在单位后的后缀，如空字符串或/s
     * @return 格式化后大小和单位
     */
    private static String formatBytes(long bytes, String units) {
        // Bytes are scaled by 100 and divided again by 100, which truncates both decimals. For
        // example, 1,572,864 bytes gives 150, then 1, so the output is "1MB".
        if (bytes >= 1024 * 1024 * 1024) {
            bytes = bytes * 100 / (1024 * 1024 * 1024);
            bytes = (int) bytes;
            return "" + (bytes / 100) + "GB" + units;
        } else if (bytes >= 1024 * 1024) {
            bytes = bytes * 100 / (1024 * 1024);
            bytes = (int) bytes;
            return "" + (bytes / 100) + "MB" + units;
        } else if (bytes >= 1024) {
            bytes = bytes * 100 / 1024;
            bytes = (int) bytes;
            return "" + (bytes / 100) + "KB" + units;
        } else {
            // Values below 1024 print unscaled, for example "1023B".
            return "" + bytes + "B" + units;
        }
    }

    /**
     * 格式化大小-不带后缀
     *
     * @param bytes 字节
     * @return 格式化后大小和单位
     */
    private static String formatBytesPlain(long bytes) {
        // Sizes use an empty suffix; only the speed gets "/s".
        return formatBytes(bytes, "");
    }

    /**
     * 显示文本提示对话框
     *
     * @param text 提示文本
     */
    private static void showMessageDialog(String text) {
        // The message dialog is built without the window, has a single confirm button, and can be
        // dismissed by back or by touching outside.
        DialogBuilder.createDefault()
                .setTitle("温馨提示").setMessage(text).setCancelable(true).setCanceledOnTouchOutside(true)
                .setPositiveButton("确定", null).show();
    }
}
