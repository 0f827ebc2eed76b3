/*
 * Provides AES encryption and decryption of strings, resident records, friend lists, string lists
 * and sign forms, with every ciphertext carried as Base64 text, plus hex and random-code helpers.
 * The CBC methods all use defaultIv as their IV and act only when UserPrefs.getIsNeedEncryption
 * returns "true"; otherwise they hand back their input untouched. The ECB pair and encryptSignForm
 * encrypt or decrypt without checking that preference. Key strings always come from the caller,
 * and the record and list methods rewrite the passed objects in place. Most methods print failures
 * and return null, though decryptFriendList keeps going past a failing item.
 */
package com.valretec.bskydoctor.util;

import android.content.Context;
import android.os.Build;
import android.util.Base64;

import com.valretec.bskydoctor.main.user.mode.ImFriendMode;
import com.valretec.bskydoctor.main.workplatform.casign.bean.SignForm;
import com.valretec.bskydoctor.main.workplatform.casign.bean.SignPerson;
import com.valretec.bskydoctor.main.workplatform.residentmanage.entity.ResidentInfo;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesUtil {
    private AesUtil() {
    }

    private static AesUtil sInstance;

    /**
     * Creates the instance on the first call and returns that same one afterwards; it holds no
     * per-instance state.
     */
    public static AesUtil getInstance() {
        if (sInstance == null) {
            sInstance = new AesUtil();
        }
        return sInstance;
    }

    private static final String TAG = "AESUtil";

    private static String defaultKey = "YOUR_AES_KEY_16B";
    /**
     * Its bytes are the IV for every CBC call in this class, and AES/CBC needs 16 of them or
     * cipher.init throws.
     */
    private static String defaultIv = "YOUR_AES_IV_16B_";

    /**
     * AES/ECB/PKCS5Padding 加密
     *
     * @return base64 string
     */
    public String encryptEcb(String plaintext, String encKey) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        byte[] enCodeFormat = encKey.getBytes();
        SecretKeySpec key = new SecretKeySpec(enCodeFormat, "AES");
        cipher.init(Cipher.ENCRYPT_MODE, key);
        byte[] encrypted = cipher.doFinal(plaintext.getBytes("utf-8"));
        // Base64.DEFAULT breaks long output into lines and ends it with a newline, unlike the
        // NO_WRAP output of the CBC methods.
        return Base64.encodeToString(encrypted, Base64.DEFAULT);
    }

    /**
     * AES/ECB/PKCS5Padding 解密
     *
     * @param ciphertext base64 string
     * @return 明文，失败时返回null
     */
    public String decryptEcb(String ciphertext, String decKey) throws Exception {
        // Every failure, including a wrong key length, bad padding or bad Base64, is caught here
        // and gives null, so the declared exception is never thrown.
        try {
            byte[] dectyFormat = decKey.getBytes();
            SecretKeySpec key = new SecretKeySpec(dectyFormat, "AES");
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, key);
            byte[] decryptFrom = Base64.decode(ciphertext, Base64.DEFAULT);
            byte[] original = cipher.doFinal(decryptFrom);
            String originalString = new String(original, "utf-8");
            return originalString;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * CBC 加密
     */
    public String encryptIfEnabled(String text, String encKey, Context context) throws Exception {
        // The flag is compared as a string, so a missing or null preference counts as off and the
        // text is returned unchanged.
        if ("true".equals(UserPrefs.getIsNeedEncryption(context))) {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            byte[] enCodeFormat = encKey.getBytes();
            SecretKeySpec key = new SecretKeySpec(enCodeFormat, "AES");
            cipher.init(Cipher.ENCRYPT_MODE, key, new IvParameterSpec(defaultIv.getBytes()));
            byte[] encrypted = cipher.doFinal(text.getBytes("utf-8"));
            // NO_WRAP keeps the result on one line, which decryptIfEnabled expects when it decodes
            // with the same flag.
            return Base64.encodeToString(encrypted, Base64.NO_WRAP);
        } else {
            return text;
        }
    }

    /**
     * CBC 解密
     */
    public String decryptIfEnabled(String text, String encKey, Context context) throws Exception {
        // Null text is returned as is whether or not encryption is on.
        if (text == null || !"true".equals(UserPrefs.getIsNeedEncryption(context))) {
            return text;
        } else {
            try {
                // The key is read as ASCII here but with the platform charset in encryptIfEnabled;
                // the two give the same bytes for keys made only of ASCII characters.
                byte[] dectyFormat = encKey.getBytes("ASCII");
                SecretKeySpec key = new SecretKeySpec(dectyFormat, "AES");
                Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
                cipher.init(Cipher.DECRYPT_MODE, key, new IvParameterSpec(defaultIv.getBytes()));
                byte[] decryptFrom = Base64.decode(text, Base64.NO_WRAP);
                byte[] original = cipher.doFinal(decryptFrom);
                String originalString = new String(original, "utf-8");
                return originalString;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
    }

    // 解密居民数据
    public ResidentInfo decryptResidentInfo(ResidentInfo svo, String encKey, Context context) throws Exception {
        if (!"true".equals(UserPrefs.getIsNeedEncryption(context))) {
            return svo;
        } else {
            try {
                byte[] dectyFormat = encKey.getBytes("ASCII");
                SecretKeySpec key = new SecretKeySpec(dectyFormat, "AES");
                Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
                cipher.init(Cipher.DECRYPT_MODE, key, new IvParameterSpec(defaultIv.getBytes()));

                // Null fields are skipped and stay null.
                if (svo.getAddress() != null) {
                    byte[] decryptFrom = Base64.decode(svo.getAddress(), Base64.NO_WRAP);
                    byte[] original = cipher.doFinal(decryptFrom);
                    String originalString = new String(original, "utf-8");
                    svo.setAddress(originalString);
                }
                if (svo.getName() != null) {
                    byte[] decryptFrom = Base64.decode(svo.getName(), Base64.NO_WRAP);
                    byte[] original = cipher.doFinal(decryptFrom);
                    String originalString = new String(original, "utf-8");
                    svo.setName(originalString);
                }
                if (svo.getCardId() != null) {
                    byte[] decryptFrom = Base64.decode(svo.getCardId(), Base64.NO_WRAP);
                    byte[] original = cipher.doFinal(decryptFrom);
                    String originalString = new String(original, "utf-8");
                    svo.setCardId(originalString);
                }
                if (svo.getTelphone() != null) {
                    byte[] decryptFrom = Base64.decode(svo.getTelphone(), Base64.NO_WRAP);
                    byte[] original = cipher.doFinal(decryptFrom);
                    String originalString = new String(original, "utf-8");
                    svo.setTelphone(originalString);
                }
                return svo;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
    }

    // 加密居民数据
    public ResidentInfo encryptResidentInfo(ResidentInfo svo, String encKey, Context context) throws Exception {
        if (!"true".equals(UserPrefs.getIsNeedEncryption(context))) {
            return svo;
        } else {
            try {
                Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
                byte[] enCodeFormat = encKey.getBytes();
                SecretKeySpec key = new SecretKeySpec(enCodeFormat, "AES");
                cipher.init(Cipher.ENCRYPT_MODE, key, new IvParameterSpec(defaultIv.getBytes()));

                if (svo.getAddress() != null) {
                    byte[] encrypted = cipher.doFinal(svo.getAddress().getBytes("utf-8"));
                    svo.setAddress(Base64.encodeToString(encrypted, Base64.NO_WRAP));
                }
                if (svo.getName() != null) {
                    byte[] encrypted = cipher.doFinal(svo.getName().getBytes("utf-8"));
                    svo.setName(Base64.encodeToString(encrypted, Base64.NO_WRAP));
                }
                if (svo.getCardId() != null) {
                    byte[] encrypted = cipher.doFinal(svo.getCardId().getBytes("utf-8"));
                    svo.setCardId(Base64.encodeToString(encrypted, Base64.NO_WRAP));
                }
                if (svo.getTelphone() != null) {
                    byte[] encrypted = cipher.doFinal(svo.getTelphone().getBytes("utf-8"));
                    svo.setTelphone(Base64.encodeToString(encrypted, Base64.NO_WRAP));
                }
                return svo;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
    }

    // 解密好友列表
    public List<ImFriendMode.DataBean> decryptFriendList(List<ImFriendMode.DataBean> vLists, String encKey, Context context) throws Exception {
        if (!"true".equals(UserPrefs.getIsNeedEncryption(context))) {
            return vLists;
        } else {
            try {
                byte[] dectyFormat = encKey.getBytes("ASCII");
                SecretKeySpec key = new SecretKeySpec(dectyFormat, "AES");
                Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
                cipher.init(Cipher.DECRYPT_MODE, key, new IvParameterSpec(defaultIv.getBytes()));
                for (int i = 0; i < vLists.size(); i++) {
                    try {
                        if (vLists.get(i).getAccid() != null) {
                            byte[] decryptFrom4 = Base64.decode(vLists.get(i).getAccid(), Base64.NO_WRAP);
                            byte[] original4 = cipher.doFinal(decryptFrom4);
                            String originalString4 = new String(original4, "utf-8");
                            vLists.get(i).setAccid(originalString4);
                        }

                        if (vLists.get(i).getEmail() != null) {
                            // The email getter's value is cast to String, so a non-String value
                            // throws ClassCastException and is caught by the per-item handler.
                            byte[] decryptFrom1 = Base64.decode((String) vLists.get(i).getEmail(), Base64.NO_WRAP);
                            byte[] original1 = cipher.doFinal(decryptFrom1);
                            String originalString1 = new String(original1, "utf-8");
                            vLists.get(i).setEmail(originalString1);
                        }

                        if (vLists.get(i).getIocn() != null) {
                            byte[] decryptFrom8 = Base64.decode((String) vLists.get(i).getIocn(), Base64.NO_WRAP);
                            byte[] original8 = cipher.doFinal(decryptFrom8);
                            String originalString8 = new String(original8, "utf-8");
                            vLists.get(i).setIocn(originalString8);
                        }

                        if (vLists.get(i).getMobile() != null) {
                            byte[] decryptFrom2 = Base64.decode(vLists.get(i).getMobile(), Base64.NO_WRAP);
                            byte[] original2 = cipher.doFinal(decryptFrom2);
                            String originalString2 = new String(original2, "utf-8");
                            vLists.get(i).setMobile(originalString2);
                        }

                        if (vLists.get(i).getName() != null) {
                            byte[] decryptFrom3 = Base64.decode(vLists.get(i).getName(), Base64.NO_WRAP);
                            byte[] original3 = cipher.doFinal(decryptFrom3);
                            String originalString3 = new String(original3, "utf-8");
                            vLists.get(i).setName(originalString3);
                        }

                        if (vLists.get(i).getSign() != null) {
                            byte[] decryptFrom5 = Base64.decode((String) vLists.get(i).getSign(), Base64.NO_WRAP);
                            byte[] original5 = cipher.doFinal(decryptFrom5);
                            String originalString5 = new String(original5, "utf-8");
                            vLists.get(i).setSign(originalString5);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return vLists;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
    }

    // 解密字符串列表
    public List<String> decryptStringList(List<String> vLists, String encKey, Context context) throws Exception {
        if (!"true".equals(UserPrefs.getIsNeedEncryption(context))) {
            return vLists;
        } else {
            try {
                byte[] dectyFormat4 = encKey.getBytes("ASCII");
                SecretKeySpec key4 = new SecretKeySpec(dectyFormat4, "AES");
                Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
                cipher.init(Cipher.DECRYPT_MODE, key4, new IvParameterSpec(defaultIv.getBytes()));
                List<String> decryList = new ArrayList<>();
                for (int i = 0; i < vLists.size(); i++) {
                    byte[] decryptFrom = Base64.decode(vLists.get(i), Base64.NO_WRAP);
                    byte[] original = cipher.doFinal(decryptFrom);
                    String originalString = new String(original, "utf-8");
                    decryList.add(originalString);
                }
                return decryList;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
    }

    /**
     * Always encrypts, whatever the preference says, and replaces each SignPerson's name and id
     * card in the form's own list. A null name or id card throws straight to the caller because
     * nothing is caught here.
     */
    public SignForm encryptSignForm(SignForm form, String encKey) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        byte[] enCodeFormat = encKey.getBytes();
        SecretKeySpec key = new SecretKeySpec(enCodeFormat, "AES");
        cipher.init(Cipher.ENCRYPT_MODE, key, new IvParameterSpec(defaultIv.getBytes()));

        for (int i = 0;i<form.getSignPersonList().size();i++) {
            SignPerson sp = (SignPerson) form.getSignPersonList().get(i);
            byte[] encrypted1 = cipher.doFinal(sp.getPersonName().getBytes("utf-8"));
            // Two doFinal calls in a row both start from the initialised state, so the id card is
            // encrypted the same way as if it were alone.
            byte[] encrypted2 = cipher.doFinal(sp.getPersonIdcard().getBytes("utf-8"));
            ((SignPerson) form.getSignPersonList().get(i)).setPersonName(Base64.encodeToString(encrypted1, Base64.NO_WRAP));
            ((SignPerson) form.getSignPersonList().get(i)).setPersonIdcard(Base64.encodeToString(encrypted2, Base64.NO_WRAP));

        }
        return form;
    }

    /**
     * 将二进制转换成16进制
     */
    public static String bytesToHex(byte[] buf) {
        StringBuffer strbuf = new StringBuffer();
        for (int i = 0; i < buf.length; i++) {
            int value = buf[i] & 0xFF;//位与运算，去除byte值为负数的情况
            String hex = Integer.toHexString(value);
            if (hex.length() == 1) {
                hex = "0" + hex;//补0
            }
            strbuf.append(hex.toUpperCase());
        }
        return strbuf.toString();
    }

    /**
     * Reads two hex digits per byte and drops a trailing odd digit, so "FF" gives 255, stored as
     * byte -1, and "0A1" gives the single byte 10. An empty string returns null, and a non-hex
     * digit throws NumberFormatException.
     */
    public static byte[] hexToBytes(String hexString) {
        if (hexString.length() < 1)
            return null;
        byte[] result = new byte[hexString.length() / 2];
        for (int i = 0; i < hexString.length() / 2; i++) {
            int high = Integer.parseInt(
                    hexString.substring(i * 2, i * 2 + 1), 16);
            int low = Integer.parseInt(
                    hexString.substring(i * 2 + 1, i * 2 + 2), 16);
            result[i] = (byte) (high * 16 + low);
        }
        return result;
    }

    public static String hexToBinary(String hexString) {
        String result = "";
        // Null or odd-length input gives null, while an empty string gives an empty result.
        if (hexString == null || hexString.length() % 2 != 0) {
            return null;
        }
        for (int i = 0; i < hexString.length(); i++) {
            String bin = "0000";
            bin += Integer.toBinaryString(Integer.parseInt(hexString.substring(i, i + 1), 16));
            // Padding with "0000" and keeping the last four characters fixes every digit at 4
            // bits, so "1" gives "0001" and "1A" gives "00011010".
            result += bin.substring(bin.length() - 4);
        }
        return result;
    }

    /**
     * Derives a 128-bit key by seeding a SHA1PRNG with the given bytes and drawing a key from it.
     * The seed is set before any output is drawn, so the result comes from the seed together with
     * the chosen PRNG provider.
     */
    private static byte[] generateKey(byte[] key) throws Exception {
        // 生成AES密钥
        KeyGenerator kgen = KeyGenerator.getInstance("AES");
        SecureRandom secureRandom;
        if (Build.VERSION.SDK_INT >= 17) {
            secureRandom = SecureRandom.getInstance("SHA1PRNG", "Crypto");
        } else {
            secureRandom = SecureRandom.getInstance("SHA1PRNG");
        }
        secureRandom.setSeed(key);
        // 128 bits gives a 16-byte encoded key.
        kgen.init(128, secureRandom);
        return kgen.generateKey().getEncoded();
    }


    /**
     * 生成16位数字串：一位1-8的数字加15位UUID哈希值
     */
    public static String generateRandomCode() {

        Random random = new Random();
        // nextInt(8) gives 0 to 7, so the leading digit is 1 to 8 and never 0.
        int codeBase = random.nextInt(8) + 1;
        System.out.println(codeBase);
        int first = UUID.randomUUID().toString().hashCode();
        first = first < 0 ? -first : first;
        // A positive int hash has at most 10 digits, and %015d left-pads it with zeros to 15.
        // Leading digit 3 with hash 123456 therefore gives "3000000000123456", 16 characters in
        // all.
        return codeBase + String.format("%015d", first);
    }
}
