/*
 * Signs text with a private key that is stored only in PIN-encrypted form. protectKey turns raw
 * key bytes into the stored Base64 string. sign reads that string from UserDataStore, opens it
 * with openKey and signs with SM2 or RSA. Both directions use cipher, which derives an AES-128 key
 * from the PIN and a random salt with PBKDF2 over HMAC-SM3, then runs AES-GCM. pad builds a PKCS#1
 * v1.5 block and uses none of the rest.
 */
package cn.org.bjca.signet.component.core.utils;

import android.content.Context;

import cn.org.bjca.signet.component.core.exception.SignetException;
import cn.org.bjca.signet.component.core.storage.UserDataStore;

import org.bouncycastle.asn1.gm.GMNamedCurves;
import org.bouncycastle.asn1.gm.GMObjectIdentifiers;
import org.bouncycastle.asn1.x9.X9ECParameters;
import org.bouncycastle.crypto.InvalidCipherTextException;
import org.bouncycastle.crypto.PBEParametersGenerator;
import org.bouncycastle.crypto.digests.SM3Digest;
import org.bouncycastle.crypto.engines.AESEngine;
import org.bouncycastle.crypto.generators.PKCS5S2ParametersGenerator;
import org.bouncycastle.crypto.modes.GCMBlockCipher;
import org.bouncycastle.crypto.modes.GCMModeCipher;
import org.bouncycastle.crypto.params.AEADParameters;
import org.bouncycastle.crypto.params.ECDomainParameters;
import org.bouncycastle.crypto.params.ECNamedDomainParameters;
import org.bouncycastle.crypto.params.ECPrivateKeyParameters;
import org.bouncycastle.crypto.params.KeyParameter;
import org.bouncycastle.crypto.params.ParametersWithRandom;
import org.bouncycastle.crypto.signers.SM2Signer;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;

/**
 * Signing with the user's local key. The key is kept encrypted under the user's PIN
 * (PBKDF2 with SM3, AES-GCM), so a wrong PIN cannot open it.
 */
public final class SignUtil {

    /**
     * Stored blob layout: salt at bytes 0-15, IV at 16-27, ciphertext plus the 16-byte GCM tag
     * from 28 on. Changing either length makes keys stored earlier unreadable.
     */
    private static final int SALT_LEN = 16;
    private static final int IV_LEN = 12;
    /**
     * Changing the round count derives a different key from the same PIN and salt, so every key
     * stored earlier would then fail with the wrong-PIN error.
     */
    private static final int ITERATIONS = 10000;

    private SignUtil() {
    }

    public static ECDomainParameters sm2Domain() {
        X9ECParameters x9 = GMNamedCurves.getByName("sm2p256v1");
        return new ECNamedDomainParameters(GMObjectIdentifiers.sm2p256v1, x9);
    }

