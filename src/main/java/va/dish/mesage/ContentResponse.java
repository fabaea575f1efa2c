package va.dish.mesage;

/**
 * 用于表示各个请求的响应类是个响应的类
 */
public interface ContentResponse {
}
