package app.order.ui;

/**
 * A user's page: FoodPostListFragment with "PostType" 8 and "user_id".
 */
public class OtherUserActivity extends PostListActivity {
}
