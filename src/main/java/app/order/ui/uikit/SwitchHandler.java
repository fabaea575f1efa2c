/*
 * Runs MutiSwitch updates on the handler's thread: message 1 redraws the switch, and message 2
 * reports selectedIndex to its movingListener.
 */
package app.order.ui.uikit;

import android.os.Handler;
import android.os.Message;

class SwitchHandler extends Handler
{
    final MutiSwitch owner;

    SwitchHandler(MutiSwitch mutiSwitch)
    {
        owner = mutiSwitch;
    }

    @Override
    public void handleMessage(Message msg)
    {
        switch (msg.what)
        {
            case 1:
                owner.invalidate();
                break;

            case 2:
                // Message 2 is only sent when movingListener was non-null at send time.
                owner.movingListener.onPositionChanged(owner.selectedIndex);
                break;
        }
    }
}
