/*
 * Evaluation request of type 1210 on VANetworkMessageEx, carrying a preorder id, two integer
 * values and the evaluation text.
 */
package va.dish.mesage;

public class VAClientEvalutPreorderRequest  extends VANetworkMessageEx {
	
	public VAClientEvalutPreorderRequest(){
		super();
		this.type = 1210;
	}
	
	public long preorderId;
	public int value;
	public int evaluationValue;
	public String evaluationContent;
	
}
