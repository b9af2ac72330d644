package com.hd.smartVillage.utils;

import java.util.regex.Pattern;

/**
 * Input rules of the login, sign-up, password and resident forms. All checks take the field's
 * text as typed (Editable or String) and are false for null.
 * <ul>
 * <li>Phone: a mainland China mobile number, 11 digits starting with 13-19.</li>
 * <li>Verification code: the SMS code, 4 to 6 digits.</li>
 * <li>Password: 6 to 16 characters of letters, digits and ASCII symbols, no spaces.</li>
 * </ul>
 */
public class InputValidator {

    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    private static final Pattern CODE = Pattern.compile("^\\d{4,6}$");
    private static final Pattern PASSWORD = Pattern.compile("^[\\x21-\\x7E]{6,16}$");

    private InputValidator() {
    }

    public static boolean isPhoneNumber(CharSequence phone) {
        return matches(MOBILE, phone);
    }

    public static boolean isValidCode(CharSequence code) {
        return matches(CODE, code);
    }

    public static boolean isValidPassword(CharSequence password) {
        return matches(PASSWORD, password);
    }

    /**
     * input with every match of regex replaced; "" for a null input.
     */
    public static String replaceAll(String input, String regex, String replacement) {
        if (input == null) {
            return "";
        }
        return input.replaceAll(regex, replacement);
    }

    private static boolean matches(Pattern pattern, CharSequence text) {
        return text != null && pattern.matcher(text).matches();
    }
}
