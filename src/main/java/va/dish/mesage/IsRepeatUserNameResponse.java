package va.dish.mesage;

/**
 * Holds the result of the name check.
 */
public class IsRepeatUserNameResponse implements ContentResponse{

	public boolean isRepeat;//true 已经重复 false 没有重复
	
}
