/*
 * Table-driven checks of InputValidator: each input array lines up, index by index, with an
 * expected-result array, and the input itself is the assertion message, so a failure names its
 * case.
 */
package com.hd.smartVillage.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The input rules of the login, sign-up and found-password screens. */
public class InputValidatorTest {

    @Test
    public void aPhoneIsAnElevenDigitMainlandMobileNumber() {
        // 13 and 19 prefixes pass and 12 fails; ten and twelve digits, a letter, a plus prefix,
        // the empty string and null all fail.
        String[] phones = {"13800000001", "19912345678", "12800000001", "1380000000", "138000000012",
                "1380000000a", "+8613800000", "", null};
        boolean[] valid = {true, true, false, false, false, false, false, false, false};
        for (int i = 0; i < phones.length; i++) {
            String phone = phones[i];
            assertEquals(phone, valid[i], InputValidator.isPhoneNumber(phone));
        }
    }

    @Test
    public void aCodeIsFourToSixDigits() {
        // Four and six digits pass; three and seven digits, a letter, the empty string and null
        // fail.
        String[] codes = {"1234", "123456", "123", "1234567", "12a4", "", null};
        boolean[] valid = {true, true, false, false, false, false, false};
        for (int i = 0; i < codes.length; i++) {
            assertEquals(codes[i], valid[i], InputValidator.isValidCode(codes[i]));
        }
    }

    @Test
    public void aPasswordIsSixToSixteenVisibleAsciiCharacters() {
        // Lengths 6 and 16 pass and 5 and 17 fail; a space or non-ASCII characters fail even at a
        // valid length, and null returns false.
        String[] passwords = {"secret", "a!B2c#", "1234567890abcdef", "12345", "1234567890abcdefg",
                "abc def", "密码密码密码", null};
        boolean[] valid = {true, true, true, false, false, false, false, false};
        for (int i = 0; i < passwords.length; i++) {
            assertEquals(passwords[i], valid[i], InputValidator.isValidPassword(passwords[i]));
        }
    }

    @Test
    public void theNameFilterKeepsLettersDigitsAndChinese() {
        // The pattern strips everything except ASCII letters, digits and characters from U+4E00 to
        // U+9FA5, so spaces, underscore, ASCII and full-width punctuation and emoji go; a null
        // input yields an empty string.
        String name = "[^a-zA-Z0-9\\u4E00-\\u9FA5]";
        assertEquals("LiNa2张三", InputValidator.replaceAll("Li Na_2!张三。", name, ""));
        assertEquals("", InputValidator.replaceAll("😀 -", name, ""));
        assertEquals("", InputValidator.replaceAll(null, name, ""));
    }
}
