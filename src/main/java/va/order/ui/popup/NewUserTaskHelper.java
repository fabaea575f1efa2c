/*
 * Keeps a finished flag per new-user task in a NewUserTaskFinishStatusResponse stored through
 * PrefsUtil, and shows a dialog the first time a task is completed. completeTaskOnce reads and
 * updates that stored record and reports whether the task was already finished; showTaskPopup and
 * showAwardPopup call it first and build a dialog only when it returns false and the current
 * activity has a root view or a fragment content view. The popup methods expect their Context to
 * be a BaseActivity.
 */
package va.order.ui.popup;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import java.util.ArrayList;

import app.order.base.activity.BaseActivity;
import app.order.ui.fragment.BaseFragment;
import va.dish.enums.NewUserTaskTypes;
import va.dish.mesage.NewUserTaskFinishStatusResponse;
import va.dish.procimg.NewUserTaskFinishStatusItem;
import va.dish.sys.R;
import va.dish.utility.UMengPushHandler;
import va.order.ui.dialog.NewUserTaskDialog;
import va.order.ui.dialog.PushGuideDialog;
import va.order.ui.dialog.RewardDialog2;
import va.order.util.PrefsUtil;

/**
 * Records first-time completion of new-user tasks in PrefsUtil and shows the matching reward
 * dialog.
 */
public class NewUserTaskHelper {
	/**
	 * Returns true only when the stored record already lists taskType as finished; otherwise it
	 * marks the task finished, saves, and returns false. An unfinished entry is flipped in place,
	 * while a missing record, list or entry gets a new finished entry, so a second call for the
	 * same type returns true. Only the first matching entry is checked.
	 */
	public static boolean completeTaskOnce(NewUserTaskTypes taskType) {
		NewUserTaskFinishStatusResponse task = PrefsUtil
				.getObject(NewUserTaskFinishStatusResponse.class);

		if (task == null) {
			task = new NewUserTaskFinishStatusResponse();
		} else if (task.newUserTaskDetatil != null) {
			for (NewUserTaskFinishStatusItem i : task.newUserTaskDetatil) {
				if (i.taskType == taskType) {
					if (!i.isFinished) {
						i.isFinished = true;
						// 保存任务信息至本地存储
						PrefsUtil.saveObject(task);
						return false;
					}

					return true;
				}
			}
		}

		// 该用户尚未完成过该任务
		if (task.newUserTaskDetatil == null) {
			task.newUserTaskDetatil = new ArrayList<NewUserTaskFinishStatusItem>();
		}

		NewUserTaskFinishStatusItem item = new NewUserTaskFinishStatusItem();
		item.taskType = taskType;
		item.isFinished = true;
		task.newUserTaskDetatil.add(item);
		PrefsUtil.saveObject(task);

		return false;
	}

	/**
	 * Shows msg in a centred NewUserTaskDialog without touching the task record; bg is only
	 * checked for null, as a sign that the activity or its content fragment has a content view,
	 * and is never passed to the dialog.
	 */
	public static void showTextPopup(Context context, String msg) {
		View bg = null;
		BaseActivity activity = ((BaseActivity) context);
		if (activity.mContentFragment == null) {
			bg = activity.mRootView;
		} else {
			bg = ((BaseFragment) activity.mContentFragment).mContentView;
		}
		if (bg != null) {
			NewUserTaskDialog dialog = new NewUserTaskDialog(context,
					R.layout.new_popupwindow_post,
					((Gravity.CENTER_HORIZONTAL) | (Gravity.CENTER_VERTICAL)));
			dialog.setTaskMessage(msg);
			dialog.showWithAnimation(R.style.DialogAnimation);
		}
	}

