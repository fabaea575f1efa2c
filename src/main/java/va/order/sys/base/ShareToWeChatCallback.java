/*
 * Acts on the choice made in a share dialog for a message: index 0 sends the webpage to the WeChat
 * timeline, index 1 to a chat session, and any other index or a cancel does nothing.
 */
package va.order.sys.base;

import com.tencent.mm.sdk.modelmsg.SendMessageToWX;

import va.order.ui.dialog.BottomListDialog;

class ShareToWeChatCallback implements BottomListDialog.OptionListener {
	final WeChatShareHelper shareHelper;
	final long messageId;
	final String logoPath;
	final String shopName;
	final String shareMessage;
	
	ShareToWeChatCallback(WeChatShareHelper wechatHelper, long messageId, String logoPath, String shopName, String shareMessage) {
		this.shareHelper = wechatHelper;
		this.messageId = messageId;
		this.logoPath = logoPath;
		this.shopName = shopName;
		this.shareMessage = shareMessage;
	}
	
	@Override
	public void onOptionSelected(int which, String text) {
		switch (which) {
		case 0:
			// Sends the caller's messageId and passes 0 and null in the last two arguments, where
			// the restaurant share passes 1 and its share URL.
			shareHelper.sendWebpage(SendMessageToWX.Req.WXSceneTimeline, messageId, logoPath, shopName, shareMessage, 0, null);
			break;
		case 1:
			shareHelper.sendWebpage(SendMessageToWX.Req.WXSceneSession, messageId, logoPath, shopName, shareMessage, 0, null);
			break;
		default:
			break;
		}
	}
	
	@Override
	public void onCancelled() {
	}
}
