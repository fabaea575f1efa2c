/*
 * Shows one list that combines users from two server requests sent together when the activity is
 * created. Each reply replaces its own list, or clears it when the list comes back empty. A failed
 * reply leaves that list as it was. After any reply, including failures and unknown task types, a
 * new adapter is built over both lists in a fixed order. The screen therefore shows whatever has
 * arrived so far and updates again when the second reply comes in.
 */
package app.order.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;

import java.util.ArrayList;
import java.util.List;

import va.dish.enums.Results;
import va.dish.mesage.BaseResponse;
import va.dish.mesage.FoodUserVRequest;
import va.dish.mesage.FoodUserVResponse;
import va.dish.mesage.RecommendFoodUserRequest;
import va.dish.mesage.RecommendFoodUserResponse;
import va.dish.procimg.FoodUserV;
import va.dish.procimg.RecommendFoodUser;
import va.dish.sys.R;
import va.dish.utility.http.VolleyClient;
import va.dish.utility.http.VolleyListener;
import va.order.util.CollectionUtil;

/**
 * 推荐用户页面
 */
public class FriendRecommendListFragment extends BaseFragment implements VolleyListener {
    private RecyclerView recommendRecyclerView;
    private List<FoodUserV> foodUsers = new ArrayList<>();
    private List<RecommendFoodUser> recommendFoodUsers = new ArrayList<>();


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Both requests go out at once, and their replies can arrive in either order.
        loadFoodUsers();
        loadRecommendUsers();
    }

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_friend_recommend;
    }

    @Override
    public void initView(LayoutInflater inflater) {
        mContentView.hideActionBar();
        recommendRecyclerView = (RecyclerView) findViewById(R.id.recommend_recyclerview);
        recommendRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mHintView.showLoading();
    }

    //达人用户
    private void loadFoodUsers() {
        FoodUserVRequest foodUserVRequest = new FoodUserVRequest();
        VolleyClient.post(foodUserVRequest, this);
    }

    //推荐的用户
    private void loadRecommendUsers() {
        RecommendFoodUserRequest recommendFoodUserRequest = new RecommendFoodUserRequest();
        VolleyClient.post(recommendFoodUserRequest, this);
    }

    //接口回调
    @Override
    public void onFinish(BaseResponse result) {
        if (!isContextEnable()) {
            return;
        }
        // The loading hint is hidden on the first reply, before the second list has arrived.
        mHintView.hide();
        switch (result.taskType) {
            case 148:             // 达人用户
                if (result.result == Results.Success && result.content != null) {
                    FoodUserVResponse response = (FoodUserVResponse) result.content;
                    if (CollectionUtil.isNotEmpty(response.foodUserVs.list)) {
                        foodUsers = response.foodUserVs.list;
                    } else {
                        // Clearing instead of replacing keeps the same list object when the server
                        // sends an empty or missing list.
                        foodUsers.clear();
                    }
                }
                break;
            case 149:       //推荐用户
                if (result.result == Results.Success && result.content != null) {
                    RecommendFoodUserResponse response = (RecommendFoodUserResponse) result.content;
                    if (CollectionUtil.isNotEmpty(response.recommendFoodUsers.list)) {
                        recommendFoodUsers = response.recommendFoodUsers.list;
                    } else {
                        recommendFoodUsers.clear();
                    }
                }
                break;
            default:
                break;
        }
        // Both lists in one: the V users first, then the recommended users.
        List<Object> users = new ArrayList<Object>(foodUsers);
        users.addAll(recommendFoodUsers);
        recommendRecyclerView.setAdapter(new FriendRecommendAdapter(users));
    }
}