    /**
     * Signs text (UTF-8) with the key stored for msspId under keyAlias, opened with the PIN
     * (signerId). SM2 keys give an SM3withSM2 signature (DER), RSA keys one of algoPolicy
     * (e.g. "SHA256withRSA"). Returns it in Base64.
     */
    public static String sign(Context context, String text, String algoPolicy, String signerId, String msspId, String keyAlias)
            throws SignetException {
        // With nothing stored (as CodecUtil.isEmpty decides), code 0x14300002 is thrown before the
        // PIN is looked at.
        String stored = UserDataStore.getInstance(context).get(msspId, keyAlias);
        if (CodecUtil.isEmpty(stored)) {
            throw new SignetException("0x14300002", "本地无密钥");
        }
        // openKey runs outside the try below, so PIN errors keep their own codes rather than being
        // wrapped as a signing failure.
        byte[] key = openKey(stored, signerId);
        byte[] data = text.getBytes(StandardCharsets.UTF_8);
        try {
            // The algorithm is chosen by the alias text alone: any alias containing "SM2" is read
            // as a raw SM2 scalar, and algoPolicy is then ignored.
            if (keyAlias.contains("SM2")) {
                SM2Signer signer = new SM2Signer();
                // The key bytes are read as an unsigned big-endian integer, so a leading 0x80 byte
                // does not make it negative. SM2Signer built with no digest hashes with SM3 and
                // outputs DER.
                signer.init(true, new ParametersWithRandom(
                        new ECPrivateKeyParameters(new BigInteger(1, key), sm2Domain()), new SecureRandom()));
                signer.update(data, 0, data.length);
                return CodecUtil.encodeBase64(signer.generateSignature());
            }
            // Other aliases need the opened bytes to be a PKCS#8 RSA key. A bad key or an unknown
            // algoPolicy throws inside the try and comes out as code 0x14300003 with the cause's
            // message.
            PrivateKey privateKey = KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(key));
            Signature signature = Signature.getInstance(algoPolicy);
            signature.initSign(privateKey);
            signature.update(data);
            return CodecUtil.encodeBase64(signature.sign());
        } catch (Exception e) {
            throw new SignetException("0x14300003", "签名失败：" + e.getMessage());
        }
    }

    /** PKCS#1 v1.5 signature block (00 01 FF..FF 00 T) of the modulus length in bits. */
    public static byte[] pad(byte[] t, int bits) {
        // Worked case: bits 2048 and a 51-byte T give k 256 and psEnd 204, so bytes 2-203 are
        // 0xFF, byte 204 is 0 and T fills 205-255. Bits round up, so 1025 gives 129 bytes. T needs
        // k - 3 bytes or fewer to keep the 00 01 prefix.
        int k = (bits + 7) / 8;
        byte[] block = new byte[k];
        block[0] = 0x00;
        block[1] = 0x01;
        int psEnd = k - t.length - 1;
        for (int i = 2; i < psEnd; i++) {
            block[i] = (byte) 0xFF;
        }
        block[psEnd] = 0x00;
        System.arraycopy(t, 0, block, psEnd + 1, t.length);
        return block;
    }

    /** Encrypts the private key under the PIN; the result (Base64 of salt, iv, ciphertext) is what is stored. */
    public static String protectKey(byte[] privateKey, String pin) throws SignetException {
        // The salt and IV are drawn fresh on each call, so protecting the same key twice under one
        // PIN gives different stored strings.
        SecureRandom random = new SecureRandom();
        byte[] salt = new byte[SALT_LEN];
        byte[] iv = new byte[IV_LEN];
        random.nextBytes(salt);
        random.nextBytes(iv);
        GCMModeCipher cipher = cipher(true, pin, salt, iv);
        byte[] out = new byte[cipher.getOutputSize(privateKey.length)];
        int len = cipher.processBytes(privateKey, 0, privateKey.length, out, 0);
        try {
            cipher.doFinal(out, len);
        } catch (InvalidCipherTextException e) {
            throw new SignetException(e.getMessage());
        }
        // Concatenates the parts in the order openKey reads them back. For example, a 32-byte key
        // gives 16 + 12 + 48 = 76 bytes before Base64.
        byte[] all = new byte[SALT_LEN + IV_LEN + out.length];
        System.arraycopy(salt, 0, all, 0, SALT_LEN);
        System.arraycopy(iv, 0, all, SALT_LEN, IV_LEN);
        System.arraycopy(out, 0, all, SALT_LEN + IV_LEN, out.length);
        return CodecUtil.encodeBase64(all);
    }

    private static byte[] openKey(String stored, String pin) throws SignetException {
        // An empty PIN gets code 0x12200001 before any decoding or key derivation.
        if (CodecUtil.isEmpty(pin)) {
            throw new SignetException("0x12200001", "请输入PIN码");
        }
        // The decoded value must hold at least the 28 header bytes, because the salt and IV are
        // copied from fixed offsets 0 and 16.
        byte[] all = CodecUtil.decodeBase64(stored);
        byte[] salt = new byte[SALT_LEN];
        byte[] iv = new byte[IV_LEN];
        System.arraycopy(all, 0, salt, 0, SALT_LEN);
        System.arraycopy(all, SALT_LEN, iv, 0, IV_LEN);
        GCMModeCipher cipher = cipher(false, pin, salt, iv);
        int inLen = all.length - SALT_LEN - IV_LEN;
        byte[] out = new byte[cipher.getOutputSize(inLen)];
        int len = cipher.processBytes(all, SALT_LEN + IV_LEN, inLen, out, 0);
        try {
            // GCM checks the tag in doFinal, so a wrong PIN and altered data both fail here as
            // code 0x12200002. len then counts only plaintext, which is copied out to drop unused
            // room in out.
            len += cipher.doFinal(out, len);
        } catch (InvalidCipherTextException e) {
            throw new SignetException("0x12200002", "PIN码错误");
        }
        byte[] key = new byte[len];
        System.arraycopy(out, 0, key, 0, len);
        return key;
    }

    private static GCMModeCipher cipher(boolean encrypt, String pin, byte[] salt, byte[] iv) {
        PKCS5S2ParametersGenerator generator = new PKCS5S2ParametersGenerator(new SM3Digest());
        generator.init(PBEParametersGenerator.PKCS5PasswordToUTF8Bytes(pin.toCharArray()), salt, ITERATIONS);
        // A 128-bit derived key selects AES-128. The same PIN and salt always give the same key,
        // which is what lets openKey undo protectKey.
        KeyParameter key = (KeyParameter) generator.generateDerivedParameters(128);
        GCMModeCipher cipher = GCMBlockCipher.newInstance(AESEngine.newInstance());
        cipher.init(encrypt, new AEADParameters(key, 128, iv));
        return cipher;
    }
}
