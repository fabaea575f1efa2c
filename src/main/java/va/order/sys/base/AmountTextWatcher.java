/*
 * Keeps an amount field in a valid decimal form as the user types, and reports the parsed number
 * to the subclass through onValueChanged. After each edit the text is checked against a
 * digits-with-optional-dot pattern, overlong input is cut, leading zeros are stripped and anything
 * of 100000 or more is clamped to 99999. When the watcher rewrites the field it raises
 * suppressChanges around setText, so the edit it triggers is ignored instead of being processed
 * again.
 */
package va.order.sys.base;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * 价格的TextWatcher
 */
public abstract class AmountTextWatcher implements TextWatcher {
    private EditText editText;
    private double value;
    /**
     * Set only around the watcher's own setText calls; it stops the callback from recursing on
     * text it has just written.
     */
    private boolean suppressChanges = false;


    /**
     * Constructor
     *
     * @param editText      the edittext to watch
     * @param startingValue the value that is initially displayed by the editText box
     */
    public AmountTextWatcher(EditText editText, double startingValue) {
        this.editText = editText;
        this.value = startingValue;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        if (suppressChanges) {
            return;
        }

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        if (!suppressChanges) {
            String s2 = "";
            if (s.length() > 0) {
                s2 = s.toString();
            }
            // An empty field or a lone dot counts as zero rather than being rejected.
            if (s2.equals("") || s2.equals(".")) {
                value = 0;
            } else {
                // Allows at most one dot anywhere, such as "12.", ".5" or "3.14"; input such as
                // "1.2.3" or "abc" clears the field and returns before onValueChanged is called.
                Boolean matches = s2.matches("[0-9]*\\.?[0-9]*");
                if (!matches) {
                    suppressChanges = true;
                    editText.setText("");
                    value = 0;
                    suppressChanges = false;
                    return;
                } else if (s2.length() > 8) {// 超过8位时截取前5位
                    s2 = s2.substring(0, 5);
                    suppressChanges = true;
                    editText.setText(s2);
                    suppressChanges = false;
                }
                value = Double.parseDouble(s2);
            }
            boolean b = false;
            if (s2.contains(".")) {
                // For input such as ".5" value is already 0.5, but this return skips the clamp and
                // onValueChanged, so the listener is not told about it.
                if (s2.startsWith(".")) {// 以“.”开头时直接返回
                    return;
                }
                String begin = s2.substring(0, s2.indexOf("."));
                String tmp = new String(s2);
                double point = Double.parseDouble(tmp);
                // point is parsed from the text before any zeros are stripped, so the clamp
                // compares the full number.
                if (s2.startsWith("0") && begin.length() > 1) {
                    // The lookahead keeps one zero before the dot: "007.5" becomes "7.5", and
                    // "00.5" becomes "0.5".
                    s2 = s2.replaceAll("^(0+)(?=[0-9])", "");
                    if (point >= 100000d) {
                        suppressChanges = true;
                        editText.setText("99999");
                        value = 99999;
                        suppressChanges = false;
                        b = true;
                    } else {
                        suppressChanges = true;
                        editText.setText(s2);
                        value = Double.parseDouble(s2);
                        suppressChanges = false;
                        b = true;
                    }
                } else {
                    // For example "123456.7" is 8 characters, so it is not cut, but it is clamped
                    // to "99999".
                    if (point >= 100000d) {
                        suppressChanges = true;
                        editText.setText("99999");
                        value = 99999;
                        suppressChanges = false;
                        b = true;
                    }
                }
                // After any rewrite the cursor moves to the end, so further typing appends instead
                // of landing at the old position.
                if (b) {
                    editText.setSelection(editText.getText().length());
                }
            } else {
                if (!s2.equals("")) {
                    // Input here matched the pattern and has no dot, so it is at most 8 digits and
                    // fits in an int.
                    int point = Integer.parseInt(s2);
                    if (s2.startsWith("0") && s2.length() > 1) {
                        // Here all leading zeros go: "0123" becomes "123", while "000" becomes
                        // empty and is reset to "0" just below.
                        s2 = s2.replaceAll("^(0+)", "");
                        if (point >= 100000) {
                            suppressChanges = true;
                            editText.setText("99999");
                            value = 99999;
                            suppressChanges = false;
                            b = true;
                        } else {
                            suppressChanges = true;
                            if (s2.equals("")) {
                                s2 = "0";
                            }
                            editText.setText(s2);
                            value = Double.parseDouble(s2);
                            suppressChanges = false;
                            b = true;
                        }
                    } else {
                        // For example "250000" is clamped to "99999" and value becomes 99999.
                        if (point >= 100000) {
                            suppressChanges = true;
                            editText.setText("99999");
                            value = 99999;
                            suppressChanges = false;
                            b = true;
                        }
                    }
                    if (b) {
                        editText.setSelection(editText.getText().length());
                    }
                }
            }
            // Reached for every valid edit except the leading-dot case, including an emptied
            // field, which reports 0.
            onValueChanged(value);
        }
    }

    /**
     * Method called when the new amount in the textbox is parsed as a double
     *
     * @param value
     */
    public abstract void onValueChanged(double value);
}
