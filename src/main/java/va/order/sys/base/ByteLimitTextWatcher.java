/*
 * Caps an EditText by a weighted length in which every character that takes 3 bytes in UTF-8
 * counts 2 units and every other character counts 1. After each edit, afterTextChanged passes the
 * text to truncateToByteLimit, which cuts it before the first character that would push the total
 * past maxBytes. The same method reports half the unit total, rounded down, to an optional
 * ByteCountListener as the word count.
 */
package va.order.sys.base;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import java.io.UnsupportedEncodingException;

/**
 * 字节监听器,如果字节数为3则字数+1，字节为1则字数+0.5
 * 
 */
public class ByteLimitTextWatcher implements TextWatcher {
	private String text;
	private int byteCount;
	private String trimmedText;
	private int prevByteCount;
	private EditText editText;
	private final int maxBytes;
	private ByteCountListener countListener;

	/**
	 * Constructor
	 * 
	 * @param maxBytes
	 */
	public ByteLimitTextWatcher(EditText editText, int maxBytes) {
		this.maxBytes = maxBytes;
		this.editText = editText;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Calling setText below fires this watcher again; on that pass the text is already within
		// the limit, so it is not rewritten and the loop ends.
		text = s.toString();
		trimmedText = s.toString().trim();
		if (!TextUtils.isEmpty(text)) {
			//有数据输入
			String newText = truncateToByteLimit(this.text);
			// only modify text if truncation was necessary
			if (!TextUtils.isEmpty(newText)&&!newText.equals(text)) {
				// If even the first character exceeds the limit, the result is empty and the check
				// above leaves the text unchanged.
				editText.setText(newText);
				editText.setSelection(newText.length());
			}
		} else {
			//待输入 清空
			if(countListener!=null) countListener.onCountChanged(0);
		}
	}

	private String truncateToByteLimit(String s) {
		int length = s.length();
		int number = 0;//字数
		int byte_count = 0;//字节数
		for (int i = 0; i < length; i++) {
			int temp = 1;
			String italic = s.substring(i, i + 1);
			try {
				// 3个字节为一个字
				if (italic.getBytes("utf-8").length == 3) {
					// With maxBytes 10, "你好abc" weighs 2+2+1+1+1 = 7 and reports 3; five
					// characters of 3 UTF-8 bytes reach exactly 10, and a sixth is cut off.
					temp = 2;
					byte_count += temp;
				} else {
					byte_count += temp;
				}
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
				temp = 0;
			}
			// The character that crosses the limit is removed from the total and the text is cut
			// just before it, so the kept text never weighs more than maxBytes.
			if (byte_count > maxBytes) {
				byte_count = byte_count - temp;
				s = s.substring(0, i);
				break;
			}
		}
		// Integer division rounds down, so a single 1-unit character reports 0.
		number = byte_count / 2;

		if(countListener!=null) countListener.onCountChanged(number);

		return s;
	}

	/**
	 * Interface for a listener to be notified when the number of bytes in the
	 * edittext changes
	 * 
	 */
	public interface ByteCountListener {
		
		void onCountChanged(int count);
	}

	public void setCountListener(ByteCountListener countListener) {
		this.countListener = countListener;
	}
}
