package app.order.ui.uikit;

class HintSlideOutListener implements com.b.a.a_2.a_3 {
    final HintViewFramelayout owner;

    HintSlideOutListener(HintViewFramelayout o) {
        owner = o;
    }

    @Override
    public void onAnimationStart(com.b.a.a_2 animation) {
    }

    @Override
    public void onAnimationEnd(com.b.a.a_2 animation) {
        owner.hideAnimator = null;
        owner.notifyLoadMore();
    }

    @Override
    public void onAnimationCancel(com.b.a.a_2 animation) {
        owner.hideAnimator = null;
    }

    @Override
    public void onAnimationRepeat(com.b.a.a_2 animation) {
    }
}
