/*
 * Drives the resident screens of MeActivity end to end against the server object inherited from
 * VillageTestBase, reusing page, houses, openHouses and visitor from HouseJobsTest. One test
 * authenticates a visitor by the last digits of a registered ID and then follows the home grid to
 * the door screen. Another adds a resident through the album, crop and form path and checks that
 * the stored face is served as JPEG. The last edits a resident whose face the server rejected,
 * then opens the owner's details. The residents helper reaches the nested per-house resident list,
 * and jpeg supplies the face file that the two later tests upload.
 */
package com.hd.smartVillage.modules.meModule;

import static com.hd.smartVillage.modules.meModule.HouseJobsTest.houses;
import static com.hd.smartVillage.modules.meModule.HouseJobsTest.openHouses;
import static com.hd.smartVillage.modules.meModule.HouseJobsTest.page;
import static com.hd.smartVillage.modules.meModule.HouseJobsTest.visitor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.hd.smartVillage.R;
import com.hd.smartVillage.VillageTestBase;
import com.hd.smartVillage.base.ClipImageActivity;
import com.hd.smartVillage.base.SmartVillageApp;
import com.hd.smartVillage.modules.indexModule.HomepageActivity;
import com.hd.smartVillage.modules.meModule.view.activity.MeActivity;
import com.hd.smartVillage.opendoor.PhoneOpenDoorActivity;
import com.hd.smartVillage.restful.ApiClient2;
import com.hd.smartVillage.restful.model.admin.RoleEnum;
import com.hd.smartVillage.restful.model.newapi.UploadImageRequest;
import com.hd.smartVillage.restful.model.newapi.ownerinfo.AddHouseMemberRequest;

import java.awt.image.BufferedImage;
import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** Residents: authentication by ID, adding one with a face photo, editing a rejected one. */
public class ResidentJobsTest extends VillageTestBase {

    /**
     * getChildAt indexes the RecyclerView's current children, not adapter positions, so the house
     * row must already be laid out before its nested resident list can be reached.
     */
    static RecyclerView residents(MeActivity me, int house) {
        RecyclerView list = (RecyclerView) page(me, "HouseListFragment").findViewById(R.id.rv_house_list);
        return (RecyclerView) list.getChildAt(house).findViewById(R.id.rv_resident_list);
    }

    /**
     * Writes a 40 by 40 RGB image whose pixels are all zero, so black, to face.jpg in the app
     * cache and returns that file. Each call overwrites the same file, and the tests only need
     * some decodable JPEG.
     */
    File jpeg() throws Exception {
        File file = new File(app.getCacheDir(), "face.jpg");
        ImageIO.write(new BufferedImage(40, 40, BufferedImage.TYPE_INT_RGB), "jpg", file);
        return file;
    }

    @Test
    public void residentAuthenticationGivesTheRoleTheHouseAndTheHomeGrid() throws Exception {
        visitor("13900000009", "secret9");
        // Registers a resident record on the server for house 102 with this phone and an ID ending
        // in 5678; the last-four-digit check below is compared against it.
        server.registerResident(server.houseUuid("1栋", "102"), "13900000009", "李四", 2, "1", "440301199001015678");
        MeActivity me = openHouses(0);
        page(me, "HouseListFragment").findViewById(R.id.tv_more).performClick();
        idle();
        View auth = page(me, "ResidentAuthenticationFragment");
        // Waits until the fragment shows its ID-type text, so the form is ready before any digits
        // are typed.
        await(() -> texts(auth).contains("身份证"));
        EditText lastNum = (EditText) auth.findViewById(R.id.ra_et_last_num);
        // 1234 does not match the registered ID's last four digits, 5678, so confirming must show
        // the failure view and its message.
        lastNum.setText("1234");
        auth.findViewById(R.id.ra_bt_confirm).performClick();
        await(() -> auth.findViewById(R.id.ra_tv_fail).isShown());
        assertTrue(texts(auth).contains("未找到与证件信息匹配的住户登记，请核对或手动添加房屋"));

        // With the matching digits the house is linked: the list gains exactly one house, and the
        // login's first role becomes FAMILY.
        lastNum.setText("5678");
        auth.findViewById(R.id.ra_bt_confirm).performClick();
        await(() -> houses(me).size() == 1);
        assertEquals("[幸福里小区 1栋102*]", houses(me).toString());
        assertEquals(RoleEnum.FAMILY, SmartVillageApp.getInstance().getLoginData().getRoles().get(0));

        HomepageActivity home = launch(HomepageActivity.class, new Intent(app, HomepageActivity.class)).get();
        RecyclerView grid = (RecyclerView) home.findViewById(R.id.rv_container);
        // Position 2 of the home grid must start PhoneOpenDoorActivity for the newly authenticated
        // resident.
        grid.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertNotNull(startedActivity(home, PhoneOpenDoorActivity.class));
    }

