/*
 * Appends a string's length modulo a given number to the caller's builder and returns that
 * builder, so several fields can be chained into one string.
 */
package helper;

/**
 * The small string helper PhoneUtils builds its device fingerprint with: one digit per build
 * field, the field's length modulo a number.
 */
public final class FingerprintDigits {

    private FingerprintDigits() {
    }

    /** Appends the length of {@code value} modulo {@code mod} to {@code builder}. */
    public static StringBuilder appendLengthMod(String value, int mod, StringBuilder builder) {
        // Length 13 with mod 10 appends 3; a mod of 0 throws ArithmeticException.
        return builder.append(value.length() % mod);
    }
}
