/*
 * RuleRecommend is code 1 and RuleNearby is code 2; toString returns the code as text, not the
 * constant name.
 */
package va.dish.enums;

public enum SecondAdvertRuleType
{

    RuleRecommend (1),
    RuleNearby (2);

    private  int _value;
    SecondAdvertRuleType(int vlue) {
        _value = vlue;
    }
    public int getValue() {
        return _value;
    }
    public String toString() {
        return  String.valueOf( _value);
    }
}