    @Test
    public void aResidentIsAddedWithAPickedCroppedFaceUploadedAsJpeg() throws Exception {
        loggedIn("13800000001", "secret1");
        // Granted before the album is opened, since the pick flow below is expected to start a
        // chooser straight away.
        shadowOf(app).grantPermissions("android.permission.READ_EXTERNAL_STORAGE");
        MeActivity me = openHouses(1);
        RecyclerView list = (RecyclerView) page(me, "HouseListFragment").findViewById(R.id.rv_house_list);
        list.getChildAt(0).findViewById(R.id.tv_add_resident).performClick();
        idle();
        View add = page(me, "AddResidentFragment");
        RecyclerView photos = (RecyclerView) add.findViewById(R.id.rc_resident_add_picture);
        // The first photo cell opens a dialog whose album button starts a chooser for result; the
        // JPEG's Uri is then returned to it with RESULT_OK.
        photos.getChildAt(0).findViewById(R.id.iv_header).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_from_album).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(me).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CHOOSER, pick.intent.getAction());
        Uri picked = Uri.fromFile(jpeg());
        shadowOf(me).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));
        // Returning the pick must start ClipImageActivity for cropping. Its result reuses the same
        // Uri, so the uploaded face is the 40 by 40 JPEG.
        ShadowActivity.IntentForResult crop = shadowOf(me).getNextStartedActivityForResult();
        assertEquals(ClipImageActivity.class.getName(), crop.intent.getComponent().getClassName());
        shadowOf(me).receiveResult(crop.intent, Activity.RESULT_OK, new Intent().setData(picked));

        ((EditText) add.findViewById(R.id.et_resident_name)).setText("王五");
        ((EditText) add.findViewById(R.id.et_resident_phone)).setText("13700000007");
        ((EditText) add.findViewById(R.id.et_resident_certificate_number)).setText("440301199202021111");
        add.findViewById(R.id.rb_resident_add_sex_female).performClick();
        add.findViewById(R.id.tv_more).performClick();
        // Submitting returns to the house list. The wait needs both the fragment back and a second
        // resident row in the first house, where row 0 is the existing resident.
        await(() -> page(me, "HouseListFragment") != null && residents(me, 0).getChildCount() == 2);
        List<String> row = texts(residents(me, 0).getChildAt(1));
        assertTrue(row.toString(), row.containsAll(Arrays.asList("王五", "家人(13700000007)", "审核中")));

        // Reads the new resident straight from the API (first house, second resident) and fetches
        // its face by image id from the server's getface endpoint. A JPEG content type shows the
        // cropped picture was stored as JPEG.
        String facePic = ApiClient2.getSessionManager().getResidentList().blockingFirst().getData().get(0).getResidentList().get(1).getFacePic();
        HttpURLConnection face = (HttpURLConnection) new URL(server.baseUrl() + "api/image/getface?imageId=" + facePic).openConnection();
        assertEquals("image/jpeg", face.getContentType());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)   // pictures decode for real: a missing one stays blank
    public void aRejectedResidentIsEditedWithItsFaceShownAndOthersOpenReadOnly() throws Exception {
        loggedIn("13800000001", "secret1");
        // Encodes the file as single-line Base64 (NO_WRAP) for UploadImageRequest; the returned
        // data is the image id that the member then refers to.
        String image = Base64.encodeToString(Files.readAllBytes(jpeg().toPath()), Base64.NO_WRAP);
        String facePic = ApiClient2.getSessionManager().uploadImage(new UploadImageRequest(image, "jpg")).blockingFirst().getData();
        // Adds the member through the API rather than the form, into house 101 of the same court,
        // so the test starts from an existing resident.
        AddHouseMemberRequest member = new AddHouseMemberRequest();
        member.setName("王五");
        member.setPhone("13700000007");
        member.setSex("2");
        member.setUserType("2");
        member.setIdenType("1");
        member.setIdenNum("440301199202021111");
        member.setCourtUuid(server.courtUuid());
        member.setHouseUuid(server.houseUuid("1栋", "101"));
        member.setFacePic(facePic);
        ApiClient2.getSessionManager().addHouseMember(member).blockingFirst();
        // The server rejects this phone's face with a reason, which the edit page must quote in
        // its failure text.
        server.rejectFace("13700000007", "照片模糊");
        MeActivity me = openHouses(1);
        await(() -> residents(me, 0).getChildCount() == 2);
        // Row 1 of the first house is the added member; clicking it opens EditResidentFragment
        // because its face was rejected.
        residents(me, 0).getChildAt(1).performClick();
        idle();

        View edit = page(me, "EditResidentFragment");
        assertTrue(texts(edit).contains("审核失败原因：照片模糊，请修改后重新提交"));
        assertTrue(texts(edit).contains("身份证"));
        ImageView face = (ImageView) ((RecyclerView) edit.findViewById(R.id.rc_resident_add_picture))
                .getChildAt(0).findViewById(R.id.iv_header);
        // The face counts as shown only once a drawable with a nonzero intrinsic width has
        // arrived.
        await(() -> face.getDrawable() != null && face.getDrawable().getIntrinsicWidth() > 0);
        EditText name = (EditText) edit.findViewById(R.id.et_resident_name);
        name.setText("王小五");
        edit.findViewById(R.id.tv_more).performClick();
        // Saving returns to the list, where the first house's residents must show the new name.
        await(() -> page(me, "HouseListFragment") != null && texts(residents(me, 0)).contains("王小五"));

        // Row 0 is the owner. It opens UpdateResidentOwnerFragment, whose text must hold the
        // house, name, role, phone and ID type.
        residents(me, 0).getChildAt(0).performClick();
        idle();
        List<String> detail = texts(page(me, "UpdateResidentOwnerFragment"));
        assertTrue(detail.toString(), detail.containsAll(Arrays.asList("幸福里小区1栋101", "业主0001", "业主", "13800000001", "身份证")));
    }
}
