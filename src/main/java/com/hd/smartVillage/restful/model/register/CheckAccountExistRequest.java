package com.hd.smartVillage.restful.model.register;

/**
 * Asks whether an account (a phone number) is already registered (register/checkAccountIfExist).
 */
public class CheckAccountExistRequest {
    private String account;

    public CheckAccountExistRequest(String account) {
        this.account = account;
    }
}
