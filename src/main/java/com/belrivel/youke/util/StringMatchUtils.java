package com.belrivel.youke.util;

public class StringMatchUtils {

    /** A mainland mobile number: 11 digits starting with 1. */
    public static boolean phoneNumMatch(String phone) {
        return phone != null && phone.matches("1\\d{10}");
    }

    /** 6-16 letters or digits (the rule the password hints state). */
    public static boolean passwordMatch(String password) {
        return password != null && password.matches("[A-Za-z0-9]{6,16}");
    }
}
