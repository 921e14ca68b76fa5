/*
 * Runs the account and app screens as a user would, tapping views in real activities and checking
 * what they show, which toasts and dialogs appear, and what AccountDBHelper keeps for the
 * accounts. Replies come from a local server whose base URL is the system property
 * exam.server.url. Replies arrive later, so the checks wait with await, awaitToast and
 * awaitDialog, and next() picks up the activity a tap started. One update test points that
 * property at its own stub and sets it back afterwards, so later tests reach the shared server
 * again.
 */
package cn.galvedex.exam;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.webkit.WebView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cn.galvedex.base.view.widget.UtilityView;
import cn.galvedex.exam.constant.LocalPathConstant;
import cn.galvedex.exam.model.database.bean.Account;
import cn.galvedex.exam.model.database.helper.AccountDBHelper;
import cn.galvedex.exam.model.server.BaseRequestServer;
import cn.galvedex.exam.util.EditTextLengthHelper;
import cn.galvedex.exam.view.activity.app.LoginActivity;
import cn.galvedex.exam.view.activity.app.MainActivity;
import cn.galvedex.exam.view.activity.app.WebViewActivity;
import cn.galvedex.exam.view.activity.setting.AboutUsActivity;
import cn.galvedex.exam.view.activity.setting.HelpCenterListActivity;
import cn.galvedex.exam.view.activity.setting.RecommendShareActivity;
import cn.galvedex.exam.view.activity.setting.account.AccountBindActivity;
import cn.galvedex.exam.view.activity.setting.account.AccountInfoActivity;
import cn.galvedex.exam.view.activity.setting.account.AccountSafeActivity;
import cn.galvedex.exam.view.activity.setting.account.BindSuccessActivity;
import cn.galvedex.exam.view.activity.user.EditUserInfoActivity;
import cn.galvedex.exam.view.activity.user.ModifyPasswordActivity;
import cn.galvedex.exam.view.activity.user.UserInfoActivity;
import cn.galvedex.exam.view.fragment.setting.SettingFragment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** J01–J11: the account and app jobs, from the login screen and the "我的" tab. */
public class AccountJobsTest extends ScreenTestSupport {

    /**
     * Writes into the input box inside a UtilityView, which is how the form fields on these
     * screens are filled.
     */
    static void type(Activity a, int id, String text) {
        ((UtilityView) a.findViewById(id)).getInputEditText().setText(text);
    }

    /**
     * The account stored as logged in on this device, read after server actions to see what was
     * saved locally.
     */
    static Account current() {
        return AccountDBHelper.getInstance().queryCurrentLoginAccount();
    }

    /**
     * Copies the stream in 4096-byte chunks until read reports the end.
     */
    static byte[] readAll(InputStream in) throws Exception {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    /**
     * Fetches a URL's full body, used to compare served files with what the app uploaded or shows.
     */
    static byte[] get(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return readAll(in);
        }
    }

    /** Turns the main screen to its "我的" tab. */
    static SettingFragment mine(MainActivity main) {
        ((ViewPager) main.findViewById(R.id.viewPager)).setCurrentItem(2);
        // The tab is set to index 2 first so its fragment is created; a missing SettingFragment
        // fails the test.
        for (Fragment f : main.getSupportFragmentManager().getFragments())
            if (f instanceof SettingFragment) return (SettingFragment) f;
        throw new AssertionError("no SettingFragment");
    }

    /**
     * Taps a row on the "我的" tab and returns the activity of the given type that the tap started.
     */
    static <T extends Activity> T open(MainActivity main, int rowId, Class<T> type) {
        mine(main).getView().findViewById(rowId).performClick();
        return next(main, type);
    }

