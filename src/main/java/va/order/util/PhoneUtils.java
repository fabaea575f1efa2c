package va.order.util;

public class PhoneUtils {

    /** A mainland mobile number: 11 digits starting with 13 to 19. */
    public static boolean isMobileNumber(String number) {
        // matches tests the whole string, so spaces or a +86 prefix fail. A null number throws.
        return number.matches("1[3-9]\\d{9}");
    }
}
