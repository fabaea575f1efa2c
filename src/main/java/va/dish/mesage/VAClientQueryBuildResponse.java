package va.dish.mesage;

public class VAClientQueryBuildResponse extends VANetworkMessageEx {
	/**
	 * When true, the client is meant to update before going on.
	 */
	public boolean forceUpdate;
	public String latestBuild;
	public String latestUpdateDescription;
	public String latestUpdateUrl;
	
	public VAClientQueryBuildResponse(){
		type = 1229;
	}

}
