/*
 * Timer task that animates a MutiSwitch's cursor in fixed increments and posts a redraw message to
 * the switch's handler on each tick. After the given number of steps it clears the animating flag
 * and cancels its own timer. When repeatNotify is set and a movingListener exists, it then posts
 * the position-changed message.
 */
package app.order.ui.uikit;

import android.os.Message;

import java.util.Timer;
import java.util.TimerTask;

class SwitchAnimTask extends TimerTask
{
    final MutiSwitch owner;
    final  float increment;
    final int steps;
    final Timer timer;
    final boolean repeatNotify;

    int count = 0;

    SwitchAnimTask(MutiSwitch mutiSwitch, float increment, int steps, Timer timer, boolean repeatNotify)
    {
        this.owner = mutiSwitch;
        this.increment = increment;
        this.steps = steps;
        this.timer = timer;
        this.repeatNotify = repeatNotify;
    }
    @Override
    public void run()
    {
        synchronized (this)
        {
            count++;
            owner.cursorX = owner.cursorX + increment;
            // Drawing must happen on the handler's thread, so the timer thread only requests it
            // through message 1.
            Message message = owner.handler.obtainMessage(1);
            owner.handler.sendMessage(message);
            if (count >= steps)
            {
                owner.animating = false;
                timer.cancel();
                if (owner.movingListener != null && repeatNotify)
                {
                    Message message1 = owner.handler.obtainMessage(2);
                    owner.handler.sendMessage(message1);
                }
            }
        }
    }
}
