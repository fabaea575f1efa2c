/*
 * Evaluation reply holding an integer score and its text, tagged with message type 1211 when
 * constructed.
 */
package va.dish.mesage;

/**
 * 评价请求应答
 */
public class VAClientEvalutPreorderResponse  extends VANetworkMessageEx {

	public int value;

	public String evaluationContent;

	public int getValue() {
		return value;
	}

	public String getContent() {
		return evaluationContent;
	}

	public VAClientEvalutPreorderResponse(){
		type = 1211;
	}
}
