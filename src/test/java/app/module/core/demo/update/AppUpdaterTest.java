/*
 * Runs the app's update check end to end under Robolectric. Each check starts an UpdateServer that
 * answers with a chosen version code and points the JVM's HTTP proxy properties at it, then drives
 * the dialogs the check shows. For the download path, a jarsigner-signed APK is served, the
 * installed app's signer is set in the package manager shadow, and archive info is injected once
 * the file lands. The test then walks the install-permission settings round trip and checks the
 * ACTION_VIEW intent. The keystore and signed APKs live in a static temp directory shared by all
 * tests, and tearDown stops the server and clears the proxy.
 */
package app.module.core.demo.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Looper;
import android.provider.Settings;
import android.widget.TextView;

import com.galveren.amix.bbs.R;
import com.galveren.amix.core.AMixApp;
import com.galveren.amix.core.AMixWin;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.file.Files;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.util.concurrent.Callable;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

import app.net.http.HttpClient;
import updateserver.UpdateServer;

/**
 * The update check against the update-server stand-in in stubs/, reached through the JVM's proxy
 * setting, so the app keeps its real URLs. The APK served is this app's packaged manifest and
 * resources (target/resources.ap_), signed with jarsigner.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AMixApp.class)
public class AppUpdaterTest {

    /**
     * Created once per JVM and never deleted, so the keystore and each signed APK are generated
     * only once and reused by every test.
     */
    private static File workDir;
    private AMixWin activity;
    /**
     * The server behind the most recent check; it is replaced on every check and stopped in
     * tearDown.
     */
    private UpdateServer server;

    @Before
    public void setUp() {
        HttpClient.init(RuntimeEnvironment.getApplication());
        activity = Robolectric.buildActivity(AMixWin.class).setup().get();
    }

    @After
    public void tearDown() {
        // System properties are JVM-wide, so the proxy is cleared here; otherwise later tests in
        // the same run would try to reach their hosts through a stopped server.
        if (server != null) server.stop();
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    @Test
    public void newerVersionIsDownloadedAndHandedToTheInstaller() throws Exception {
        // The served APK and the installed app are both signed with the "installed" key, so the
        // downloaded file's signer matches.
        File apk = signedApp("installed");
        installedSigner("installed");
        // Robolectric keeps this flag across tests: start from "not allowed yet".
        shadowOf(activity.getPackageManager()).setCanRequestPackageInstalls(false);
        // One above the installed version code makes the offer newer. The dialog shows the version
        // name "2.0" and the notes passed by the one-argument check helper.
        Dialog ask = check(apk, AMixApp.getVersionCode() + 1);
        assertEquals("发现新版本V2.0", text(ask, R.id.tv_title));
        assertEquals("修复了若干问题", text(ask, R.id.tv_text));

        ask.findViewById(R.id.btn_ok).performClick();
        assertFalse(ask.isShowing());
        Dialog progress = ShadowDialog.getLatestDialog();
        // Before any byte arrives, the info line shows zero sizes and zero speed, and the bar's
        // layout weight is 0.
        assertEquals("0B/0B  |  0B/s  |  0%", text(progress, R.id.tv_info));
        assertEquals(0f, weight(progress), 0f);

        // Blocks this thread until the download has fully landed, then gives the package manager
        // the archive info for it.
        answerArchiveInfoWhenDownloaded(apk);
        // The first activity started is the unknown-sources settings screen, because installs were
        // set to not allowed above.
        awaitMain(() -> shadowOf(activity).peekNextStartedActivity() != null);
        // The size is shown in whole KB by integer division, for example 5000 bytes gives "4KB".
        // The speed may carry any unit, and the percentage must reach 100.
        String size = apk.length() / 1024 + "KB";
        assertTrue(text(progress, R.id.tv_info), text(progress, R.id.tv_info)
                .matches(size + "/" + size + "  \\|  \\d+[KMG]?B/s  \\|  100%"));
        // The bar's weight runs from 0 to 1000 with progress, so a finished download gives 1000.
        assertEquals(1000f, weight(progress), 0f);
        // The user is sent to allow installs from this app, allows it and comes back.
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, settings.getAction());
        shadowOf(activity.getPackageManager()).setCanRequestPackageInstalls(true);
        // The flag is turned on before the result comes back, which simulates the user allowing
        // installs on the settings screen.
        shadowOf(activity).receiveResult(settings, AMixWin.RESULT_OK, null);

        // The installer receives a content URI from the app's own provider authority, with the
        // package-archive MIME type.
        Intent install = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("content", install.getData().getScheme());
        assertEquals("com.galveren.amix.bbs.AMixProvider", install.getData().getAuthority());
        // The progress dialog is dismissed once the APK has been handed to the installer.
        assertFalse(progress.isShowing());
    }

    @Test
    public void askDialogStaysOnOutsideTouchAndCancelClosesIt() throws Exception {
        // OK is never clicked, so nothing is downloaded and the file need not exist.
        Dialog ask = check(new File("missing.apk"), AMixApp.getVersionCode() + 1);
        // Touches outside the dialog must not cancel it; only the cancel button closes it.
        assertFalse(shadowOf(ask).isCancelableOnTouchOutside());
        ask.findViewById(R.id.btn_cancel).performClick();
        assertFalse(ask.isShowing());
    }

    @Test
    public void apkOfAnotherSignerIsDeleted() throws Exception {
        // The APK is signed by "other" while the installed app carries "installed", so the signer
        // check fails.
        File apk = signedApp("other");
        installedSigner("installed");
        check(apk, AMixApp.getVersionCode() + 1).findViewById(R.id.btn_ok).performClick();
        answerArchiveInfoWhenDownloaded(apk);
        // The same error alert as a failed download is shown when the signer does not match.
        awaitMain(() -> "下载安装包出错！".equals(message()));
        // The rejected file is removed, which leaves the external files directory empty.
        assertEquals(0, activity.getExternalFilesDir("").listFiles().length);
        // Neither the settings screen nor the installer is started.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void downloadErrorIsShown() throws Exception {
        // The file to serve is absent from the work directory, so the download fails and the error
        // alert appears.
        check(new File(workDir(), "missing.apk"), AMixApp.getVersionCode() + 1)
                .findViewById(R.id.btn_ok).performClick();
        awaitMain(() -> "下载安装包出错！".equals(message()));
    }

    @Test
    public void noDialogForOldVersionOtherCodeOrEmptyUrl() throws Exception {
        File apk = new File("missing.apk");
        int installed = AMixApp.getVersionCode();
        // An equal or older version code brings no dialog.
        assertNull(check(apk, installed));
        assertNull(check(apk, installed - 1));
        // An HTTP 500 answer from the server also brings no dialog, even with a newer version
        // code.
        UpdateServer failing = new UpdateServer(apk, installed + 1, "2.0", "");
        failing.code = 500;
        assertNull(check(failing));
        // A newer version with an empty download URL is ignored as well.
        UpdateServer noUrl = new UpdateServer(apk, installed + 1, "2.0", "");
        noUrl.url = "";
        assertNull(check(noUrl));
    }

    private Dialog check(File apk, int versionCode) throws Exception {
        return check(new UpdateServer(apk, versionCode, "2.0", "修复了若干问题"));
    }

    /** Starts the stand-in, points the JVM's proxy at it, runs the check; returns the dialog shown. */
    private Dialog check(UpdateServer stub) throws Exception {
        // Stops any server from an earlier check in the same test, so each check talks to the
        // server it was given.
        if (server != null) server.stop();
        server = stub;
        // start(0) lets the server pick a free port and returns it. The proxy properties then
        // route the app's unchanged URLs to that port on localhost.
        System.setProperty("http.proxyPort", String.valueOf(stub.start(0)));
        System.setProperty("http.proxyHost", "127.0.0.1");
        // Resetting means getLatestDialog returns null when this check shows nothing, instead of a
        // dialog left from an earlier check.
        ShadowDialog.reset();
        AppUpdater.checkForUpdate(activity);
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        // The answer arrives on another thread and is posted to the main looper. The loop waits up
        // to 10 s for a posted task and fails with "no answer" if none appears.
        for (int i = 0; i < 1000 && main.isIdle(); i++) Thread.sleep(10);
        assertFalse("no answer", main.isIdle());
        // Runs the posted work, which is where any dialog gets shown.
        main.idle();
        return ShadowDialog.getLatestDialog();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private static float weight(Dialog dialog) {
        // The bar's fill is measured by the layout weight of v_progress, so its parent must be a
        // LinearLayout.
        return ((android.widget.LinearLayout.LayoutParams) dialog.findViewById(R.id.v_progress)
                .getLayoutParams()).weight;
    }

    /**
     * Gives the text of the latest dialog's standard message view. It returns null when no dialog
     * is shown or the dialog has no such view, which lets the error alert be recognised by its
     * text.
     */
    private static String message() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView view = dialog == null ? null : (TextView) dialog.findViewById(android.R.id.message);
        return view == null ? null : view.getText().toString();
    }

    /** Runs main-thread work as it is posted until the condition holds, for at most 10 s. */
    private static void awaitMain(Callable<Boolean> condition) throws Exception {
        // Idles the main looper between sleeps, so callbacks posted from the download thread run
        // here. After about 1000 rounds the final assertion fails.
        for (int i = 0; i < 1000 && !condition.call(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.call());
    }

    /**
     * Robolectric can't parse a real APK (its StrictJarFile has no native zip), so once the file is
     * downloaded, the package manager's archive info for it is set through Robolectric's shadow:
     * this app's package with the signer that the JDK verifies in the downloaded file.
     */
    private void answerArchiveInfoWhenDownloaded(File served) throws Exception {
        File dir = activity.getExternalFilesDir("");
        // Polls for up to 10 s until the directory holds exactly one file whose length equals the
        // served APK, meaning the download is complete.
        for (int i = 0; i < 1000; i++) {
            File[] files = dir.listFiles();
            if (files != null && files.length == 1 && files[0].length() == served.length()) {
                PackageInfo info = new PackageInfo();
                info.packageName = activity.getPackageName();
                // The signature comes from the downloaded file itself. An APK signed by "other"
                // therefore differs from the installed signer, as the code under test would see
                // it.
                info.signatures = new Signature[]{new Signature(signer(files[0]).getEncoded())};
                shadowOf(activity.getPackageManager()).setPackageArchiveInfo(files[0].getPath(), info);
                return;
            }
            Thread.sleep(10);
        }
        throw new AssertionError("not downloaded");
    }

    private static Certificate signer(File apk) throws Exception {
        // Opening the jar with verification on is what makes JarEntry.getCertificates available.
        try (JarFile jar = new JarFile(apk, true)) {
            JarEntry entry = jar.getJarEntry("AndroidManifest.xml");
            // The certificates are only set after the entry has been read to the end, so the
            // stream is drained before they are read.
            try (InputStream in = jar.getInputStream(entry)) {
                while (in.read(new byte[8192]) != -1) ;
            }
            // Each signing here uses a single key, so the first certificate is the signer.
            return entry.getCertificates()[0];
        }
    }

    /** The installed app is signed by the named key. */
    private void installedSigner(String alias) throws Exception {
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keyStore())) {
            keys.load(in, "secret".toCharArray());
        }
        // Overwrites the signatures in the shadow's record of this app's own package, so the app
        // appears to be signed by that key.
        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName())
                .signatures = new Signature[]{new Signature(keys.getCertificate(alias).getEncoded())};
    }

    /** This app's packaged manifest and resources, signed with jarsigner by the named key. */
    private static File signedApp(String alias) throws Exception {
        File apk = new File(workDir(), alias + ".apk");
        // Signing happens once per alias per JVM; later calls return the existing file.
        if (!apk.exists()) {
            // jarsigner signs the copy in place, so the built resources.ap_ itself stays unsigned.
            Files.copy(new File("target/resources.ap_").toPath(), apk.toPath());
            run("jarsigner", "-keystore", keyStore().getPath(), "-storepass", "secret", apk.getPath(), alias);
        }
        return apk;
    }

    private static File keyStore() throws Exception {
        File store = new File(workDir(), "keys.p12");
        // Both keys are generated together the first time, each with a common name equal to its
        // alias.
        if (!store.exists()) {
            for (String alias : new String[]{"installed", "other"}) {
                run("keytool", "-genkeypair", "-keystore", store.getPath(), "-storetype", "PKCS12",
                        "-storepass", "secret", "-alias", alias, "-keyalg", "RSA", "-dname", "CN=" + alias);
            }
        }
        return store;
    }

    private static File workDir() throws Exception {
        if (workDir == null) workDir = Files.createTempDirectory("updater").toFile();
        return workDir;
    }

    private static void run(String tool, String... args) throws Exception {
        String[] cmd = new String[args.length + 1];
        // The tools are taken from the running JDK's bin directory, so no PATH lookup is needed.
        cmd[0] = System.getProperty("java.home") + "/bin/" + tool;
        System.arraycopy(args, 0, cmd, 1, args.length);
        // Tool output goes to the test output with stderr merged. A non-zero exit fails the test
        // with the tool's name as the message.
        Process process = new ProcessBuilder(cmd).redirectErrorStream(true)
                .redirectOutput(ProcessBuilder.Redirect.INHERIT).start();
        assertEquals(tool, 0, process.waitFor());
    }
}
