package va.dish.utility;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Number, money, date and text formats for display. Money rounds half up on the decimal value as
 * written, so 2.675 shows as 2.68.
 */
public class VADataFormat {

    /**
     * Up to two decimals, trailing zeros dropped. integerDigit "0" keeps a leading zero before the
     * point; "" lets it go.
     */
    public static String format(String integerDigit, double value) {
        // format("0", 0.5) gives "0.5", format("", 0.5) gives ".5", and 2.0 gives "2".
        return decimal("#" + integerDigit + ".##", value);
    }

    /** Always two decimals, as money is shown. */
    public static String formatFull(String integerDigit, double value) {
        // For example, formatFull("0", 3) gives "3.00".
        return decimal("#" + integerDigit + ".00", value);
    }

    /** A discount factor times ten, e.g. 8.5 for 85%, with one decimal at most. */
    public static String formatDiscount(double value) {
        return decimal("#0.#", value);
    }

    /** A sum with one decimal at most, e.g. 10 for 10.0 and 2.5 for 2.50. */
    public static String formatSingle(double value) {
        return decimal("#0.#", value);
    }

    /** Rounds a sum to whole fen. */
    public static double formatRoundDouble(double value) {
        // BigDecimal.valueOf rounds from the double's shortest decimal text, so 2.675 becomes 2.68
        // and not 2.67.
        return BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    /** Formats a server time given in seconds. */
    public static String DateFormat(long seconds, String pattern) {
        // Seconds are scaled to milliseconds, and the device's default time zone and locale apply.
        return new SimpleDateFormat(pattern).format(new Date(seconds * 1000));
    }

    /** Cuts text to maxBytes, counting a non-ASCII character as two, and marks the cut with "...". */
    public static String StringFormatByBytes(String text, int maxBytes) {
        int bytes = 0;
        for (int i = 0; i < text.length(); i++) {
            // Each half of a surrogate pair counts as two.
            bytes += text.charAt(i) > 127 ? 2 : 1;
            if (bytes > maxBytes) {
                // The character that passed the limit is dropped, and "..." is not counted: "ab中"
                // with maxBytes 3 gives "ab...".
                return text.substring(0, i) + "...";
            }
        }
        return text;
    }

    private static String decimal(String pattern, double value) {
        DecimalFormat format = new DecimalFormat(pattern);
        format.setRoundingMode(RoundingMode.HALF_UP);
        // Formatting the BigDecimal rather than the double keeps HALF_UP on the decimal as
        // written.
        return format.format(BigDecimal.valueOf(value));
    }
}
