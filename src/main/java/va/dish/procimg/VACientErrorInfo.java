package va.dish.procimg;

/**
 * Plain holder for a client error report. It has no behaviour of its own.
 */
public class VACientErrorInfo {
	// This is app system version, like: 4.0, 4.1......
	public String systemVersion;
	public String mobileBrand;
	public String mobileModel;
	public String errorMessage;

}
