/*
 * Reply listing the finish status items of new user tasks.
 */
package va.dish.mesage;

import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnore;

import va.dish.procimg.NewUserTaskFinishStatusItem;

/**
 * 新手任务完成情况
 */
public class NewUserTaskFinishStatusResponse implements ContentResponse {

    public List<NewUserTaskFinishStatusItem> newUserTaskDetatil;

    @JsonIgnore
    public boolean locationFlag ;
}
