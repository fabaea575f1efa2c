/*
 * One user row in a hot list: ID, name, image, follow flag, operation type and reward status.
 */
package va.dish.procimg;

import java.util.UUID;

import va.dish.enums.FoodPostOperateTypes;
import va.dish.enums.RewardStatus;

/**
 * 发现热门点评列表
 */
public class HotItemDetail {
	public UUID foodUserID;
	public String userName;
	public String userImage;
	public boolean isAttention;
	public FoodPostOperateTypes operateType;
	public RewardStatus reward;
}
