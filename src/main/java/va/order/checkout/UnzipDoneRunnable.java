/*
 * Finishes a menu download on the UI handler: it parses the menu from the unzipped directory, then
 * reports task type 7 with result 1 to OnFinished. If parseMenuInfo throws, no success is
 * reported.
 */
package va.order.checkout;

import va.dish.sys.MsgState;

class UnzipDoneRunnable implements Runnable {
   final DownloadUnzipListener parent;
   final String unzipDir;

   UnzipDoneRunnable(DownloadUnzipListener parent, String unzipDir) {
      this.parent = parent;
      this.unzipDir = unzipDir;
   }

   @Override
   public void run() {
      this.parent.controller.parseMenuInfo(this.unzipDir);
      MsgState state = new MsgState();
      state.mTaskType = 7;
      state.mResult = 1;
      this.parent.controller.OnFinished(state);
   }
}
