/*
 * Scrolls the owning view's list to the section of the letter picked on the side bar, finding its
 * start position in sectionPositions by the letter's hashCode.
 */
package app.order.ui.uikit;

class LetterSideSelectBridge implements LetterListSideView.OnLetterChangedListener
{
    final LetterListSideView owner;

    LetterSideSelectBridge(LetterListSideView view)
    {
        owner = view;
    }

    @Override
    public void onLetterChanged(String letter)
    {
        Integer index = owner.sectionPositions.get(letter.hashCode());
        // A letter with no section leaves the list where it is.
        if (index != null)
        {
            owner.listView.setSelection(index);
        }
    }
}
