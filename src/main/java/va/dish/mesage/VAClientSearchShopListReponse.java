/*
 * Shop search reply holding a list of index entries, tagged with message type 1201. The setter
 * stores the given list reference itself, without copying it.
 */
package va.dish.mesage;

import java.util.List;

import va.dish.procimg.VAIndexList;

public class VAClientSearchShopListReponse extends VANetworkMessageEx {
	
	public List<VAIndexList> indexList;
	
	public VAClientSearchShopListReponse(){
		type = 1201;
	}

	public List<VAIndexList> getIndexList() {
		return indexList;
	}

	public void setIndexList(List<VAIndexList> indexList) {
		this.indexList = indexList;
	}
}
