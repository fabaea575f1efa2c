/*
 * Serializable build-query reply giving a force-update flag, the latest build, its description and
 * an update URL, tagged with message type 1229.
 */
package va.dish.mesage;

import java.io.Serializable;

public class VAClientQueryBuildResponse extends VANetworkMessageEx implements Serializable {
	public boolean forceUpdate;
	public String latestBuild;
	public String latestUpdateDescription;
	public String latestUpdateUrl;
	
	public VAClientQueryBuildResponse(){
		type = 1229;
	}

}
