/*
 * Response class named by the preorder-list request; it wraps one paged result of preorder items
 * and has no type code.
 */
package va.dish.mesage;

import va.dish.procimg.PagedResultOfPreorderItem;

/**
 * 预定单列表返回类
 */
public class VAClientPreorderListResponse implements ContentResponse {
    public PagedResultOfPreorderItem preorders;
}
