/*
 * Robolectric tests of the face upload page inside MeActivity. They cover the full camera, crop,
 * upload and approval path, the view for each face status, and a face reviewed before the page
 * opens. The OneFace shadow makes FaceDetector report one face, so the crop screen accepts the
 * test photos. The first test plays the camera itself: it writes a JPEG where the camera intent's
 * output Uri points and returns results with receiveResult. It then runs ClipImageActivity on the
 * crop intent and hands that result back to MeActivity.
 */
package com.hd.smartVillage.modules.faceModule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.media.FaceDetector;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Base64;
import android.widget.ImageView;

import com.hd.smartVillage.R;
import com.hd.smartVillage.VillageTestBase;
import com.hd.smartVillage.base.ClipImageActivity;
import com.hd.smartVillage.modules.faceModule.view.fragment.UploadFaceFragment;
import com.hd.smartVillage.modules.meModule.view.activity.MeActivity;
import com.hd.smartVillage.restful.ApiClient2;
import com.hd.smartVillage.restful.model.newapi.face.FaceStatusResponse;
import com.hd.smartVillage.restful.model.newapi.face.FaceUpdateRequest;
import com.hd.smartVillage.storage.StoragePaths;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/** Face upload (MeActivity's face page, UploadFaceFragment) against the stand-in. */
@Config(shadows = FaceUploadTest.OneFace.class)
public class FaceUploadTest extends VillageTestBase {

    /**
     * Robolectric has no face detection library, so its FaceDetector finds no face and the crop
     * screen would refuse every photo: here it finds one face, 50 px between the eyes.
     */
    @Implements(FaceDetector.class)
    public static class OneFace {
        /**
         * The FaceDetector this shadow is attached to. FaceDetector.Face is an inner class, so
         * building one needs this outer instance.
         */
        @RealObject
        FaceDetector real;

        @Implementation
        protected int findFaces(Bitmap bitmap, FaceDetector.Face[] faces) {
            // Fills only faces[0] and returns 1, so the caller's array needs at least one slot.
            // mEyesDist is set by reflection because Face only exposes it through eyesDistance().
            faces[0] = ReflectionHelpers.callConstructor(FaceDetector.Face.class, ClassParameter.from(FaceDetector.class, real));
            ReflectionHelpers.setField(faces[0], "mEyesDist", 50f);
            return 1;
        }
    }

    private static boolean shown(Activity activity, String text) {
        return texts(activity.getWindow().getDecorView()).contains(text);
    }

    @Test
    public void aPhotoTakenAndCroppedGoesToReviewThenShowsFromTheServerOnceApproved() throws Exception {
        String userId = loggedIn("13800000001", "secret1").getUserId();
        // Grants camera and storage permission up front, so no permission request stops the photo
        // flow.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MeActivity me = launch(MeActivity.class, new Intent(app, MeActivity.class)).get();
        me.findViewById(R.id.me_row_face).performClick();
        await(() -> shown(me, "点击上传人脸照片"));

        me.findViewById(R.id.tv_upload_face).performClick();
        // The upload button opens a popup, and its camera button starts the camera for a result.
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.btn_camera).performClick();
        IntentForResult camera = shadowOf(me).getNextStartedActivityForResult();
        Bitmap bitmap = Bitmap.createBitmap(600, 800, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.GRAY);
        // The output Uri must come from the com.hd.fileProvider authority. The photo is written to
        // IMAGE_DIR under the Uri's last path segment, the file the app reads back after the
        // camera returns.
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("com.hd.fileProvider", output.getAuthority());
        try (OutputStream out = new FileOutputStream(new File(StoragePaths.IMAGE_DIR, output.getLastPathSegment()))) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Returns RESULT_OK with no data intent, as a camera does after writing to EXTRA_OUTPUT.
        // MeActivity must then start ClipImageActivity.
        shadowOf(me).receiveResult(camera.intent, Activity.RESULT_OK, null);
        IntentForResult crop = shadowOf(me).getNextStartedActivityForResult();
        assertEquals(ClipImageActivity.class.getName(), crop.intent.getComponent().getClassName());
        // setup() creates, starts and resumes the activity and makes it visible, so the clip view
        // is laid out before OK is clicked.
        ClipImageActivity clip = Robolectric.buildActivity(ClipImageActivity.class, crop.intent).setup().get();
        clip.findViewById(com.hd.R.id.bt_ok).performClick();
        assertTrue(clip.isFinishing());
        // Hands the crop's result code and intent back to MeActivity, which must then enable the
        // confirm button.
        shadowOf(me).receiveResult(crop.intent, shadowOf(clip).getResultCode(), shadowOf(clip).getResultIntent());
        assertTrue(me.findViewById(R.id.btn_confirm_upload).isEnabled());

