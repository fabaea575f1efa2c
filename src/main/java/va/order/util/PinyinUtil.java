/*
 * Turns Chinese text into uppercase Hanyu Pinyin, as full syllables or as initials, through
 * pinyin4j with lowercase, toneless output. Characters with code above 128 are looked up, and for
 * a character with several readings the first is used; other characters are copied through.
 */
package va.order.util;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

public class PinyinUtil {

	/**
	 * 将某一个汉字字符串转换成拼音缩写（简体中文）
	 * 
	 * @param str
	 * @return
	 */
	public static String toPinyinInitials(String str) {
		StringBuffer pinyinInitials = new StringBuffer();
		char[] ca = str.toCharArray();
		// 设置汉字拼音输出的格式
		HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
		// 设置小写模式
		format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
		// 设置不带声调
		format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
		for (int i = 0; i < ca.length; i++) {
			// Characters at or below 128 are kept as they are; a looked-up character with no
			// reading is dropped.
			if (ca[i] > 128) {
				try {
					String[] temp = PinyinHelper.toHanyuPinyinStringArray(ca[i], format);
					if (temp != null)
						pinyinInitials.append(temp[0].charAt(0));
				} catch (BadHanyuPinyinOutputFormatCombination e) {
					e.printStackTrace();
				}
			} else {
				pinyinInitials.append(ca[i]);
			}
		}

		// Non-word characters are stripped after mapping: "北京 a!" becomes "bj a!", then "bja",
		// returned as "BJA".
		return pinyinInitials.toString().replaceAll("\\W", "").trim().toUpperCase();
	}
	
	/**
	 * 将某一个汉字字符串转换成拼音（简体中文）
	 * 
	 * @param str
	 * @return
	 */
	public static String toPinyin(String str) {
		StringBuffer pinyin = new StringBuffer();
		char[] ca = str.toCharArray();
		// 设置汉字拼音输出的格式
		HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
		// 设置小写模式
		format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
		// 设置不带声调
		format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
		for (int i = 0; i < ca.length; i++) {
			if (ca[i] > 128) {
				try {
					String[] temp = PinyinHelper.toHanyuPinyinStringArray(ca[i], format);
					// 非汉字字符没有拼音，返回 null
					if (temp != null)
						pinyin.append(temp[0]);
				} catch (BadHanyuPinyinOutputFormatCombination e) {
					e.printStackTrace();
				}
			} else {
				pinyin.append(ca[i]);
			}
		}

		// Unlike the initials version nothing is stripped, so "北京 a" yields "BEIJING A" with the
		// space kept.
		return pinyin.toString().toUpperCase();
	}
	

}
