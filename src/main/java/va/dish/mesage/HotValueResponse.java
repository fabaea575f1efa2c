/*
 * Holds seven integer weights for praise, collection, share, comment and reward activity, each
 * starting from a built-in default. copy overlays another instance's nonzero values onto these
 * weights. Unlike the response classes around it, this class does not implement ContentResponse.
 */
package va.dish.mesage;

public class HotValueResponse {

    public int addPraiseHotFactor = 1;
    public int addCollectionHotFactor = 1;
    public int addShareHotFactor = 5;
    public int addCommentHotFactor = 1;
    public int addCommentHotImpactFactor = 5;
    public int addRewardHotFactor = 1;
    public int addRewardHotImpactFactor = 10;

    /**
     * Copies each field from other only when that field is nonzero, so zero means keep the current
     * value and no weight can be set to 0 this way; a null other changes nothing. Example: other
     * with addShareHotFactor 0 and addPraiseHotFactor 3 leaves share at 5 and sets praise to 3.
     */
    public void copy(HotValueResponse other){
        if(other!=null) {
            if (other.addPraiseHotFactor != 0) {
                this.addPraiseHotFactor = other.addPraiseHotFactor;
            }
            if (other.addCollectionHotFactor != 0) {
                this.addCollectionHotFactor = other.addCollectionHotFactor;
            }
            if (other.addShareHotFactor != 0) {
                this.addShareHotFactor = other.addShareHotFactor;
            }
            if (other.addCommentHotFactor != 0) {
                this.addCommentHotFactor = other.addCommentHotFactor;
            }
            if (other.addCommentHotImpactFactor != 0) {
                this.addCommentHotImpactFactor = other.addCommentHotImpactFactor;
            }
            if (other.addRewardHotFactor != 0) {
                this.addRewardHotFactor = other.addRewardHotFactor;
            }
            if (other.addRewardHotImpactFactor != 0) {
                this.addRewardHotImpactFactor = other.addRewardHotImpactFactor;
            }
        }
    }

}