	/**
	 * Returns true when this call is the task's first completion and a content view exists, even
	 * for task values outside the switch that show no dialog. It returns false when the task was
	 * already finished or bg is null; in the latter case the task is still recorded as finished,
	 * so a later call shows nothing either.
	 */
	public static boolean showTaskPopup(Context context,
			NewUserTaskTypes taskType) {
		boolean isNewUserTask = false;

		if (!completeTaskOnce(taskType)) {
			BaseActivity activity = ((BaseActivity) context);
			View bg = null;

			if (activity.mContentFragment == null) {
				bg = activity.mRootView;
			} else {
				bg = ((BaseFragment) activity.mContentFragment).mContentView;
			}
			if (bg != null) {

				// Values 6 and 1 first read the push preference: with push enabled they show the
				// usual completion dialog, otherwise a PushGuideDialog with the same label. Values
				// 8, 7, 9, 4 and 3 always show the completion dialog with their label.
				switch (taskType.getValue()) {
				case 8: {
					NewUserTaskDialog dialog = new NewUserTaskDialog(context,
							R.layout.new_popupwindow_post,
							((Gravity.CENTER_HORIZONTAL) | (Gravity.CENTER_VERTICAL)));
					dialog.showFirstTaskDone("订单支付", taskType);
					dialog.showWithAnimation(R.style.DialogAnimation);
					break;
				}
				case 6: {
					boolean enablePush = UMengPushHandler.getInstance(
							context.getApplicationContext())
							.getPushModePreferences((BaseActivity) context);
					if (enablePush) {
						NewUserTaskDialog dialog = new NewUserTaskDialog(
								context, R.layout.new_popupwindow_post,
								((Gravity.CENTER_HORIZONTAL) | (Gravity.CENTER_VERTICAL)));
						dialog.showFirstTaskDone("发帖", taskType);
						dialog.showWithAnimation(R.style.DialogAnimation);
					} else {
						PushGuideDialog dialog = new PushGuideDialog(context,
								R.layout.new_popupwindow_movement_post,
								((Gravity.CENTER_HORIZONTAL) | (Gravity.CENTER_VERTICAL)));
						dialog.showPushGuide("发帖");
						dialog.showWithAnimation(R.style.DialogAnimation);
					}
					break;
				}
				case 7: {
					NewUserTaskDialog dialog = new NewUserTaskDialog(context,
							R.layout.new_popupwindow_post,
							((Gravity.CENTER_HORIZONTAL) | (Gravity.CENTER_VERTICAL)));
					dialog.showFirstTaskDone("用户信息编辑", taskType);
					dialog.showWithAnimation(R.style.DialogAnimation);
					break;
				}
				case 9: {
					NewUserTaskDialog dialog = new NewUserTaskDialog(context,
							R.layout.new_popupwindow_post,
							((Gravity.CENTER_HORIZONTAL) | (Gravity.CENTER_VERTICAL)));
					dialog.showFirstTaskDone("分享", taskType);
					dialog.showWithAnimation(R.style.DialogAnimation);
					break;
				}
				case 1: {
					boolean enablePush = UMengPushHandler.getInstance(
							context.getApplicationContext())
							.getPushModePreferences((BaseActivity) context);
					if (enablePush) {
						NewUserTaskDialog dialog = new NewUserTaskDialog(
								context, R.layout.new_popupwindow_post,
								((Gravity.CENTER_HORIZONTAL) | (Gravity.CENTER_VERTICAL)));
						dialog.showFirstTaskDone("点赞", taskType);
						dialog.showWithAnimation(R.style.DialogAnimation);
					} else {
						PushGuideDialog dialog = new PushGuideDialog(context,
								R.layout.new_popupwindow_movement_post,
								((Gravity.CENTER_HORIZONTAL) | (Gravity.CENTER_VERTICAL)));
						dialog.showPushGuide("点赞");
						dialog.showWithAnimation(R.style.DialogAnimation);
					}
					break;
				}
				case 4: {
					NewUserTaskDialog dialog = new NewUserTaskDialog(context,
							R.layout.new_popupwindow_post,
							((Gravity.CENTER_HORIZONTAL) | (Gravity.CENTER_VERTICAL)));
					dialog.showFirstTaskDone("收藏", taskType);
					dialog.showWithAnimation(R.style.DialogAnimation);
					break;
				}
				case 3: {
					NewUserTaskDialog dialog3 = new NewUserTaskDialog(context,
							R.layout.new_popupwindow_post,
							((Gravity.CENTER_HORIZONTAL) | (Gravity.CENTER_VERTICAL)));
					dialog3.showFirstTaskDone("评论", taskType);
					dialog3.showWithAnimation(R.style.DialogAnimation);
					break;
				}
				default:
					break;
				}

				isNewUserTask = true;
			}
		}

		return isNewUserTask;
	}

	/**
	 * Uses the same first-completion gate as showTaskPopup, but only task values 2 and 5 get a
	 * RewardDialog2 showing vAwardCount, the description and the image URL. Other values still
	 * record completion and return true, without a dialog, when a content view exists.
	 */
	public static boolean showAwardPopup(Context context,
			NewUserTaskTypes taskType, double vAwardCount,
			String cafeDescUnused, String cafeImageUrl) {
		boolean isNewUserTask = false;

		if (!completeTaskOnce(taskType)) {
			BaseActivity activity = ((BaseActivity) context);
			View bg = null;
			if (activity.mContentFragment == null) {
				bg = activity.mRootView;
			} else {
				bg = ((BaseFragment) activity.mContentFragment).mContentView;
			}
			if (bg != null) {
				switch (taskType.getValue()) {
				case 2:
				case 5: {
					RewardDialog2 dialog = new RewardDialog2(context,
							R.layout.new_popupwindow_award_post,
							((Gravity.CENTER_HORIZONTAL) | (Gravity.CENTER_VERTICAL)));
					dialog.showReward(vAwardCount, cafeDescUnused, cafeImageUrl);
					dialog.showWithAnimation(R.style.DialogAnimation);
					break;
				}
				default:
					break;
				}

				isNewUserTask = true;
			}
		}
		return isNewUserTask;
	}
}
