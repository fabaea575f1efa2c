package va.dish.sys.alipay;

/**
 * An Alipay pay result, "resultStatus={9000};memo={...};result={...}": 9000 paid, 8000 waiting for
 * confirmation, 6001 cancelled by the user, anything else failed.
 */
public class Result {
	private String resultStatus;

	/**
	 * For example, "resultStatus={9000};memo={}" gives "9000". When there is no resultStatus part,
	 * the status stays null.
	 */
	public Result(String rawResult) {
		for (String part : rawResult.split(";")) {
			if (part.startsWith("resultStatus=")) {
				resultStatus = part.substring(part.indexOf('{') + 1, part.lastIndexOf('}'));
			}
		}
	}

	public String getResultStatus() {
		return resultStatus;
	}
}
