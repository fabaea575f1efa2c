/*
 * Binds review rows with the date, the reviewer phone, the content, and a rating label with its
 * colour. Each row reads its item from the fragment's evaluations list by position. One Calendar
 * field is reused across all rows.
 */
package app.order.ui.fragment;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Formatter;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import va.dish.procimg.EvaluationInfo;
import va.dish.sys.R;
import app.order.adapters.BaseListAdapter;
import app.order.adapters.ViewFinder;

class EvaluateAdapter extends BaseListAdapter<EvaluationInfo> {

	final EvaluateFragment fragment;

	private Calendar		calendar	= Calendar.getInstance();

	EvaluateAdapter(EvaluateFragment fragment, Context context, List listDatas, int layoutId) {
		super(context, listDatas, layoutId);
		this.fragment = fragment;
	}

	@Override
	public View getItemView(int position, View convertView, ViewGroup parent) {
		TextView commentsDate = (TextView) ViewFinder.findChildView(convertView, R.id.comments_date);
		TextView commentsDetail = (TextView) ViewFinder.findChildView(convertView, R.id.comments_detail);
		TextView commentsPhone = (TextView) ViewFinder.findChildView(convertView, R.id.comments_phone);
		TextView commentsLevel = (TextView) ViewFinder.findChildView(convertView, R.id.comments_level);
		EvaluationInfo eval = (EvaluationInfo) fragment.evaluations.get(position);
		// evaluationDate holds seconds. The cast applies before the multiplication, so the product
		// is computed in long rather than int; for example, 3 seconds becomes 3000 ms.
		calendar.setTimeInMillis((long) eval.evaluationDate * 1000L);

		// Prints year, month and day joined by dots, with month and day zero-padded to two digits.
		commentsDate.setText(new Formatter(Locale.CHINA).format("%1$tY.%1$tm.%1$td", calendar).toString());

		// A null or empty phone number is replaced by a generated masked one, made fresh on each
		// bind.
		if (!TextUtils.isEmpty(eval.mobilePhoneNumber))
			commentsPhone.setText(eval.mobilePhoneNumber);
		else commentsPhone.setText(generateMaskedPhone());
		commentsDetail.setText(eval.evaluationContent);
		// Values 1, 0 and -1 map to three labels coloured comments_red, comments_orange and
		// comments_gray. Any other value leaves the label's previous text and colour.
		switch (eval.evaluationValue) {
			case 1:
			commentsLevel.setText("好评");
			commentsLevel.setTextColor(fragment.getResources().getColor(R.color.comments_red));
			break;
		case 0:
			commentsLevel.setText("中评");
			commentsLevel.setTextColor(fragment.getResources().getColor(R.color.comments_orange));
			break;
		case -1:
			commentsLevel.setText("差评");
			commentsLevel.setTextColor(fragment.getResources().getColor(R.color.comments_gray));
			break;
		default:

			break;
	}

	return convertView;
}

	/** 构建掩码手机号码 */
	String generateMaskedPhone() {
		// Builds an 11-character string from a random three-digit prefix out of the table below,
		// six asterisks, and two random digits. For example, 138 with digits 4 and 7 gives
		// "138******47".
		StringBuilder sb = new StringBuilder();
		int[] prefixes = new int[] { 134, 135, 136, 137, 138, 139, 150, 151, 157, 158, 159, 187, 188,
				130, 131, 132, 152, 155, 156, 185, 186,
				133, 153, 180, 189 };
		int length = prefixes.length;
		Random rander = new Random();
		sb.append(prefixes[rander.nextInt(length)]);
		sb.append("******");
		for (int i = 0; i < 2; i++) {
			sb.append(rander.nextInt(10));
		}
		return sb.toString();
	}
}
