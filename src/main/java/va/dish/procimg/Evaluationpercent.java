package va.dish.procimg;

public class Evaluationpercent {

	/**
	 * percent is a double; nothing here fixes its scale.
	 */
	public int evaluationValue;//星级评价值
	public double percent;//百分比
}
