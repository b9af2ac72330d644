/*
 * Drives the "me" screens under Robolectric with native graphics. Most tests log in, launch
 * MeActivity, open the settings row and then reach the fragment on top through page(). The
 * password test checks the errors the fields show as text is set and the toasts a rejected submit
 * gives. The cache test fills both cache folders and follows the size label through clearing. The
 * crop test writes a two-colour PNG, runs ClipImageActivity and checks the JPEG it returns by size
 * and colour.
 */
package com.hd.smartVillage.modules.meModule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.hd.smartVillage.R;
import com.hd.smartVillage.VillageTestBase;
import com.hd.smartVillage.base.ClipImageActivity;
import com.hd.smartVillage.modules.meModule.view.activity.MeActivity;
import com.hd.smartVillage.storage.StoragePaths;
import com.hd.smartVillage.widget.ClipViewLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** The rules under the "me" jobs: password fields, clearing the cache, the crop's output. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MeRulesTest extends VillageTestBase {

    /**
     * Set by each test before page(), tap() or the field helpers run, since they all read the
     * fragment manager through it.
     */
    private MeActivity me;

    private View page() {
        // The last fragment in the list is taken as the page on screen after navigation; an empty
        // list would make get(-1) throw.
        List<Fragment> pages = me.getSupportFragmentManager().getFragments();
        return pages.get(pages.size() - 1).getView();
    }

    private void tap(int id) {
        page().findViewById(id).performClick();
        // Runs posted work, such as fragment transactions, so the next findViewById sees the page
        // the click led to.
        idle();
    }

    /**
     * Fills old, new and confirm in that order, so the error assertions see the state after all
     * three are set.
     */
    private void type(String old, String set, String confirm) {
        ((EditText) page().findViewById(R.id.oldPwdEt)).setText(old);
        ((EditText) page().findViewById(R.id.newPwdEt)).setText(set);
        ((EditText) page().findViewById(R.id.newPwdConfirmEt)).setText(confirm);
    }

    private CharSequence error(int layout) {
        // Null when the layout shows no error, which the second block relies on.
        return ((TextInputLayout) page().findViewById(layout)).getError();
    }

    @Test
    public void passwordFieldsAndSubmitChecks() throws Exception {
        loggedIn("13800000001", "secret1");
        me = launch(MeActivity.class, new Intent(app, MeActivity.class)).get();
        me.findViewById(R.id.me_row_setting).performClick();
        idle();
        tap(R.id.modifyPwdLayout);
        View confirm = page().findViewById(R.id.confirmBt);

        type("12345", "secret 2", "secreX");      // too short, a space, not a prefix of the new one
        assertEquals("密码为6-16位字母、数字或符号", error(R.id.tilOldPassword).toString());
        assertEquals("密码为6-16位字母、数字或符号", error(R.id.tilSetPassword).toString());
        assertEquals("两次输入的密码不一致", error(R.id.tilConfirmPassword).toString());
        assertFalse(confirm.isEnabled());

        // The 17-character new password is kept as its first 16; "1234" matches the start of that,
        // so no mismatch error shows, yet the button stays off because the two still differ.
        type("secret1", "12345678901234567", "1234");   // cut to 16; a prefix is no error yet
        assertEquals("1234567890123456", ((EditText) page().findViewById(R.id.newPwdEt)).getText().toString());
        assertNull(error(R.id.tilOldPassword));
        assertNull(error(R.id.tilSetPassword));
        assertNull(error(R.id.tilConfirmPassword));
        assertFalse(confirm.isEnabled());

        type("secret1", "密码密码密码", "密码密码密码");   // letters, digits and ASCII symbols only
        assertFalse(confirm.isEnabled());
        type("secret1", "Ab#9_x", "Ab#9_x");
        assertTrue(confirm.isEnabled());

        // Each row is old, new and confirm, then the toast expected after tapping confirm.
        String[][] submits = {{"", "secret2", "secret2", "密码不能为空"},
                {"secret1", "secret1", "secret1", "新密码不能与原密码相同"},
                {"secret1", "secret2", "secret3", "两次输入的新密码不一致"}};
        for (String[] submit : submits) {
            type(submit[0], submit[1], submit[2]);
            tap(R.id.confirmBt);
            assertEquals(submit[3], ShadowToast.getTextOfLatestToast());
        }
        // None of the rejected submits closes the activity.
        assertFalse(me.isFinishing());
    }

    @Test
    public void clearingTheCacheEmptiesBothFoldersThenTellsThereIsNone() throws Exception {
        loggedIn("13800000001", "secret1");
        // 3000 bytes inside a subfolder of both the internal and external cache, so the size label
        // cannot read "0 M" and clearing has to reach into folders.
        for (File dir : new File[]{app.getCacheDir(), app.getExternalCacheDir()}) {
            new File(dir, "sub").mkdirs();
            try (FileOutputStream out = new FileOutputStream(new File(dir, "sub/cached.bin"))) {
                out.write(new byte[3000]);
            }
        }
        me = launch(MeActivity.class, new Intent(app, MeActivity.class)).get();
        me.findViewById(R.id.me_row_setting).performClick();
        idle();
        TextView size = page().findViewById(R.id.cacheSizeTv);
        // The size is filled in asynchronously, so this waits for a non-empty label other than "0
        // M".
        await(() -> !size.getText().toString().equals("0 M") && size.getText().length() > 0);

        tap(R.id.clearCacheLayout);
        await(() -> size.getText().toString().equals("0 M"));
        assertEquals("缓存已清除", ShadowToast.getTextOfLatestToast());
        // Both folders end empty, the "sub" folders included.
        assertEquals(0, app.getCacheDir().list().length + app.getExternalCacheDir().list().length);
        // With nothing left, a second tap gives the no-cache toast instead of the cleared one.
        tap(R.id.clearCacheLayout);
        assertEquals("当前暂无缓存", ShadowToast.getTextOfLatestToast());
    }

    /** Crops an image whose left half is red and right half blue, with the given crop type. */
    private Bitmap crop(int type, int width, int height) throws Exception {
        Bitmap source = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        source.eraseColor(Color.RED);
        Canvas right = new Canvas(source);
        // Clipping to the right half leaves x below width / 2 red; for a 900-wide picture that is
        // 0 to 449.
        right.clipRect(width / 2, 0, width, height);
        right.drawColor(Color.BLUE);
        File file = new File(StoragePaths.IMAGE_DIR, "source.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            source.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent intent = new Intent(app, ClipImageActivity.class).setData(Uri.fromFile(file)).putExtra("type", type);
        ClipImageActivity clip = Robolectric.buildActivity(ClipImageActivity.class, intent).setup().get();
        // Type 0 skips the OK button and asks the circle layout for a 400 x 400 crop directly.
        if (type == 0) {
            // no caller asks for the circle yet: its view crops as the rectangle's does
            return ((ClipViewLayout) clip.findViewById(R.id.clip_view_layout_cicle)).clip(400, 400);
        }
        clip.findViewById(R.id.bt_ok).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(clip).getResultCode());
        // The result intent's data holds the file path of the saved crop.
        String path = shadowOf(clip).getResultIntent().getData().getPath();
        assertTrue(path.endsWith(".jpg"));
        byte[] bytes = Files.readAllBytes(new File(path).toPath());
        // The saved file must fit in 150 KiB.
        assertTrue(bytes.length <= 150 * 1024);
        BitmapFactory.Options options = new BitmapFactory.Options();
        Bitmap result = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
        // outMimeType comes from the decoded bytes, so this checks the format itself and not only
        // the ".jpg" name.
        assertEquals("image/jpeg", options.outMimeType);
        return result;
    }

    @Test
    public void theCropIsTheFramedSquareAsJpeg() throws Exception {
        // A 900 x 600 source gives a 600 x 600 square, its side bounded by the picture's height.
        Bitmap rect = crop(2, 900, 600);             // head photo: the framed square at the picture's scale
        assertEquals(600, rect.getWidth());
        assertEquals(600, rect.getHeight());
        assertEquals(Color.RED, nearest(rect.getPixel(20, 300)));
        assertEquals(Color.BLUE, nearest(rect.getPixel(580, 300)));

        Bitmap circle = crop(0, 900, 600);           // the circle's square, asked at 400 x 400
        assertEquals(400, circle.getWidth());
        assertEquals(400, circle.getHeight());
        assertEquals(Color.RED, nearest(circle.getPixel(20, 200)));
    }

    private static int nearest(int pixel) {
        // JPEG shifts exact colours, so a pixel is classed by whichever of its red or blue channel
        // is larger; a tie counts as blue.
        return Color.red(pixel) > Color.blue(pixel) ? Color.RED : Color.BLUE;
    }
}
