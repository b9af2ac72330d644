/*
 * Fixes the JSON forms the app exchanges with its server. ResultCode is read and written as a
 * five-character string through StringCodeEnumAdapter, and RoleEnum as an object with code and
 * name through RoleTypeAdapter. Every request type that carries a password sends the same
 * transformed value for the same plain text.
 */
package com.hd.smartVillage.restful;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.hd.smartVillage.restful.adapter.StringCodeEnumAdapter;
import com.hd.smartVillage.restful.model.admin.LoginRequest;
import com.hd.smartVillage.restful.model.admin.RoleEnum;
import com.hd.smartVillage.restful.model.admin.RoleTypeAdapter;
import com.hd.smartVillage.restful.model.register.ResetPasswordRequest;
import com.hd.smartVillage.restful.model.register.SignUpRequest;
import com.hd.smartVillage.restful.model.register.UpdatePasswordRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The wire forms of result codes, roles and passwords. */
@RunWith(RobolectricTestRunner.class)
public class WireFormatTest {

    @Test
    public void resultCodesReadAndWriteAsStrings() {
        Gson gson = new GsonBuilder().registerTypeAdapter(ResultCode.class, new StringCodeEnumAdapter()).create();
        assertEquals(ResultCode.TOKEN_INVALID, gson.fromJson("\"00401\"", ResultCode.class));
        // A code with no matching constant reads as UNKNOWN instead of failing the parse.
        assertEquals(ResultCode.UNKNOWN, gson.fromJson("\"12345\"", ResultCode.class));
        // Writing turns the constant back into its quoted string form.
        assertEquals("\"00000\"", gson.toJson(ResultCode.SUCCESS, ResultCode.class));
    }

    @Test
    public void rolesReadAndWriteAsCodeAndName() {
        Gson gson = new GsonBuilder().registerTypeAdapter(RoleEnum.class, new RoleTypeAdapter()).create();
        assertEquals(RoleEnum.RENTER, gson.fromJson("{\"code\":\"3\",\"name\":\"租客\"}", RoleEnum.class));
        // Writing emits the code field first, then the name field.
        assertEquals("{\"code\":\"4\",\"name\":\"访客\"}", gson.toJson(RoleEnum.VISITOR, RoleEnum.class));
    }

    /**
     * Serialises the request with a plain Gson and reads one field as a string, so it sees the
     * stored value that would be sent, not the argument given to the constructor.
     */
    private static String sent(Object request, String field) {
        return new Gson().toJsonTree(request).getAsJsonObject().get(field).getAsString();
    }

    @Test
    public void everyPasswordRequestSendsTheSameDigest() throws Exception {
        // The login request's stored password for secret1 is the reference value for every
        // comparison below.
        String login = new LoginRequest("13800000000", "secret1", null).getPassword();
        assertEquals(login, sent(new SignUpRequest("13800000000", "secret1"), "password"));
        assertEquals(login, sent(new ResetPasswordRequest("13800000000", "secret1"), "password"));
        UpdatePasswordRequest update = new UpdatePasswordRequest("secret1", "secret2");
        // The update request transforms both fields the same way: oldPassword equals the login
        // value for secret1, and newPassword the login value for secret2.
        assertEquals(login, sent(update, "oldPassword"));
        assertEquals(new LoginRequest("13800000000", "secret2", null).getPassword(), sent(update, "newPassword"));
        // Different inputs give different values, so the equalities above cannot pass through a
        // transform that ignores its input.
        assertNotEquals(login, new LoginRequest("13800000000", "secret2", null).getPassword());
    }
}