        me.findViewById(R.id.btn_confirm_upload).performClick();
        await(() -> shown(me, "照片审核中，请耐心等待"));
        assertFalse(me.findViewById(R.id.btn_confirm_upload).isEnabled());
        // The cropped photo, when saved, goes to the head picture's path.
        ((UploadFaceFragment) me.getSupportFragmentManager().findFragmentById(R.id.fragment_container)).saveCallback();
        // The head picture path is IMAGE_DIR + userId + "_head.jpg"; for example, user u-1 gives
        // u-1_head.jpg.
        await(() -> new File(StoragePaths.IMAGE_DIR + userId + "_head.jpg").isFile());

        // approveFace must report success for this user. A fresh MeActivity then fetches the
        // status and must show the approved text and the server's photo as a BitmapDrawable.
        assertTrue(server.approveFace("13800000001"));
        MeActivity again = launch(MeActivity.class, new Intent(app, MeActivity.class)).get();
        again.findViewById(R.id.me_row_face).performClick();
        await(() -> shown(again, "人脸照片审核已通过")
                && ((ImageView) again.findViewById(R.id.iv_face)).getDrawable() instanceof BitmapDrawable);
    }

    @Test
    public void eachFaceStateShowsItsOwnView() {
        // Each row holds a status code, a rejection reason and the expected text. Only status 1
        // shows the fail icon, and only statuses 0 and 1 show the re-upload button.
        String[][] cases = {
                {"0", null, "人脸照片审核已通过"},
                {"1", "光线太暗", "审核未通过：光线太暗"},
                {"2", null, "照片审核中，请耐心等待"},
                {"3", null, "点击上传人脸照片"},
        };
        for (String[] c : cases) {
            FaceStatusResponse status = new FaceStatusResponse();
            status.setStatus(c[0]);
            status.setApproveResultDesc(c[1]);
            // There is no login in this test. The page opens on the face page and must render the
            // status taken from the intent.
            Intent intent = new Intent(app, MeActivity.class)
                    .putExtra(MeActivity.EXTRA_PAGE, MeActivity.PAGE_FACE_UPLOAD)
                    .putExtra("FaceStatusResponse", status);
            MeActivity me = launch(MeActivity.class, intent).get();
            List<String> texts = texts(me.getWindow().getDecorView());
            assertTrue(c[0] + " " + texts, texts.contains(c[2]));
            assertEquals(c[0], "1".equals(c[0]), me.findViewById(R.id.iv_verify_fail).isShown());
            assertEquals(c[0], "0".equals(c[0]) || "1".equals(c[0]), me.findViewById(R.id.btn_re_upload).isShown());
        }
    }

    @Test
    public void aFaceReviewedBeforeThePageOpensShowsItsResult() throws Exception {
        loggedIn("13800000001", "secret1");
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        // Uploads a 60x60 JPEG through the session API and blocks for the answer, then rejects it
        // on the server. The reviewed status therefore exists before the page opens. NO_WRAP keeps
        // the Base64 text on one line.
        ApiClient2.getSessionManager().updateFace(new FaceUpdateRequest(
                Base64.encodeToString(jpeg.toByteArray(), Base64.NO_WRAP), "jpg", "face")).blockingFirst();
        server.rejectFace("13800000001", "光线太暗");
        MeActivity me = launch(MeActivity.class, new Intent(app, MeActivity.class)
                .putExtra(MeActivity.EXTRA_PAGE, MeActivity.PAGE_FACE_UPLOAD)).get();
        await(() -> shown(me, "审核未通过：光线太暗"));
    }
}
