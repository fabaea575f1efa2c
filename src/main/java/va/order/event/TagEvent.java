package va.order.event;

/**
 * A tag chip changed: the view id of its chip, its name, and whether it was removed.
 */
public class TagEvent {
    public int viewId;
    public String tagName;
    /**
     * This is false for a chip that was not removed.
     */
    public boolean removed;
}
