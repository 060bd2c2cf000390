/*
 * Static checks of string formats (phone numbers, user names, e-mail, ID numbers, URLs, dates,
 * postal codes, integer and decimal classes, letters), each built on Pattern.matches, so the whole
 * string must fit the pattern, not just a substring. The methods share no state and can be called
 * in any order. Most return false for null or empty input before matching. isFloatByTwoPoint,
 * isUnlawfulChar and isSpecializaChar call trim() on the argument, and isExec passes it straight
 * to the matcher, so those four need a non-null string.
 */
package com.android.drp.util;

import java.util.regex.Pattern;

public class ValidateTools {

    /**
    * isPhone:验证手机号与区号与固定电话 <br/> 按不同长度的区号分段处理，判断区号+固定电话。
    */
    public static boolean isPhone(String phone) {
        if (phone != null && !"".equals(phone)) {
            // Three alternatives: 0 plus two or three digits and one dash or space, or 0 plus two
            // to four digits in parentheses, then 6 to 8 digits ('010-12345678', '(0755)1234567');
            // 6 to 8 digits not starting with 0; or an optional 0 then 11 digits with a non-zero
            // first digit ('13812345678').
            return Pattern.matches(
                    "^(?:0[0-9]{2,3}[-\\s]{1}|\\(0[0-9]{2,4}\\))[0-9]{6,8}$|^[1-9]{1}[0-9]{5,7}$|^0?[1-9]{1}[0-9]{10}$",
                    phone);
        }
        return false;
    }

    /**
     * 判断是否为注册用户名
     */
    public static boolean isRegisterUserName(String loginName) {
        if (loginName == null || "".equals(loginName)) {
            return false;
        }
        // A letter followed by 4 to 19 letters, digits, dots or underscores, so the total length
        // is 5 to 20: 'ab_12' matches, but '1abcd' and 'abcd' do not.
        return Pattern.matches("^[a-zA-Z]{1}([a-zA-Z0-9]|[._]){4,19}$", loginName);
    }

    /**
    * isMobile:验证手机号. <br/>
    */
    public static boolean isMobile(String mobile) {
        if (mobile != null && !"".equals(mobile)) {
            // An optional prefix of '0', three digits in parentheses, or three digits and a dash,
            // then 11 digits that begin with 1 and a digit from 3 to 9, as in '(086)13812345678'.
            return Pattern.matches("^(0|(\\(\\d{3}\\))|(\\d{3}\\-))?1[3456789]\\d{9}", mobile);
        }
        return false;
    }

    /**
     * isEmail:验证邮箱. <br/>
     */
    public static boolean isEmail(String email) {
        if (email != null && !"".equals(email)) {
            return Pattern.matches("(?:\\w[-._\\w]*\\w@\\w[-._\\w]*\\w\\.\\w{2,3}$)", email);
        }
        return false;

    }

    /**
    * isIDCard:验证身份证. <br/>
    */
    public static boolean isIDCard(String idCard) {
        if (idCard != null && !"".equals(idCard)) {
            // Only the digit count is tested: exactly 10, 13, 15 or 18 digits.
            return Pattern.matches("^\\d{10}|\\d{13}|\\d{15}|\\d{18}$", idCard);
        }
        return false;

    }

    /**
    * isUrl:验证URL. <br/>
    */
    public static boolean isUrl(String url) {
        if (url != null && !"".equals(url)) {
            return Pattern.matches("(\\w+)://([^/:]+)(:\\d*)?([^#\\s]*)", url);
        }
        return false;
    }

    /**
    * isHttpUrl:验证HttpURL. <br/>
    */
    public static boolean isHttpUrl(String httpUrl) {
        if (httpUrl != null && !"".equals(httpUrl)) {
            return Pattern.matches("(http|https|ftp)://([^/:]+)(:\\d*)?([^#\\s]*)", httpUrl);
        }
        return false;
    }

    /**
    * isNumber:验证是数字. <br/>
    */
    public static boolean isNumber(String number) {
        if (number != null && !"".equals(number)) {
            return Pattern.matches("^\\d+$", number);
        }
        return false;

    }

    /**
     * 验证yyyy-mm-dd格式的合法日期
     */
    public static boolean isDate(String dateStr) {
        if (dateStr == null || "".equals(dateStr)) {
            return false;
        }
        // Takes a year of 19xx, 20xx or two digits, then a month of [01] plus a digit and a day of
        // [0-3] plus a digit, each preceded by one dash or whitespace: '2021-05-09' and '21 05 09'
        // match.
        return Pattern.matches("^((((19){1}|(20){1})\\d{2})|\\d{2})[-\\s]{1}[01]{1}\\d{1}[-\\s]{1}[0-3]{1}\\d{1}$",
                dateStr);
    }

    /**
    * isZip:验证邮编. <br/>
    */
    public static boolean isZip(String zip) {
        if (zip != null && !"".equals(zip)) {
            return Pattern.matches("^[0-9]{6}$", zip);
        }
        return false;
    }

    /**
    * isNonSpecialChar:验证首字符不是 ' " ; , : < > 或空白，且长度至少为2。<br/>
    */
    public static boolean isNonSpecialChar(String str) {
        if (str != null && !"".equals(str)) {
            return Pattern.matches("^[^'\"\\;,:-<>\\s].+$", str);
        }
        return false;
    }

    /**
     * isPositiveIntegers:验证正整数. <br/>
     */
    public static boolean isPositiveIntegers(String str) {
        if (str != null && !"".equals(str)) {
            // Needs at least one non-zero digit and allows leading zeros: '007' passes, while
            // '000' fails.
            return Pattern.matches("^[0-9]*[1-9][0-9]*$", str);
        }
        return false;
    }

