package com.galrenex.leto.game.base.listener;

/**
 * 申请权限
 */
public interface IPermissionRequestListener {
    /**
     * @param permission 申请的权限类型
     */
    public void requestPermission(String permission);
}
