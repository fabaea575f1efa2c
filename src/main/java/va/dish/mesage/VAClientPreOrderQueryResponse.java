/*
 * Reply holding one preorder detail, tagged with message type 1052. Unlike most of its sibling
 * messages, its payload is private and is reachable only through the getter and setter.
 */
package va.dish.mesage;

import va.dish.procimg.VAPreorderDetail;

public class VAClientPreOrderQueryResponse extends VANetworkMessageEx {
	public VAClientPreOrderQueryResponse(){
		type = 1052;
	}
	
	private VAPreorderDetail preorderDetail;

	public VAPreorderDetail getPreorderDetail() {
		return preorderDetail;
	}

	public void setPreorderDetail(VAPreorderDetail preorderDetail) {
		this.preorderDetail = preorderDetail;
	}
}
