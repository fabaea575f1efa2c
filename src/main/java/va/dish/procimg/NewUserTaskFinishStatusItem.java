/*
 * Pairs a new-user task type with whether it is finished.
 */
package va.dish.procimg;

import va.dish.enums.NewUserTaskTypes;

public class NewUserTaskFinishStatusItem {
	
	public NewUserTaskTypes taskType;
	public boolean isFinished;
}
