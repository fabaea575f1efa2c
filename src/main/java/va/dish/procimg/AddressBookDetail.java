package va.dish.procimg;

/**
 * 电话本
 */
public class AddressBookDetail
{
	/**
	 * Both fields are plain public strings with no checks for null or blank values.
	 */
	public String userName;//姓名
	public String mobilePhoneNumber;//手机号码
	
}
