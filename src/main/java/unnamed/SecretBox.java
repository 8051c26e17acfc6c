/*
 * Encrypts and decrypts strings with AES-GCM under a single key per preferences store. key() reads
 * the key from the "session_key" preference and, the first time it finds none, generates a 256-bit
 * key and stores it. encrypt and decrypt both call key(), so data sealed before the preference is
 * replaced or cleared can no longer be opened.
 */
package unnamed;

import android.content.SharedPreferences;
import android.util.Base64;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES-GCM for what the app keeps about accounts (credentials, saved accounts, the profile
 * cache). The key is made once per install and kept in the "session_key" preference.
 */
public final class SecretBox {
    private final SharedPreferences prefs;

    public SecretBox(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    /**
     * The method is synchronized so that two first-time callers cannot each generate and store a
     * different key, which would leave text from one of them unreadable. commit writes
     * synchronously, so the key is persisted before it is used.
     */
    private synchronized SecretKey key() throws NoSuchAlgorithmException {
        String stored = prefs.getString("session_key", "");
        // A missing preference reads as the empty default, and that is what triggers generation.
        if (stored.isEmpty()) {
            KeyGenerator generator = KeyGenerator.getInstance("AES");
            generator.init(256);
            stored = Base64.encodeToString(generator.generateKey().getEncoded(), Base64.NO_WRAP);
            prefs.edit().putString("session_key", stored).commit();
        }
        return new SecretKeySpec(Base64.decode(stored, Base64.NO_WRAP), "AES");
    }

    /** Base64 of a 12-byte nonce followed by the sealed text. */
    public String encrypt(String text) throws NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException,
            InvalidAlgorithmParameterException, IllegalBlockSizeException, BadPaddingException {
        byte[] nonce = new byte[12];
        // A fresh random nonce on each call makes the same text encrypt differently each time.
        new SecureRandom().nextBytes(nonce);
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(Cipher.ENCRYPT_MODE, key(), new GCMParameterSpec(128, nonce));
        byte[] sealed = cipher.doFinal(text.getBytes(StandardCharsets.UTF_8));
        // The output is the nonce, then the ciphertext, then the 16-byte tag. For "abc" that is 12
        // + 3 + 16 = 31 bytes, which becomes 44 Base64 characters.
        return Base64.encodeToString(ByteBuffer.allocate(12 + sealed.length).put(nonce).put(sealed).array(), Base64.NO_WRAP);
    }

    public String decrypt(String text) throws NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException,
            InvalidAlgorithmParameterException, IllegalBlockSizeException, BadPaddingException {
        byte[] data = Base64.decode(text, Base64.NO_WRAP);
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        // The nonce is taken back from the first 12 bytes, the same layout encrypt writes.
        cipher.init(Cipher.DECRYPT_MODE, key(), new GCMParameterSpec(128, data, 0, 12));
        // doFinal checks the tag over the remaining bytes. Altered data or a different key throws
        // BadPaddingException instead of returning text.
        return new String(cipher.doFinal(data, 12, data.length - 12), StandardCharsets.UTF_8);
    }
}
