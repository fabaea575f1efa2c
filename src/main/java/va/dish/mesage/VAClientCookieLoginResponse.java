/*
 * Login reply message of type 1014 on VANetworkMessageEx. It carries the user info, the latest
 * build with its update text, URL and force flag, a default sort algorithm name, the client image
 * sizes and the start image URLs. Getter and setter pairs cover the user info, the three
 * latest-update fields, the force flag and the image sizes. dishSortAlgorithmBase and
 * startMapUrlList are reached only through their public fields.
 */
package va.dish.mesage;

import java.util.List;

import va.dish.procimg.VAClientImageSize;
import va.dish.procimg.VAUserInfo;

public class VAClientCookieLoginResponse extends VANetworkMessageEx {
	/**
	 * type is set after super(), so 1014 is the final value whatever the base constructor assigns.
	 */
	public VAClientCookieLoginResponse() {
		super();
		type = 1014;
	}
	public VAUserInfo userInfo;
	/** 最新的版本*/
	public String latestBuild;
	/** 最新版本升级描述*/
	public String latestUpdateDescription;
	/** 最新版本的升级URL*/
	public String latestUpdateUrl;
	/** 是否强制升级*/
	public boolean forceUpdate;
	/** 默认的分类排序算法*/
	public String dishSortAlgorithmBase;
	/** 客户端图片尺寸*/
	public List<VAClientImageSize> clientImageSize;
	/** 启动图片的URL*/
	public List<String> startMapUrlList;

	public VAUserInfo getUserInfo() {
		return userInfo;
	}

	public void setUserInfo(VAUserInfo userInfo) {
		this.userInfo = userInfo;
	}

	public String getLatestBuild() {
		return latestBuild;
	}

	public void setLatestBuild(String latestBuild) {
		this.latestBuild = latestBuild;
	}

	public String getLatestUpdateDescription() {
		return latestUpdateDescription;
	}

	public void setLatestUpdateDescription(String latestUpdateDescription) {
		this.latestUpdateDescription = latestUpdateDescription;
	}

	public String getLatestUpdateUrl() {
		return latestUpdateUrl;
	}

	public void setLatestUpdateUrl(String latestUpdateUrl) {
		this.latestUpdateUrl = latestUpdateUrl;
	}

	/**
	 * The boolean getter uses the is prefix, the JavaBeans form for a boolean property named
	 * forceUpdate.
	 */
	public boolean isForceUpdate() {
		return forceUpdate;
	}

	public void setForceUpdate(boolean forceUpdate) {
		this.forceUpdate = forceUpdate;
	}
	public List<VAClientImageSize> getClientImageSize() {
		return clientImageSize;
	}

	public void setClientImageSize(List<VAClientImageSize> clientImageSize) {
		this.clientImageSize = clientImageSize;
	}

	
}
