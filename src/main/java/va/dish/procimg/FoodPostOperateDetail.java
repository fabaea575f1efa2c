/*
 * Serializable record of one user's operation on a post: user ID, name and operation type.
 */
package va.dish.procimg;

import java.io.Serializable;
import java.util.UUID;

import va.dish.enums.FoodPostOperateTypes;

public class FoodPostOperateDetail implements Serializable {

	public UUID userId;
	public String userName;
	public FoodPostOperateTypes operateType;
	
}