    /** Waits for a showing AppDialog with this title. */
    static Dialog awaitDialog(String title) {
        // A one-element array holds the result because the lambda cannot assign a local; a dialog
        // matches only while showing with that exact title, and the last match wins.
        Dialog[] found = new Dialog[1];
        await(() -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                TextView t = d.findViewById(R.id.dialogTitleTV);
                if (d.isShowing() && t != null && title.equals(t.getText().toString())) found[0] = d;
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** Taps the row and returns the text of its view with the given id. */
    static String tapRow(RecyclerView list, int position, int id) {
        // The text is read after the tap, from the same row.
        clickRow(list, position);
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void j01LoginWithPasswordAndItsMessages() {
        // The checks go in the order the screen tests: empty account, then a password of only a
        // space, treated as missing, then a wrong password.
        typeLogin("", "123456");
        awaitToast("请输入登录账号");
        typeLogin("zhangsan", " ");
        awaitToast("请输入密码");
        LoginActivity wrong = typeLogin("zhangsan", "000000");
        awaitToast("账号或密码错误");
        // A rejected login starts no activity.
        assertNull(shadowOf(wrong).getNextStartedActivity());

        // lisi logs in before zhangsan, so the account history on this device holds two accounts.
        login("lisi", "654321");
        MainActivity main = login("zhangsan", "123456");
        assertEquals("张三", text(mine(main).getActivity(), R.id.nameTV));
        assertEquals(View.GONE, main.findViewById(R.id.toolbar).getVisibility());
        assertEquals("华东电力工程有限公司", text(mine(main).getActivity(), R.id.companyNameTV));

        // The next start offers the last account; the dropdown lists the earlier ones.
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // A fresh login screen fills in the most recent account, zhangsan.
        EditText accountET = again.findViewById(R.id.accountET);
        assertEquals("zhangsan", accountET.getText().toString());
        accountET.setText("");
        ((EditText) again.findViewById(R.id.pwdET)).setText("123456");
        // The dropdown lists both stored accounts; row 1 is lisi, and picking it fills the
        // account, clears the password typed above and closes the popup.
        again.findViewById(R.id.downIV1).performClick();
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView list = pop.getContentView().findViewById(R.id.recyclerView);
        assertEquals(2, list.getAdapter().getItemCount());
        clickRow(list, 1);
        assertEquals("lisi", accountET.getText().toString());
        assertEquals("", ((EditText) again.findViewById(R.id.pwdET)).getText().toString());
        assertFalse(pop.isShowing());
    }

    @Test
    public void j02LoginWithWeChat() {
        // The WeChat button logs in without typing, and the stored account then carries the openId
        // the server returned.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.weChatMT).performClick();
        await(() -> shadowOf(login).peekNextStartedActivity() != null);
        MainActivity main = next(login, MainActivity.class);
        assertEquals("wx_zhangsan", current().getOpenId());
        assertEquals("张三", text(mine(main).getActivity(), R.id.nameTV));
    }

    @Test
    public void j03UpdateOnStartDownloadsThePackage() throws Exception {
        // The package file is deleted first so the byte comparison at the end can only pass on a
        // new download.
        File apk = LocalPathConstant.getAPKFile();
        apk.delete();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Starting the login screen checks for a version at once, and the server offers V2.0.0.
        Dialog dialog = awaitDialog("发现新版本:V2.0.0");
        assertEquals("新增知识学院", ((TextView) dialog.findViewById(R.id.dialogMessageTV)).getText().toString());
        assertEquals("稍后再说", ((TextView) dialog.findViewById(R.id.dialogNegativeTV)).getText().toString());
        dialog.findViewById(R.id.dialogPositiveTV).performClick();
        await(() -> shadowOf(login).peekNextStartedActivity() != null);
        // Confirming downloads the package and then starts a view intent with the package MIME
        // type, which hands the file to the installer.
        Intent install = shadowOf(login).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/server/files/exam-2.0.0.apk")), Files.readAllBytes(apk.toPath()));
    }

    @Test
    public void j03PackageThatIsNotFoundIsNotInstalled() throws Exception {
        // An update server whose package link answers 404.
        HttpServer stub = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Port 0 lets the OS pick a free port, so the base URL is built from the port actually
        // bound.
        String base = "http://127.0.0.1:" + stub.getAddress().getPort() + "/";
        stub.createContext("/", ex -> {
            byte[] body = ("{\"code\":200,\"data\":{\"versionCode\":\"2.0.0\",\"remark\":\"新增知识学院\",\"url\":\"" + base + "files/gone.apk\"}}").getBytes(StandardCharsets.UTF_8);
            // Only the version check answers 200, with a JSON body whose package link points back
            // at this stub; every other path, the package included, answers 404, and -1 means no
            // body.
            boolean check = ex.getRequestURI().getPath().endsWith("loadNewVersion");
            ex.sendResponseHeaders(check ? 200 : 404, check ? body.length : -1);
            if (check) ex.getResponseBody().write(body);
            ex.close();
        });
        stub.start();
        try {
            // Set before the activity is built so its requests go to the stub.
            System.setProperty("exam.server.url", base);
            LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
            awaitDialog("发现新版本:V2.0.0").findViewById(R.id.dialogPositiveTV).performClick();
            awaitDialog("下载失败了");
            assertNull(shadowOf(login).getNextStartedActivity());
        } finally {
            // Restored in finally, whatever happened, so later tests talk to the shared server
            // again.
            System.setProperty("exam.server.url", server.baseUrl());
            stub.stop(0);
        }
    }

    @Test
    public void j04Logout() {
        // Logging out keeps the account name on the login screen but clears its stored password.
        MainActivity main = login("zhangsan", "123456");
        mine(main).getView().findViewById(R.id.loginOutRL).performClick();
        awaitDialog("确定退出登录？").findViewById(R.id.dialogPositiveTV).performClick();
        await(() -> shadowOf(main).peekNextStartedActivity() != null);
        LoginActivity login = next(main, LoginActivity.class);
        assertEquals("zhangsan", ((EditText) login.findViewById(R.id.accountET)).getText().toString());
        assertEquals("", AccountDBHelper.getInstance().queryLatestLoginAccount().getPassword());
    }

    @Test
    public void j05ChangePasswordThenLoginWithTheNewOne() {
        // Runs the change-password checks in order: a 5-character old password, a wrong old
        // password, a new password shorter than 6, then a valid change. A valid change returns to
        // the login screen, where the old password fails and the new one works.
        MainActivity main = login("wangwu", "111111");
        AccountSafeActivity safe = open(main, R.id.accountInfoRL, AccountSafeActivity.class);
        safe.findViewById(R.id.modifyPasswordUV).performClick();
        ModifyPasswordActivity modify = next(safe, ModifyPasswordActivity.class);
        type(modify, R.id.oldPwdUV, "11111");
        modify.findViewById(R.id.saveBtn).performClick();
        awaitToast("请输入正确的旧密码");
        type(modify, R.id.oldPwdUV, "222222");
        modify.findViewById(R.id.saveBtn).performClick();
        awaitToast("输入密码与原始密码不相符");
        type(modify, R.id.oldPwdUV, "111111");
        type(modify, R.id.newPwdUV, "abc");
        modify.findViewById(R.id.saveBtn).performClick();
        awaitToast("密码至少6位");
        type(modify, R.id.newPwdUV, "wangwu2");
        modify.findViewById(R.id.saveBtn).performClick();
        await(() -> shadowOf(modify).peekNextStartedActivity() != null);
        next(modify, LoginActivity.class);
        typeLogin("wangwu", "111111");
        awaitToast("账号或密码错误");
        login("wangwu", "wangwu2");
    }

    @Test
    public void j06EditNickname() {
        MainActivity main = login("lisi", "654321");
        UserInfoActivity info = open(main, R.id.userInfoRL, UserInfoActivity.class);
        info.findViewById(R.id.nameUV).performClick();
        EditUserInfoActivity edit = next(info, EditUserInfoActivity.class);
        assertEquals("李四", ((UtilityView) edit.findViewById(R.id.contentUV)).getContentText());
        // A text past 24 single-byte characters is cut to its first 24.
        EditText field = new EditText(edit);
        // 30 characters go in; editTextNum keeps 24, the alphabet up to "x".
        field.setText("abcdefghijklmnopqrstuvwxyzabcd");
        EditTextLengthHelper.editTextNum(field);
        assertEquals("abcdefghijklmnopqrstuvwx", field.getText().toString());
        // A blank nickname is refused with a toast.
        type(edit, R.id.contentUV, " ");
        edit.findViewById(R.id.rightTV).performClick();
        awaitToast("请输入内容");
        type(edit, R.id.contentUV, "李四光");
        edit.findViewById(R.id.rightTV).performClick();
        // After saving, the edit screen closes, and the new name shows both on the "我的" tab and on
        // the user info screen; logging in again shows the server kept it.
        await(edit::isFinishing);
        assertEquals("李四光", text(mine(main).getActivity(), R.id.nameTV));
        assertEquals("李四光", ((UtilityView) info.findViewById(R.id.nameUV)).getContentText());
        login("lisi", "654321");
        assertEquals("李四光", current().getNickName());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void j07ChangeAvatar() throws Exception {
        MainActivity main = login("zhangsan", "123456");
        UserInfoActivity info = open(main, R.id.userInfoRL, UserInfoActivity.class);
        info.findViewById(R.id.photoIV).performClick();
        // Tapping the photo starts the picture picker for a result, with
        // PictureConfig.CHOOSE_REQUEST as its request code.
        ShadowActivity.IntentForResult picker = shadowOf(info).getNextStartedActivityForResult();
        assertEquals(PictureConfig.CHOOSE_REQUEST, picker.requestCode);
        File picked = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        // A 64×64 one-colour PNG is written to the cache as the picked image; native graphics mode
        // lets compress write real pixels.
        Bitmap square = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        square.eraseColor(0xFF3366CC);
        try (FileOutputStream out = new FileOutputStream(picked)) {
            square.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        LocalMedia media = new LocalMedia();
        media.setPath(picked.getPath());
        // The result is fed back to the screen in the form PictureSelector puts it in.
        shadowOf(info).receiveResult(picker.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
        // The upload is done once the stored image path starts with "upload/"; the bytes at that
        // path on the file server must equal the picked file.
        await(() -> current().getImagePath() != null && current().getImagePath().startsWith("upload/"));
        // The tab shows the avatar from the file server, as uploaded.
        assertArrayEquals(Files.readAllBytes(picked.toPath()), get(BaseRequestServer.getFileUrl() + current().getImagePath()));
    }

    @Test
    public void j08AccountInfoAndBindMailbox() {
        // The account info screen shows the ID number as the account and the stored phone number.
        MainActivity main = login("lisi", "654321");
        AccountSafeActivity safe = open(main, R.id.accountInfoRL, AccountSafeActivity.class);
        safe.findViewById(R.id.accountInfoUV).performClick();
        AccountInfoActivity info = next(safe, AccountInfoActivity.class);
        assertEquals("110101199202022345", ((UtilityView) info.findViewById(R.id.accountUV)).getContentText());
        assertEquals("13800000002", ((UtilityView) info.findViewById(R.id.phoneUV)).getContentText());
        info.findViewById(R.id.emailUV).performClick();
        AccountBindActivity bind = next(info, AccountBindActivity.class);
        // An address with nothing after "@" is refused; a valid one gets a code and the button to
        // ask for one is then disabled.
        type(bind, R.id.phoneUV, "lisi@");
        bind.findViewById(R.id.getAuthCodeTV).performClick();
        awaitToast("请输入正确的邮箱地址");
        type(bind, R.id.phoneUV, "lisi@galvedex.cn");
        bind.findViewById(R.id.getAuthCodeTV).performClick();
        awaitToast("验证码已发送到邮箱");
        assertFalse(bind.findViewById(R.id.getAuthCodeTV).isEnabled());
        // A wrong code is refused; server.sentCode gives the code that was really sent, and with
        // it the mailbox is bound and saved locally.
        type(bind, R.id.authCodeUV, "x");
        bind.findViewById(R.id.registerBtn).performClick();
        awaitToast("验证码错误");
        type(bind, R.id.authCodeUV, server.sentCode("lisi@galvedex.cn"));
        bind.findViewById(R.id.registerBtn).performClick();
        await(() -> shadowOf(bind).peekNextStartedActivity() != null);
        BindSuccessActivity done = next(bind, BindSuccessActivity.class);
        assertEquals("您可以使用邮箱( lisi@galvedex.cn )登录了", text(done, R.id.depictTV));
        assertEquals("lisi@galvedex.cn", AccountDBHelper.getInstance().queryLatestLoginAccount().getMailbox());
    }

    @Test
    public void j09HelpCenter() throws Exception {
        // The help center lists its types, a type lists its entries, and an entry opens a web page
        // whose URL serves the answer text.
        MainActivity main = login("zhangsan", "123456");
        HelpCenterListActivity types = open(main, R.id.helpCenterRL, HelpCenterListActivity.class);
        RecyclerView list = types.findViewById(R.id.recyclerView);
        await(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("账号与登录", tapRow(list, 0, R.id.titleTV));
        HelpCenterListActivity entries = next(types, HelpCenterListActivity.class);
        assertEquals("账号与登录", text(entries, R.id.titleTV));
        RecyclerView list2 = entries.findViewById(R.id.recyclerView);
        await(() -> list2.getAdapter().getItemCount() == 2);
        assertEquals("忘记密码怎么办？", tapRow(list2, 0, R.id.titleTV));
        WebViewActivity page = next(entries, WebViewActivity.class);
        assertEquals("忘记密码怎么办？", text(page, R.id.titleTV));
        String url = shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl();
        assertTrue(new String(get(url), "UTF-8").contains("请联系企业管理员重置密码。"));
    }

    @Test
    public void j10AboutUsAndVersionHistory() {
        // The about screen shows the installed version and the server's version list; since the
        // server has V2.0.0, the new-version mark shows and the version check opens the update
        // dialog.
        MainActivity main = login("zhangsan", "123456");
        AboutUsActivity about = open(main, R.id.aboutUsRL, AboutUsActivity.class);
        assertEquals("当前版本：V1.0.0", text(about, R.id.versionTV));
        RecyclerView list = about.findViewById(R.id.recyclerView);
        await(() -> ((BaseQuickAdapter) list.getAdapter()).getData().size() == 2);
        assertEquals("V2.0.0", tapRow(list, 0, R.id.titleTV));
        assertEquals("2024-01-10", tapRow(list, 1, R.id.timeTV));
        assertEquals(View.VISIBLE, about.findViewById(R.id.newVersionTV).getVisibility());
        about.findViewById(R.id.checkVersionRL).performClick();
        awaitDialog("发现新版本:V2.0.0");
    }

    @Test
    public void j11RecommendShare() throws Exception {
        // The share screen's QR image is decoded with ZXing: the bitmap's ARGB pixels go through
        // RGBLuminanceSource and HybridBinarizer to QRCodeReader, and the decoded text must be the
        // package URL on the server.
        MainActivity main = login("zhangsan", "123456");
        RecommendShareActivity share = open(main, R.id.recommendShareRL, RecommendShareActivity.class);
        ImageView qr = share.findViewById(R.id.qrCodeIV);
        await(() -> qr.getDrawable() instanceof BitmapDrawable);
        Bitmap b = ((BitmapDrawable) qr.getDrawable()).getBitmap();
        int[] px = new int[b.getWidth() * b.getHeight()];
        b.getPixels(px, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(b.getWidth(), b.getHeight(), px)))).getText();
        assertEquals(server.baseUrl() + "files/exam-2.0.0.apk", text);
    }
}
