/*
 * Address-book contact with a name-and-number match check.
 */
package va.dish.procimg;

public class AddressBookAll
{
	public Long photoid;
	public Long contactid;
	public String UserName;
	public String MobilePhoneNumber;
	
	/**
	 * Matches only a non-null argument with equal number and name; null fields on the argument
	 * throw.
	 */
	public boolean isEquals(AddressBookAll addressBookAll){
		if( (addressBookAll != null) && 
				(addressBookAll.MobilePhoneNumber.equals(MobilePhoneNumber)) && 
				(addressBookAll.UserName.equals(UserName))) 
			return true;
		else
			return false;
	}
}
