package com.valretec.utilkit.lib.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;

/**
 * Masking of personal numbers and names for display, sex from an ID number, format checks of
 * phone numbers and e-mail, and a confirm dialog.
 */
public class FormatUtils {

    /** Sex codes (GB/T 2261.1): 1 male, 2 female, 0 unknown. */
    public static final int SEX_UNKNOWN = 0;
    public static final int SEX_MALE = 1;
    public static final int SEX_FEMALE = 2;

    /**
     * Keeps the first 3 and last 4 characters and stars the rest, e.g. 510***********1234.
     * Text of 7 characters or fewer (or null) is returned as it is.
     */
    public static String formatIdCard(String idCard) {
        return mask(idCard, 3, 4);
    }

    /**
     * Keeps the first 3 and last 4 digits, e.g. 138****5678.
     */
    public static String formatPhone(String phone) {
        return mask(phone, 3, 4);
    }

    /**
     * Keeps the first character of a name and stars the rest, e.g. 张**.
     */
    public static String formatName(String name) {
        if (TextUtils.isEmpty(name) || name.length() < 2)
            return name;
        return mask(name, 1, 0);
    }

    /**
     * An age number followed by 岁; empty text stays empty.
     */
    public static String formatAge(String age) {
        if (TextUtils.isEmpty(age))
            return "";
        return age + "岁";
    }

    private static String mask(String text, int head, int tail) {
        if (text == null || text.length() <= head + tail)
            return text;
        StringBuilder sb = new StringBuilder(text.substring(0, head));
        for (int i = head; i < text.length() - tail; i++)
            sb.append('*');
        return sb.append(text.substring(text.length() - tail)).toString();
    }

    /**
     * The sex code from an ID number: the 17th digit of an 18-digit number (the 15th of a
     * 15-digit one) is odd for a man and even for a woman. SEX_UNKNOWN for anything else.
     */
    public static int getSexCode(String idCard) {
        if (idCard == null)
            return SEX_UNKNOWN;
        String id = idCard.trim();
        char c;
        if (id.length() == 18)
            c = id.charAt(16);
        else if (id.length() == 15)
            c = id.charAt(14);
        else
            return SEX_UNKNOWN;
        if (c < '0' || c > '9')
            return SEX_UNKNOWN;
        return (c - '0') % 2 == 1 ? SEX_MALE : SEX_FEMALE;
    }

    public static int getGender(String idCard) {
        return getSexCode(idCard);
    }

    public static int getGenderByIdCard(String idCard) {
        return getSexCode(idCard);
    }

    public static int getGenderFromIdCard(String idCard) {
        return getSexCode(idCard);
    }

    public static int getSexFromIdCard(String idCard) {
        return getSexCode(idCard);
    }

    /**
     * A mainland mobile number: 11 digits starting 13-19.
     */
    public static boolean isMobile(String phone) {
        return phone != null && phone.matches("^1[3-9]\\d{9}$");
    }

    public static boolean isMobileNumber(String phone) {
        return isMobile(phone);
    }

    /**
     * A mobile number, or a fixed-line number of 7-8 digits with an optional area code
     * (0xx or 0xxx, optionally followed by "-").
     */
    public static boolean isValidPhone(String phone) {
        return isMobile(phone) || (phone != null && phone.matches("^(0\\d{2,3}-?)?\\d{7,8}$"));
    }

    public static boolean isEmail(String email) {
        return email != null && email.matches("^[\\w.+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)+$");
    }

    /**
     * Asks whether to leave the screen without saving: the positive button finishes the
     * activity, the negative one closes the dialog.
     */
    public static void showConfirmDialog(final Activity activity, int title, int message, int positive, int negative) {
        showConfirmDialog(activity, title, message, positive, negative, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                activity.finish();
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
    }

    public static void showConfirmDialog(Activity activity, int title, int message, int positive, int negative,
                                         DialogInterface.OnClickListener positiveListener,
                                         DialogInterface.OnClickListener negativeListener) {
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(positive, positiveListener)
                .setNegativeButton(negative, negativeListener)
                .show();
    }
}
