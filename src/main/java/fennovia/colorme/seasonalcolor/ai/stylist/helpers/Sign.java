/*
 * Helpers for signing requests. sha256Hex gives a lowercase hex SHA-256 digest, and hmacSha256
 * computes HMAC-SHA256 over a string with a raw key. percentEncode escapes everything except ASCII
 * letters, digits and -, _, . and ~. The static block fills a 256-bit table of those unescaped
 * byte values, which percentEncode reads for each UTF-8 byte. Digest and MAC failures are rethrown
 * as a plain Exception with the cause attached.
 */
package fennovia.colorme.seasonalcolor.ai.stylist.helpers;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.BitSet;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class Sign {
    /**
     * Indexed by unsigned byte value 0 to 255; a set bit means that byte is copied to the output
     * as is.
     */
    public static final BitSet unreservedChars = new BitSet(256);
    public static final Charset utf8 = StandardCharsets.UTF_8;

    static {
        for (int i = 97; i <= 122; i++) {
            unreservedChars.set(i);
        }
        for (int i = 65; i <= 90; i++) {
            unreservedChars.set(i);
        }
        for (int i = 48; i <= 57; i++) {
            unreservedChars.set(i);
        }
        unreservedChars.set(45);
        unreservedChars.set(95);
        unreservedChars.set(46);
        unreservedChars.set(126);
    }

    public static String sha256Hex(byte[] raw) throws Exception {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            byte[] hash = digest.digest(raw);

            StringBuilder hexBuilder = new StringBuilder();

            // Each byte is masked to 0 to 255 and padded to two hex digits, so 0x0A becomes 0a and
            // the result is always 64 lowercase characters.
            for (byte b : hash) {
                String hex = Integer.toHexString(b & 0xFF);
                if (hex.length() == 1) {
                    hexBuilder.append('0');
                }
                hexBuilder.append(hex);
            }

            return hexBuilder.toString();
        } catch (Exception e) {
            throw new Exception("Unable to compute hash while signing request: " + e.getMessage(), e);
        }
    }

    public static byte[] hmacSha256(String data, byte[] key) throws Exception {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(key, "HmacSHA256"));
            return mac.doFinal(data.getBytes());
        } catch (Exception e) {
            throw new Exception("Unable to calculate a request signature: " + e.getMessage(), e);
        }
    }

    public static String percentEncode(String s) {
        String out;
        // Null input returns null rather than throwing.
        if (s == null) {
            out = null;
        } else {
            StringBuilder sb = new StringBuilder(s.length());
            ByteBuffer octets = utf8.encode(s);
            while (octets.hasRemaining()) {
                byte val = octets.get();
                int unsigned = val & 0xFF;

                if (unreservedChars.get(unsigned)) {
                    sb.append((char) unsigned);
                } else if (unsigned == ' ') {
                    sb.append("%20");
                } else {
                    // Other bytes become % plus two uppercase hex digits; é, whose UTF-8 bytes are
                    // C3 A9, encodes as %C3%A9.
                    sb.append("%");
                    char hex1 = Character.toUpperCase(Character.forDigit((unsigned >> 4) & 0xF, 16));
                    char hex2 = Character.toUpperCase(Character.forDigit(val & 0xF, 16));
                    sb.append(hex1);
                    sb.append(hex2);
                }
            }
            out = sb.toString();
        }
        return out;
    }
}
