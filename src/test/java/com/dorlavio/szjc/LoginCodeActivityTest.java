/*
 * Drives the QR-code web log-in. After a teacher log-in the scan icon opens LoginCodeActivity, and
 * the test feeds its camera a generated QR picture as a single preview frame. The stub server's
 * authqrcode JSON endpoints play the web page: qrcode.json hands out a token and a URL, and
 * checkToken.json reports that token's state before and after the phone confirms. This lets the
 * test see the change the phone's confirmation makes on the server.
 */
package com.dorlavio.szjc;

import android.Manifest;
import android.app.Activity;
import android.hardware.Camera;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.dorlavio.szjc.activity.LoginCodeActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import cn.bingoogolapple.qrcode.core.QRCodeView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A logged-in teacher scans the QR code of a web log-in page and confirms it on the phone. */
@RunWith(RobolectricTestRunner.class)
public class LoginCodeActivityTest {

    /**
     * Side length, in pixels, of both the square preview frame and the QR image; they must match
     * so the luma plane lines up with the bitmap.
     */
    private static final int SIZE = 360;

    @BeforeClass
    public static void startServers() {
        StubServers.start();
    }

    @Test
    public void scannedWebLogInIsConfirmedForTheTeacher() throws Exception {
        Activity home = Flows.logInToHome("teacher01", "Jx2024teacher");
        // The scanner needs the camera permission to open the camera that showToCamera later
        // reaches.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Flows.click(home.getWindow().getDecorView(), R.id.iv_scan);
        LoginCodeActivity scanner = Flows.open(Flows.started(LoginCodeActivity.class));

        // a QR code that is not a web log-in (no "state=…#") is refused, and the scanner takes the next code
        showToCamera(scanner, "https://www.example.com/download/app.html");
        assertEquals("二维码无效，请重新扫描", ShadowToast.getTextOfLatestToast());
        // the web page on the other device shows its QR code
        JsonObject page = JsonParser.parseString(Flows.get("/jxw-web/authqrcode/qrcode.json")).getAsJsonObject();
        String token = page.get("token").getAsString();
        showToCamera(scanner, page.get("url").getAsString());

        // The token's state is read from the server twice: 2 once the dialog shows, then 1 with
        // the confirming user's name after the tap.
        Flows.waitFor("the confirm dialog", () -> dialog(scanner) != null);
        assertTrue(ProgramStart.texts(dialog(scanner).requireView()).contains("人教账号 王丽 在其他设备登录"));
        assertEquals("2", state(token));
        Flows.click(dialog(scanner).requireView(), R.id.btn_login);
        Flows.waitFor("the confirmation", scanner::isFinishing);

        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        JsonObject web = JsonParser.parseString(Flows.get("/jxw-web/authqrcode/checkToken.json?token=" + token)).getAsJsonObject();
        assertEquals("1", web.get("state").getAsString());
        assertEquals("teacher01", web.get("reg_name").getAsString());
    }

    private static DialogFragment dialog(FragmentActivity activity) {
        // The confirm dialog is found by its fragment tag and is null until the scan's answer has
        // come back.
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("LoginDialog");
    }

    private static String state(String token) throws Exception {
        return JsonParser.parseString(Flows.get("/jxw-web/authqrcode/checkToken.json?token=" + token))
                .getAsJsonObject().get("state").getAsString();
    }

    /** One NV21 preview frame of the code's picture, handed to the scanner's camera. */
    private static void showToCamera(Activity scanner, String text) throws Exception {
        QRCodeView view = scanner.findViewById(R.id.zxingview);
        // mCamera is private in QRCodeView, so it is read by reflection; null means the scanner
        // never opened a camera.
        Field f = QRCodeView.class.getDeclaredField("mCamera");
        f.setAccessible(true);
        Camera camera = (Camera) f.get(view);
        assertNotNull("camera not opened", camera);
        Camera.Parameters p = camera.getParameters();
        // Sets the preview size to SIZE so the scanner reads the frame with the same width and
        // height as the array built below.
        p.setPreviewSize(SIZE, SIZE);
        camera.setParameters(p);

        BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, SIZE, SIZE);
        // NV21 is a full-size luma plane followed by interleaved chroma at half resolution, so 360
        // by 360 takes 360*360*3/2 = 194400 bytes.
        byte[] nv21 = new byte[SIZE * SIZE * 3 / 2];
        for (int y = 0; y < SIZE; y++) {
            for (int x = 0; x < SIZE; x++) {
                // Dark modules become luma 0 and light ones 255, with the BitMatrix indexed x
                // first, then y.
                nv21[y * SIZE + x] = (byte) (m.get(x, y) ? 0 : 255);
            }
        }
        // Chroma bytes of 128 carry no colour, which leaves a grey-scale picture.
        java.util.Arrays.fill(nv21, SIZE * SIZE, nv21.length, (byte) 128);
        // Hands the frame to the preview callback the scanner registered on the camera.
        shadowOf(camera).invokePreviewCallback(nv21);
    }
}