    /**
     * isNonPositiveIntegers:验证非正整数（负整数 + 0）. <br/>
     */
    public static boolean isNonPositiveIntegers(String str) {
        if (str != null && !"".equals(str)) {
            return Pattern.matches("^((-\\d+)|(0+))$", str);
        }
        return false;
    }

    /**
     * isNegativeIntegers:验证负整数. <br/>
     */
    public static boolean isNegativeIntegers(String str) {
        if (str != null && !"".equals(str)) {
            // '-0' fails and '-05' passes, because a non-zero digit is required after the minus
            // sign.
            return Pattern.matches("^-[0-9]*[1-9][0-9]*$", str);
        }
        return false;
    }

    /**
     * isInteger:验证整数. <br/>
     */
    public static boolean isInteger(String str) {
        if (str != null && !"".equals(str)) {
            return Pattern.matches("^-?\\d+$", str);
        }
        return false;
    }

    /**
     * isNonNegativeRationalNumbers:验证非负数（正数 + 0）. <br/>
     */
    public static boolean isNonNegativeRationalNumbers(String str) {
        if (str != null && !"".equals(str)) {
            return Pattern.matches("^\\d+(\\.\\d+)?$", str);
        }
        return false;
    }

    /**
     * isPositiveRationalNumbers:验证正数. <br/>
     */
    public static boolean isPositiveRationalNumbers(String str) {
        if (str != null && !"".equals(str)) {
            // Needs a non-zero digit somewhere, plus digits on both sides of any dot: '0.01' and
            // '5' pass, while '0.0', '1.' and '.5' fail.
            return Pattern.matches("^(([0-9]+\\.[0-9]*[1-9][0-9]*)|([0-9]*[1-9][0-9]*\\.[0-9]+)|([0-9]*[1-9][0-9]*))$",
                    str);
        }
        return false;
    }

    /**
     * isNonPositiveRationalNumbers:验证非正浮点数（负浮点数 + 0）. <br/>
     */
    public static boolean isNonPositiveRationalNumbers(String str) {
        if (str != null && !"".equals(str)) {
            return Pattern.matches("^((-\\d+(\\.\\d+)?)|(0+(\\.0+)?))$", str);
        }
        return false;
    }

    /**
     * isQQ:腾讯QQ号. <br/>
     */
    public static boolean isQQ(String qq) {
        if (qq != null && !"".equals(qq)) {
            // 5 to 10 digits in all, and the first digit is not 0.
            return Pattern.matches("^[1-9]\\d{4,9}$", qq);
        }
        return false;
    }

    /**
     * isLetter:验证字母. <br/>
     */
    public static boolean isLetter(String str) {
        if (str != null && !"".equals(str)) {
            return Pattern.matches("^[A-Za-z]+$", str);
        }
        return false;
    }

    /**
     * isUpwardLetter:验证大写字母. <br/>
     */
    public static boolean isUpwardLetter(String str) {
        if (str != null && !"".equals(str)) {
            return Pattern.matches("^[A-Z]+$", str);
        }
        return false;
    }

    /**
     * isLowerLetter:验证小写字母. <br/>
     */
    public static boolean isLowerLetter(String str) {
        if (str != null && !"".equals(str)) {
            return Pattern.matches("^[a-z]+$", str);
        }
        return false;
    }

    /**
     * isChinese:验证汉字. <br/>
     */
    public static boolean isChinese(String chinese) {
        if (chinese != null && !"".equals(chinese)) {
            // Every character must fall between U+0391 and U+FFE5, so ASCII text such as 'abc'
            // fails.
            return Pattern.matches("^[\u0391-\uffe5]+$", chinese);
        }
        return false;
    }

    /**
     * isFloatByTwoPoint:保留两位小数的浮点数. <br/>
     */
    public static boolean isFloatByTwoPoint(String str) {
        // Emptiness is tested on the trimmed value, but the pattern runs on the untrimmed string,
        // so ' 1.5' is rejected.
        if (str.trim().equals("")) {
            return false;
        } else {
            return Pattern.matches("^[0-9]+(\\.[0-9]{1,2})?$", str);
        }
    }

    /**
     * isExec:按给定正则表达式验证字符串. <br/>
     */
    public static boolean isExec(String strValue, String regexp) {
        // The regexp is compiled on each call. An invalid pattern throws PatternSyntaxException.
        return Pattern.matches(regexp, strValue);
    }

    /**
     * isUnlawfulChar:判断是否不含非法字符. <br/>
     */
    public static boolean isUnlawfulChar(String str) {
        if (str.trim().equals("")) {
            return false;
        } else {
            // Inside the class, ':-<' is a range that covers ':', ';' and '<'. Whitespace-only
            // input is already rejected by the trim check.
            return Pattern.matches("^[^'\"\\;,:-<>~!@#$%^&*()_+=/{}?.\\s]*$", str);
        }
    }

    /**
     * isSpecializaChar:判断是否为数字，可带一位为0的小数. <br/>
     */
    public static boolean isSpecializaChar(String str) {
        if (str.trim().equals("")) {
            return false;
        } else {
            // '12' and '12.0' pass, while '12.00' and '12.5' fail.
            return Pattern.matches("^[0-9]+(\\.[0]{1})?$", str);
        }
    }

    public static void main(String[] args) {

        String val = "27712126410";
        // Prints false, because the sample starts with 2 and no allowed prefix comes before the
        // required leading 1.
        System.out.println(ValidateTools.isMobile(val));

    }

}
