/*
 * Click handler that opens AdActivity on a help page; the page address is passed through
 * VolleyClient.serverUrl and sent as the url extra.
 */
package va.order.checkout;

import android.content.Intent;
import android.view.View;

import app.order.ui.AdActivity;
import va.dish.utility.http.VolleyClient;

class HelpLinkClickListener implements View.OnClickListener {
   final MenuOrderPresenter controller;

   HelpLinkClickListener(MenuOrderPresenter controller) {
      this.controller = controller;
   }

   @Override
   public void onClick(View view) {
      Intent intent = new Intent(this.controller.context, AdActivity.class);
      intent.putExtra("url", VolleyClient.serverUrl("http://api.company.example/AppPages/help/redEnvelopeUseRule.html"));
      // The intent is built on the presenter's context but started through the presenter's view.
      this.controller.view.startIntent(intent);
   }
}
