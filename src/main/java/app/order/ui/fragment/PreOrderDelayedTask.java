/*
 * Posted as a delayed task, it makes the flip listener's fragment confirm the preorder.
 */
package app.order.ui.fragment;

class PreOrderDelayedTask implements Runnable {
    final PreOrderFlipListener owner;

    PreOrderDelayedTask(PreOrderFlipListener flipListener) {
        owner = flipListener;
    }

    @Override
    public void run() {
        owner.fragment.confirmPreorder();
    }
}
