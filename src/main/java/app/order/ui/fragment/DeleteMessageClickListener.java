/*
 * Confirm button for deleting one message. It dismisses the dialog and has the message fragment
 * delete the held message by its id. It passes the row position so that row can be updated.
 */
package app.order.ui.fragment;

import android.content.DialogInterface;

import va.dish.enums.MessagesDelTypes;

class DeleteMessageClickListener implements DialogInterface.OnClickListener {

	final MessageSimpleDeleteListener holder;

	DeleteMessageClickListener(MessageSimpleDeleteListener simpleDeleteListener) {
		holder = simpleDeleteListener;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		// getLayoutPosition is read at click time, so the position matches the current layout even
		// if rows moved after binding.
		holder.owner.fragment.deleteMessage(holder.message.messageId, MessagesDelTypes.DelById, holder.holder.getLayoutPosition());
	}

}
