/*
 * Enumerates client platforms, each carrying a numeric code that toString returns as text instead
 * of the constant name.
 */
package va.dish.constant;

public enum VAAppType {
    IPHONE(1), IPAD(2), ANDROID(3), WAP(4);

    private int _value;

    private VAAppType(int value) {
        _value = value;
    }

    public int getValue() {
        return _value;
    }

    @Override
    public String toString() {
        return String.valueOf(_value);
    }
}
