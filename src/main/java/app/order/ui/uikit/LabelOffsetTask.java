/*
 * Deferred task that places a LabelView at the requested y, with its left edge shifted so its
 * right edge lies one icon width past the requested x.
 */
package app.order.ui.uikit;

class LabelOffsetTask implements Runnable
{
    final LabelView owner;
    final int offsetX, offsetY;

    LabelOffsetTask(LabelView obj, int offsetX, int offsetY)
    {
        owner = obj;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
    }

    @Override
    public void run()
    {
        // E.g. offsetX 100, label width 80, icon width 20 gives layoutAt(40, offsetY), so the
        // right edge is at 120.
        int offset_x = offsetX - owner.getWidth() + owner.icon.getWidth();
        owner.layoutAt(offset_x, offsetY);
    }
}
