/*
 * Dialog button handler that closes the clicked dialog whichever button was pressed, holding the
 * PhotoSaver it was made for.
 */
package app.order.ui;

import android.content.DialogInterface;

class DismissListener
    implements DialogInterface.OnClickListener
{

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
    }

    final CameraActivity.PhotoSaver owner;

    DismissListener(CameraActivity.PhotoSaver saver)
    {
        owner = saver;
    }
}
