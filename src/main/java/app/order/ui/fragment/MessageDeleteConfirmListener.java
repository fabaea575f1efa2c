/*
 * Positive-button handler for the message-delete dialog. It dismisses the dialog and asks the
 * message list fragment to delete the held message by its id.
 */
package app.order.ui.fragment;

import android.content.DialogInterface;

import va.dish.enums.MessagesDelTypes;

class MessageDeleteConfirmListener implements DialogInterface.OnClickListener {
    final MessageDeleteLongClickListener parent;

    MessageDeleteConfirmListener(MessageDeleteLongClickListener messageDeleteLongClickListener) {
        this.parent = messageDeleteLongClickListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // The position is read from the holder at click time, so it is the row's current layout
        // position rather than its position when it was bound.
        parent.owner.fragment.deleteMessage(parent.message.messageId, MessagesDelTypes.DelById, parent.holder.getLayoutPosition());
    }
}
