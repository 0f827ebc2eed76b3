/*
 * Checks identity card numbers of 15 or 18 characters and converts 15-character ones to 18. Both
 * checks require digits, a province prefix from PROVINCE_CODES and a birth date that survives a
 * parse-and-format round trip. The 18-character check also recomputes the final check character
 * from the first 17 digits through toIntArray, calculateWeightedSum and sumIdCode, and convertTo18
 * runs the same chain to append one.
 */
package com.valretec.utilkit.lib.common;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class IdCardUtils {
    //省、直辖市代码表
    private static String[] PROVINCE_CODES = {"11", "12", "13", "14", "15", "21", "22", "23", "31", "32", "33", "34", "35", "36", "37", "41", "42",
            "43", "44", "45", "46", "50", "51", "52", "53", "54", "61", "62", "63", "64", "65", "71", "81", "82", "91"};

    /**第一步：从前向后将身份证前17位系数分别乘以不同的系数。  从第一位到第17位的系数分别为：7－9－10－5－8－4－2－1－6－3－7－9－10－5－8－4－2。 */
    private static int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};

    /**
     * 身份证的有效验证
     *
     * @param idCard 身份证号
     * @return 有效：true 无效：false
     */
    public static boolean isValid(String idCard) {
        if (idCard == null || "".equals(idCard)) return false;
        // Only length 15 goes to the 15-character check; every other length, such as 17 or 19,
        // goes to isValid18, which rejects it.
        if (idCard.length() == 15) return isValid15(idCard);
        return isValid18(idCard);
    }

    /**
     * 18位身份证的有效验证
     *
     * @param idCard 身份证号
     * @return 有效：true 无效：false
     */
    public static boolean isValid18(String idCard) {
        if (idCard == null) return false;
        // 非18位为无效
        if (idCard.length() != 18) return false;
        // 获取前17位
        String idCard17 = idCard.substring(0, 17);
        // 前17位全部为数字
        if (!isNumeric(idCard17)) return false;
        // 校验省编号
        String idCard2 = idCard.substring(0, 2);
        if (!isValidProvince(idCard2)) return false;
        // 校验出生日期
        String sDay = idCard.substring(6, 14);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        try {
            // The default formatter is lenient, so an impossible date such as 19990230 parses as 2
            // March and formats back as 19990302; the mismatch rejects it.
            String sdfDay = sdf.format(sdf.parse(sDay));
            if (!sdfDay.equals(sDay)) return false;
        } catch (ParseException e) {
            return false;
        }

        String idCard18Code = idCard.substring(17, 18);
        String idCard17Code = sumIdCode(calculateWeightedSum(toIntArray(idCard17.toCharArray())));

        if (idCard17Code == null) return false;
        // The computed character for remainder 2 is a lower-case x, and the comparison ignores
        // case, so a final X matches it too.
        return idCard18Code.equalsIgnoreCase(idCard17Code);
    }

    /**
     * 15位身份证的有效验证
     *
     * @param idCard 身份证号
     * @return 有效：true 无效：false
     */
    public static boolean isValid15(String idCard) {
        if (idCard == null) return false;
        // 非15位为无效
        if (idCard.length() != 15) return false;
        // 数字
        if (!isNumeric(idCard)) return false;
        // 校验省编号
        String idCard2 = idCard.substring(0, 2);
        if (!isValidProvince(idCard2)) return false;
        // 校验出生日期
        String sDay = idCard.substring(6, 12);
        // Same round-trip date check as isValid18, but on the six-digit yyMMdd field at positions
        // 6 to 11.
        SimpleDateFormat sdf = new SimpleDateFormat("yyMMdd");
        try {
            String sdfDay = sdf.format(sdf.parse(sDay));
            if (!sdfDay.equals(sDay)) return false;
        } catch (ParseException e) {
            return false;
        }
        return true;
    }

    /**
     * 将15位的身份证转成18位身份证
     *
     * @param idCard 身份证号
     * @return null：不可用身份证号 18位身份证号
     */
    public static String convertTo18(String idCard) {
        if (idCard == null) return null;
        // 非15位为无效
        if (idCard.length() != 15) return null;
        // 数字
        if (!isNumeric(idCard)) return null;
        // 校验省编号
        String idCard2 = idCard.substring(0, 2);
        if (!isValidProvince(idCard2)) return null;
        // 校验出生日期
        String sDay = idCard.substring(6, 12);
        SimpleDateFormat sdf = new SimpleDateFormat("yyMMdd");
        Calendar start = Calendar.getInstance();
        start.clear();
        start.set(1900, Calendar.JANUARY, 1);
        // Anchoring the two-digit-year window at 1900 maps 00 to 99 onto 1900 to 1999, so 850612
        // yields the year 1985.
        sdf.set2DigitYearStart(start.getTime());
        try {
            String sdfDay = sdf.format(sdf.parse(sDay));
            if (!sdfDay.equals(sDay)) return null;
            // 取出生年份，补全为4位
            Date date = sdf.parse(sDay);
            Calendar cal = Calendar.getInstance();
            cal.setTime(date);
            String year = String.valueOf(cal.get(Calendar.YEAR));
            // Splices the four-digit year over the two-digit one: six prefix digits, the year,
            // then the last seven digits, 17 in all, ready for the check character.
            String tempIdCard = idCard.substring(0, 6) + year + idCard.substring(8);
            String idCardCode = sumIdCode(calculateWeightedSum(toIntArray(tempIdCard.toCharArray())));
            if (idCardCode == null) return null;
            //返回18位
            return tempIdCard + idCardCode;
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * 省编码的验证
     *
     * @param provinceCode 省的编码
     */
    private static boolean isValidProvince(String provinceCode) {
        // Linear scan over the 35 codes; a string matches only as an exact entry.
        for (String code : PROVINCE_CODES) {
            if (code.equals(provinceCode)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 判断字符串是否是数字
     *
     * @param value 需要判断的字符串
     * @return true：数字
     */
    public static boolean isNumeric(String value) {
        // Accepts only the ASCII digits 0 to 9, which guards toIntArray, whose per-character
        // parseInt throws on anything else.
        return value.matches("^[0-9]*$");
    }

    /**
     * 第二步：将得到的乘积相加。
     *
     * @param list 需要进行加权的身份证 位数的list
     * @return 加权后的 整数
     */
    private static int calculateWeightedSum(int[] list) {
        int result = 0;
        // An array that is not exactly 17 long yields 0, which sumIdCode maps to the check
        // character 1.
        if (WEIGHTS.length != list.length) return result;
        // The nested loops add only the i == j pairs, so the result is the plain
        // position-by-position sum of digit times weight.
        for (int i = 0; i < list.length; i++) {
            for (int j = 0; j < WEIGHTS.length; j++) {
                if (i == j) {
                    result += list[i] * WEIGHTS[j];//将前17位与加权因子相乘
                }
            }
        }
        return result;
    }

    /**
     * 第三步：用加出来和除以11，看余数是多少 第四步：余数0－1－2－3－4－5－6－7－8－9－10这几个数字，其分别对应的最后一位身份证的号码为1－0－X－9－8－7－6－5－4－3－2。（即余数为0时，
     * 身份证的号码最后一位为1；余数为1时，身份证的号码最后一位为0……以此类推，其中X代表罗马数字的十，即10。）
     *
     * @param value 加权和
     * @return null：不可以用的 身份证
     */
    private static String sumIdCode(int value) {
        //身份证第18位的验证码
        switch (value % 11) {
            // Maps the remainder to the check character: a weighted sum of 167 gives 167 % 11 = 2
            // and so x.
            case 10:
                return "2";
            case 9:
                return "3";
            case 8:
                return "4";
            case 7:
                return "5";
            case 6:
                return "6";
            case 5:
                return "7";
            case 4:
                return "8";
            case 3:
                return "9";
            case 2:
                return "x";
            case 1:
                return "0";
            case 0:
                return "1";
        }
        // Reached only for a negative sum, which digits 0 to 9 times positive weights never
        // produce.
        return null;
    }

    /**
     * 将 char 数组转成 int数组
     *
     * @param strArray 需要验证的 身份证 position数组
     * @return 返回对应的int数组
     * @throws NumberFormatException
     */
    private static int[] toIntArray(char[] strArray) throws NumberFormatException {
        int[] iarr = new int[strArray.length];
        int i = 0;
        int j = 0;
        for (char ch : strArray) {
            // Each character becomes its digit value; callers pass only strings that isNumeric has
            // accepted.
            iarr[j] = Integer.parseInt(String.valueOf(ch));
            i++;
            j++;
        }
        return iarr;
    }
}
